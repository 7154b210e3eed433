/*
 * Checks the SDK command path under Robolectric through logs and broadcasts. logs reads back the
 * log lines of one tag from ShadowLog, and sentEvents collects the event extra of every
 * com.sysafen.EVENT broadcast the application sent. The tests press the LaunchOverrideActivity
 * buttons, call the quick-launch handler directly, emulate a showAd command with and without an
 * activity, and drive AdsorbUtils' rewarded dialog through accept, decline, cancel and bypass.
 */
package com.sysafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.differencegames.ljthecarnivalgp.R;
import com.sysafen.sdk.quickLaunch.CommandQuickLaunchHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkCommandsTest
{
	private static List<String> logs(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
		return lines;
	}

	private static List<String> sentEvents()
	{
		// Runs pending main-looper tasks first, so events posted after a dialog click are already
		// in the broadcast list.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> events = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
		{
			// Broadcasts with other actions are skipped; the event name travels in the "event"
			// extra.
			if (intent.getAction().equals("com.sysafen.EVENT")) events.add(intent.getStringExtra("event"));
		}
		return events;
	}

	@Test
	public void testScreenButtonsDriveTheReceiver()
	{
		Activity screen = Robolectric.buildActivity(LaunchOverrideActivity.class).setup().get();
		int[] buttons = { R.id.resume_button, R.id.show_button, R.id.init_button, R.id.optin_button, R.id.settings_button };
		// The buttons are clicked in array order, which the log lists below depend on.
		for (int id : buttons) screen.findViewById(id).performClick();

		// The screen's own setup logs onCreate, onStart and onResume under the receiver tag;
		// resume_button adds a second onResume, show_button one showAd and each of the other three
		// one quickLaunch.
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onResume", "emulateReceive:: showAd",
				"emulateReceive:: quickLaunch", "emulateReceive:: quickLaunch", "emulateReceive:: quickLaunch"), logs("FGLSDK::FGLReceiver"));
		assertEquals(Arrays.asList("handleShowAdCommand", "handleQuickLaunchCommand:: init",
				"handleQuickLaunchCommand:: optin", "handleQuickLaunchCommand:: settings"), logs("FGLSDK::CommandShowAdHandler"));
	}

	@Test
	public void quickLaunchLogsAnErrorOnlyForAnUnknownFunction()
	{
		// Built without setup, which is enough for the handler calls in this test.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		CommandQuickLaunchHandler.handleQuickLaunchCommand(activity, new Intent().putExtra("function", "settings"));
		assertEquals(Arrays.asList("handleQuickLaunchCommand:: settings"), logs("FGLSDK::CommandShowAdHandler"));
		// An unknown function still has its name logged first, and only then the error line.
		CommandQuickLaunchHandler.handleQuickLaunchCommand(activity, new Intent().putExtra("function", "restore"));
		assertEquals(Arrays.asList("handleQuickLaunchCommand:: settings", "handleQuickLaunchCommand:: restore", "Unknown function"),
				logs("FGLSDK::CommandShowAdHandler"));
	}

	@Test
	public void showAdSendsDismissedOnCloseAndFailedWithoutAnActivity()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Intent showAd = new Intent("com.sysafen.INVOKE").putExtra("command", "showAd");
		FGLReceiver.emulateReceive(activity, showAd);
		// No event is sent while the ad dialog is open; closing it sends the dismissal.
		assertEquals(Arrays.asList(), sentEvents());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Arrays.asList("onInterstitialAdDismissed"), sentEvents());

		// Given the application context instead of an activity, the show fails at once with
		// onInterstitialAdFailed added after the earlier dismissal.
		FGLReceiver.emulateReceive(RuntimeEnvironment.getApplication(), showAd);
		assertEquals(Arrays.asList("onInterstitialAdDismissed", "onInterstitialAdFailed"), sentEvents());
	}

	@Test
	public void rewardedAdDialogAcceptsDeclinesOrIsBypassed()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> answers = new ArrayList<String>();
		Runnable accept = new Runnable() { public void run() { answers.add("accept"); } };
		Runnable decline = new Runnable() { public void run() { answers.add("decline"); } };

		// With the last argument true no dialog is built and accept runs at once.
		AdsorbUtils.showRewardedAdDialog(activity, "Bonus", "Want coins?", "Ok", accept, decline, true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("accept"), answers);

		AdsorbUtils.showRewardedAdDialog(activity, "Bonus", "Want coins?", "Ok", accept, decline, false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Want coins?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the button's callback run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("accept", "accept"), answers);

		AdsorbUtils.showRewardedAdDialog(activity, "Bonus", "Want coins?", "Ok", accept, decline, false);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AdsorbUtils.showRewardedAdDialog(activity, "Bonus", "Want coins?", "Ok", accept, decline, false);
		// Cancelling the dialog counts as a decline, just like the negative button before it.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("accept", "accept", "decline", "decline"), answers);
	}
}
