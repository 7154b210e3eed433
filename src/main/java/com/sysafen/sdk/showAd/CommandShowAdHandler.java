package com.sysafen.sdk.showAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sysafen.sdk.FGLReceiver;

public class CommandShowAdHandler
{
	private static String TAG = "FGLSDK::CommandShowAdHandler";

	/**
	 * Shows an interstitial ad on the activity that sent the command. Closing it sends the
	 * interstitial-dismissed event; without an activity to show it on, the failed event is sent.
	 */
	public static void handleShowAdCommand(Context context, Intent intent)
	{
		Log.d(TAG, "handleShowAdCommand");
		// An application or service context cannot show an ad, so the failed event is sent
		// instead.
		if (!(context instanceof Activity))
		{
			Log.e(TAG, "no activity to show the ad on");
			FGLReceiver.sendEvent(context, "onInterstitialAdFailed");
			return;
		}
		final Activity activity = (Activity) context;
		InterstitialAd.show(activity, new Runnable() {
			public void run() {
				// Sent with the activity as context, so it goes through the injected
				// sendBroadcast.
				FGLReceiver.sendEvent(activity, "onInterstitialAdDismissed");
			}
		});
	}
}
