package com.sysafen.sdk.crosspromo;

import android.app.Activity;
import android.util.Log;

/**
 * Follows the host activity's lifecycle for the SDK; each step is logged.
 */
public class CrossPromoClient {

	/**
	 * Tag for this class's log lines.
	 */
	private static String CLASS_TAG = "FGLSDK::CrossPromoClient";

	/**
	 * The template calls it only on create, resume and destroy.
	 */
	public static void onCreate(Activity activity) {
		Log.d(CLASS_TAG, "onCreate");
	}

	public static void onResume(Activity activity) {
		Log.d(CLASS_TAG, "onResume");
	}

	public static void onDestroy(Activity activity) {
		Log.d(CLASS_TAG, "onDestroy");
	}
}
