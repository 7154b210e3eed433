/*
 * Checks FGLUnityConnector in two ways. It checks that an ad closed after a show reaches the Unity
 * message target as a callback, seen in the UnityPlayer log of each sent message. It also checks
 * that pause and resume broadcast host-app actions only when given an activity. sentActions lists
 * the action of every broadcast the application sent, in order.
 */
package com.sysafen.unityconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayerNativeActivity;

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
public class FGLUnityConnectorTest
{
	private static List<String> sentActions()
	{
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) actions.add(intent.getAction());
		return actions;
	}

	@Test
	public void closingAShownAdCallsTheUnityTargetBack()
	{
		Activity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		FGLUnityConnector.initialize(activity);
		FGLUnityConnector.setMessageTarget("AdsorbManager");

		// The INVOKE broadcast shows the ad dialog; its positive button closes it, and idling runs
		// the posted dismissal callback.
		activity.sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "showAd"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		List<String> unity = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) unity.add(item.msg);
		assertTrue(unity.contains("UnitySendMessage AdsorbManager.AdsorbOnInterstitialAdDismissedCallback(\"\")"));
	}

	@Test
	public void pauseAndResumeBroadcastOnlyWithAnActivity()
	{
		// With null neither call sends a broadcast nor throws.
		FGLUnityConnector.pause(null);
		FGLUnityConnector.resume(null);
		assertTrue(sentActions().isEmpty());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FGLUnityConnector.pause(activity);
		FGLUnityConnector.resume(activity);
		assertEquals(Arrays.asList("com.sysafen.HOSTAPP_PAUSE", "com.sysafen.HOSTAPP_RESUME"), sentActions());
	}
}
