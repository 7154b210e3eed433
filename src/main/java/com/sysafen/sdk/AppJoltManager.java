package com.sysafen.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Follows the host activity's lifecycle for the SDK; each step is logged.
 */
public class AppJoltManager {

	/**
	 * Tag for this class's log lines.
	 */
	private static String CLASS_TAG = "FGLSDK::AppJoltManager";

	/**
	 * Called only when onCreate finds this class present.
	 */
	public static void onCreateStatic(Activity activity) {
		Log.d(CLASS_TAG, "onCreateStatic");
	}

	public static void onResumeStatic(Activity activity) {
		Log.d(CLASS_TAG, "onResumeStatic");
	}
}
