/*
 * Connects FGLConnector to Unity: initialize starts the connector and registers one listener that
 * turns each of six ad and reward events into a UnitySendMessage call. The receiving Unity object
 * is the static mMessageTarget, read at the moment each event fires, so setMessageTarget affects
 * every later callback whether called before or after initialize. pause and resume do not touch
 * the connector directly; they send host-app lifecycle broadcasts.
 */
package com.sysafen.unityconnector;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sysafen.connector.FGLConnector;
import com.sysafen.connector.FGLEventListener;
import com.unity3d.player.UnityPlayer;

/**
 * Bridges FGL Connector events to Unity.
 */
public class FGLUnityConnector {
	private static final String UNITY_CONNECTOR_VERSION = "1.0.0";
	private static final String CLASS_TAG = "FGLUnityConnector";
	/**
	 * Name of the Unity object that receives callbacks; until setMessageTarget is called, messages
	 * are addressed to "_undefined_".
	 */
	private static String mMessageTarget = "_undefined_";

	/**
	 * Initializes FGL Connector.
	 * 
	 * @param activity
	 *            the calling activity.
	 */
	public static void initialize(Activity activity) {
		Log.d(CLASS_TAG, "initialize Unity connector version " + UNITY_CONNECTOR_VERSION);

		FGLConnector.initialize(activity);
		// Each callback sends a method name of the form "Adsorb...Callback" with an empty string
		// argument, so the Unity script must define methods with exactly these names.
		FGLConnector.setListener(new FGLEventListener() {
			public void onInterstitialAdDismissed() {
				Log.d(CLASS_TAG, "onInterstitialAdDismissed");
				// Any exception from the Unity bridge is logged and swallowed, so a failed
				// callback never propagates back into the connector.
				try {
					UnityPlayer.UnitySendMessage(mMessageTarget, "AdsorbOnInterstitialAdDismissedCallback", "");
				} catch (Exception e) {
					Log.d(CLASS_TAG, "exception calling Unity back: " + e.toString());
					e.printStackTrace();
				}
			}

			public void onRewardedAdDismissed() {
				Log.d(CLASS_TAG, "onRewardedAdDismissed");
				try {
					UnityPlayer.UnitySendMessage(mMessageTarget, "AdsorbOnRewardedAdDismissedCallback", "");
				} catch (Exception e) {
					Log.d(CLASS_TAG, "exception calling Unity back: " + e.toString());
					e.printStackTrace();
				}
			}

			public void onSuccessRewardGranted() {
				Log.d(CLASS_TAG, "onSuccessRewardGranted");
				try {
					UnityPlayer.UnitySendMessage(mMessageTarget, "AdsorbOnSuccessRewardGrantedCallback", "");
				} catch (Exception e) {
					Log.d(CLASS_TAG, "exception calling Unity back: " + e.toString());
					e.printStackTrace();
				}
			}

			public void onHelperRewardGranted() {
				Log.d(CLASS_TAG, "onHelperRewardGranted");
				try {
					UnityPlayer.UnitySendMessage(mMessageTarget, "AdsorbOnHelperRewardGrantedCallback", "");
				} catch (Exception e) {
					Log.d(CLASS_TAG, "exception calling Unity back: " + e.toString());
					e.printStackTrace();
				}
			}

			public void onInterstitialAdFailed() {
				Log.d(CLASS_TAG, "onInterstitialAdFailed");
				try {
					UnityPlayer.UnitySendMessage(mMessageTarget, "AdsorbOnInterstitialAdFailedCallback", "");
				} catch (Exception e) {
					Log.d(CLASS_TAG, "exception calling Unity back: " + e.toString());
					e.printStackTrace();
				}
			}

			public void onRewardedAdFailed() {
				Log.d(CLASS_TAG, "onRewardedAdFailed");
				try {
					UnityPlayer.UnitySendMessage(mMessageTarget, "AdsorbOnRewardedAdFailedCallback", "");
				} catch (Exception e) {
					Log.d(CLASS_TAG, "exception calling Unity back: " + e.toString());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Replaces the target for all later callbacks; the value is stored as given, without checks.
	 */
	public static void setMessageTarget(String messageTarget) {
		mMessageTarget = messageTarget;
	}

	/**
	 * Notifies the FGL SDK that the host app is pausing.
	 * 
	 * @param activity
	 *            the calling activity.
	 */
	public static void pause(Activity activity) {
		Log.d(CLASS_TAG, "pause");
		// A null activity makes this a logged no-op instead of a NullPointerException.
		if (activity != null) {
			activity.sendBroadcast(new Intent("com.sysafen.HOSTAPP_PAUSE"));
		}
	}

	/**
	 * Notifies the FGL SDK that the host app is resuming.
	 * 
	 * @param activity
	 *            the calling activity.
	 */
	public static void resume(Activity activity) {
		Log.d(CLASS_TAG, "resume");
		if (activity != null) {
			// Same null guard as pause; the broadcast goes out through the activity's context.
			activity.sendBroadcast(new Intent("com.sysafen.HOSTAPP_RESUME"));
		}
	}

}
