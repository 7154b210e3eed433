/*
 * Takes the lifecycle, new-intent, result and configuration calls that FGLInjectionTemplate adds
 * to the host activity, and only logs each under its tag. Its onBackPressed returns false, so the
 * template's back-key chain goes on to IncentiveManager and then to the activity's own handling.
 */
package com.sysafen.sdk.achievement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Follows the host activity's lifecycle for the SDK; each step is logged.
 */
public class AchievementManager {

	private static String CLASS_TAG = "FGLSDK::AchievementManager";

	public static void onCreate(Activity activity) {
		Log.d(CLASS_TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.d(CLASS_TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.d(CLASS_TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(CLASS_TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.d(CLASS_TAG, "onStop");
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		Log.d(CLASS_TAG, "onNewIntent");
	}

	/** Nothing of this manager's takes the back key. */
	public static boolean onBackPressed(Activity activity) {
		// Returning true would make the template's onBackPressed return before
		// super.onBackPressed.
		return false;
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(CLASS_TAG, "onActivityResult");
	}

	public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
		Log.d(CLASS_TAG, "onConfigurationChanged");
	}
}
