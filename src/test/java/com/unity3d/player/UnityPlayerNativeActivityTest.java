/*
 * Checks UnityPlayerNativeActivity under Robolectric. It checks that start creates the SDK parts
 * in a fixed order, and that the player is shown, focused and handed input and focus changes. It
 * also checks that the default back action runs when nothing takes the key, and which broadcasts
 * are handled in process or passed on. logs returns every log line whose tag starts with a prefix,
 * as "tag message", so order across tags is kept.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest
{
	private static List<String> logs(String tagPrefix)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			if (item.tag.startsWith(tagPrefix)) lines.add(item.tag + " " + item.msg);
		}
		return lines;
	}

	@Test
	public void startTellsEachSdkPartInOrderAndHandsInputToThePlayer()
	{
		UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();

		List<String> created = new ArrayList<String>();
		for (String line : logs("FGLSDK::"))
		{
			// A part counts as created by a line ending in onCreate or onCreateStatic; the tag
			// before the first space names it.
			if (line.endsWith(" onCreate") || line.endsWith(" onCreateStatic")) created.add(line.split(" ")[0]);
		}
		// The receiver comes first, and the reward network is created right after its manager.
		assertEquals(Arrays.asList("FGLSDK::FGLReceiver", "FGLSDK::RewardNetworkManager", "FGLSDK::PollfishRewardNetwork",
				"FGLSDK::AchievementManager", "FGLSDK::IncentiveManager", "FGLSDK::CrossPromoClient",
				"FGLSDK::PostitialManager", "FGLSDK::PlacedManager", "FGLSDK::AppJoltManager"), created);
		// The player must be the first child of the content view.
		assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue(activity.mUnityPlayer.isFocused());

		long now = SystemClock.uptimeMillis();
		// A down event has action 0, which the player logs as "injectEvent motion 0".
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.onWindowFocusChanged(false);
		assertTrue(logs("UnityPlayer").containsAll(Arrays.asList("UnityPlayer resume", "UnityPlayer injectEvent motion 0", "UnityPlayer windowFocusChanged false")));
	}

	@Test
	public void backKeyRunsTheDefaultWhenNoSdkPartTakesIt()
	{
		UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		// No SDK part takes the key here, so the activity's default back handling finishes it.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void invokeBroadcastsRunInProcessAndHostAppOnesAreSwallowed()
	{
		UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		// INVOKE broadcasts, with or without a permission argument, are handled in process and
		// never reach the application's broadcast list.
		activity.sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "quickLaunch").putExtra("function", "optin"));
		activity.sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "showAd"), null);
		// HOSTAPP_PAUSE is dropped, neither handled nor sent.
		activity.sendBroadcast(new Intent("com.sysafen.HOSTAPP_PAUSE"));
		activity.sendBroadcast(new Intent("com.example.OTHER"));
		activity.sendBroadcast(new Intent().setClassName(activity, "com.example.Receiver"), null);
		activity.sendBroadcast(new Intent().setClassName(activity, "com.example.Receiver"));

		List<String> handled = logs("FGLSDK::CommandShowAdHandler");
		assertEquals(Arrays.asList("FGLSDK::CommandShowAdHandler handleQuickLaunchCommand:: optin", "FGLSDK::CommandShowAdHandler handleShowAdCommand"), handled);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Three pass through: the other action and the two explicit ones, with index 2 the
		// explicit one sent without a permission argument.
		assertEquals(3, sent.size());
		assertEquals("com.example.OTHER", sent.get(0).getAction());
		assertEquals("com.example.Receiver", sent.get(2).getComponent().getClassName());
		assertFalse(activity.isFinishing());
	}
}
