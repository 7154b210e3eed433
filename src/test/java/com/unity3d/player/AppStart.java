package com.unity3d.player;

import android.widget.Button;

import com.differencegames.ljthecarnivalgp.R;
import com.sysafen.sdk.LaunchOverrideActivity;
import com.sysafen.unityconnector.FGLUnityConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric and prints its log: the game activity through its lifecycle,
 * with the Unity script's part for the connector, then the SDK test screen with each button pressed.
 * Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start()
	{
		// Streams every log line to standard output, which is what a run prints.
		ShadowLog.stream = System.out;

		ActivityController<UnityPlayerNativeActivity> game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).create().start();
		// The Unity script's part: the connector is set up after start and before resume.
		FGLUnityConnector.initialize(game.get());
		FGLUnityConnector.setMessageTarget("AdsorbManager");
		game.resume().visible().windowFocusChanged(true).pause().stop().destroy();

		ActivityController<LaunchOverrideActivity> screen = Robolectric.buildActivity(LaunchOverrideActivity.class).setup();
		// The same buttons in the same order as in SdkCommandsTest.
		int[] buttons = { R.id.resume_button, R.id.show_button, R.id.init_button, R.id.optin_button, R.id.settings_button };
		for (int id : buttons)
		{
			screen.get().findViewById(id).performClick();
		}
		screen.pause().stop().destroy();
	}
}
