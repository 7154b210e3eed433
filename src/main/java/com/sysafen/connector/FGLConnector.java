package com.sysafen.connector;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * Connects the host app to the FGL SDK by broadcasts: it announces the host app, and hands each
 * "com.sysafen.EVENT" broadcast of the SDK to the listener, by the method named in its "event"
 * extra.
 */
public class FGLConnector {

	/**
	 * Tag for this class's log lines.
	 */
	private static final String CLASS_TAG = "FGLConnector";

	private static FGLEventListener mListener = null;

	/**
	 * Each call registers another receiver, so an event then reaches the listener once per call.
	 */
	public static void initialize(Activity activity) {
		Log.d(CLASS_TAG, "initialize");
		// Registered without a handler, so onReceive runs on the main thread.
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onEvent(intent.getStringExtra("event"));
			}
		}, new IntentFilter("com.sysafen.EVENT"), Context.RECEIVER_NOT_EXPORTED);
		// On an activity built from FGLInjectionTemplate, this broadcast is swallowed by the
		// injected sendBroadcast.
		activity.sendBroadcast(new Intent("com.sysafen.HOSTAPP_INITIALIZE"));
	}

	public static void setListener(FGLEventListener listener) {
		mListener = listener;
	}

	private static void onEvent(String event) {
		// Read once, so a setListener during dispatch cannot null it between the check and the
		// call.
		FGLEventListener listener = mListener;
		if (listener == null) {
			// Events before setListener are dropped, not queued.
			Log.d(CLASS_TAG, "no listener, dropped " + event);
			return;
		}
		if ("onInterstitialAdDismissed".equals(event)) {
			listener.onInterstitialAdDismissed();
		} else if ("onInterstitialAdFailed".equals(event)) {
			listener.onInterstitialAdFailed();
		} else if ("onRewardedAdDismissed".equals(event)) {
			listener.onRewardedAdDismissed();
		} else if ("onRewardedAdFailed".equals(event)) {
			listener.onRewardedAdFailed();
		} else if ("onSuccessRewardGranted".equals(event)) {
			listener.onSuccessRewardGranted();
		} else if ("onHelperRewardGranted".equals(event)) {
			listener.onHelperRewardGranted();
		} else {
			// A null or misspelled event name ends up here.
			Log.e(CLASS_TAG, "unknown event " + event);
		}
	}
}
