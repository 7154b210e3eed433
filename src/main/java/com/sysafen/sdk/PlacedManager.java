package com.sysafen.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Follows the host activity's lifecycle for the SDK; each step is logged.
 */
public class PlacedManager {

	/**
	 * Tag for this class's log lines.
	 */
	private static String CLASS_TAG = "FGLSDK::PlacedManager";

	/**
	 * Called only when onCreate finds this class present.
	 */
	public static void onCreateStatic(Activity activity) {
		Log.d(CLASS_TAG, "onCreateStatic");
	}
}
