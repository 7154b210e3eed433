package com.sysafen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sysafen.sdk.quickLaunch.CommandQuickLaunchHandler;
import com.sysafen.sdk.showAd.CommandShowAdHandler;

/**
 * The SDK's entry point in the host app: it follows the host activity's lifecycle, runs the
 * commands of "com.sysafen.INVOKE" intents in-process and sends the SDK's events to the connector.
 */
public class FGLReceiver {

	/**
	 * Tag for this class's log lines.
	 */
	private static String CLASS_TAG = "FGLSDK::FGLReceiver";

	/** The lock that the SDK's parts hold while they change their shared state. */
	public static final Object mSync = new Object();

	/**
	 * Lifecycle calls from the template only log.
	 */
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

	public static void onDestroy(Activity activity) {
		Log.d(CLASS_TAG, "onDestroy");
	}

	/** Nothing of the receiver's takes the back key. */
	public static boolean onBackPressed(Activity activity) {
		// Always false, so the back key goes on to the next handler.
		return false;
	}

	/** Runs a "com.sysafen.INVOKE" intent in-process, by its "command" extra. */
	public static void emulateReceive(Context context, Intent intent) {
		// A null command falls through to the unknown-command branch.
		String command = intent.getStringExtra("command");
		Log.d(CLASS_TAG, "emulateReceive:: " + command);
		if ("showAd".equals(command)) {
			// Context is the activity when the call comes from the injected sendBroadcast.
			CommandShowAdHandler.handleShowAdCommand(context, intent);
		}
		else if ("quickLaunch".equals(command)) {
			CommandQuickLaunchHandler.handleQuickLaunchCommand(context, intent);
		}
		else {
			Log.e(CLASS_TAG, "Unknown command");
		}
	}

	/** Tells the connector of an SDK event, named as the FGLEventListener method it calls. */
	public static void sendEvent(Context context, String event) {
		Log.d(CLASS_TAG, "sendEvent:: " + event);
		// EVENT is not filtered by the injected sendBroadcast, so it reaches the connector's
		// receiver.
		context.sendBroadcast(new Intent("com.sysafen.EVENT").putExtra("event", event));
	}
}
