/*
 * Keeps one process-wide manager whose network list, holding just a Pollfish network, is built and
 * wired to this listener on the first onCreateStatic. Each later static lifecycle call is passed
 * to every network in list order. The activity saved by onCreateStatic and onResumeStatic is the
 * context that sendEvent hands to FGLReceiver.sendEvent. onCreateStatic must run before any other
 * static method, because they all read s_instance without a null check.
 */
package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.sysafen.sdk.FGLReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the app's reward networks on the first create, passes the host activity's lifecycle on to
 * them, and as their listener passes rewards, dismissals and failures on to the connector.
 */
public class RewardNetworkManager implements RewardNetworkListener {

	private static String CLASS_TAG = "FGLSDK::RewardNetworkManager";

	/**
	 * Set only by onCreateStatic, and never cleared here; calling any other static method first
	 * throws NullPointerException.
	 */
	static RewardNetworkManager s_instance = null;

	/**
	 * Filled once, when the instance is first made; list order is the order in which lifecycle
	 * calls and back presses reach the networks.
	 */
	final List<RewardNetwork> m_networks = new ArrayList<RewardNetwork>();
	private Activity m_activity;

	public static void onCreateStatic(Activity activity) {
		Log.d(CLASS_TAG, "onCreate");
		// Only the first create builds the networks and sets their listener; a later create reuses
		// them and just updates the activity and passes onCreate on.
		if (s_instance == null) {
			s_instance = new RewardNetworkManager();
			s_instance.m_networks.add(new PollfishRewardNetwork());
			for (RewardNetwork network : s_instance.m_networks) {
				network.setListener(s_instance);
			}
		}
		// Updated on each create and resume so events go out through the current activity; onPause
		// leaves it as it is.
		s_instance.m_activity = activity;
		for (RewardNetwork network : s_instance.m_networks) {
			network.onCreate(activity);
		}
	}

	public static void onResumeStatic(Activity activity) {
		Log.d(CLASS_TAG, "onResume");
		s_instance.m_activity = activity;
		for (RewardNetwork network : s_instance.m_networks) {
			network.onResume(activity);
		}
	}

	public static void onPauseStatic(Activity activity) {
		Log.d(CLASS_TAG, "onPause");
		for (RewardNetwork network : s_instance.m_networks) {
			network.onPause(activity);
		}
	}

	/** True when one of the networks took the back key. */
	public static boolean onBackPressedStatic(Activity activity) {
		// Stops at the first network that returns true, so later networks never see that press;
		// false lets the caller run its default back handling.
		for (RewardNetwork network : s_instance.m_networks) {
			if (network.onBackPressed(activity)) {
				return true;
			}
		}
		return false;
	}

	public static void onActivityResultStatic(Activity activity, int requestCode, int resultCode, Intent data) {
		for (RewardNetwork network : s_instance.m_networks) {
			network.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public static void onConfigurationChangedStatic(Activity activity, Configuration newConfig) {
		for (RewardNetwork network : s_instance.m_networks) {
			network.onConfigurationChanged(activity, newConfig);
		}
	}

	private void log(String event, RewardNetwork network) {
		Log.d(CLASS_TAG, event + ": " + network.name());
	}

	/**
	 * Logs the event and the network name first, then sends only the event name, so the receiver
	 * is not told which network it came from.
	 */
	private void sendEvent(String event, RewardNetwork network) {
		log(event, network);
		FGLReceiver.sendEvent(m_activity, event);
	}

	/**
	 * Ready and unavailable reports of every kind are only logged; nothing is sent to the
	 * connector for them.
	 */
	public void successVideoReady(RewardNetwork network) { log("successVideoReady", network); }

	public void successVideoUnavailable(RewardNetwork network) { log("successVideoUnavailable", network); }

	/**
	 * Failures of all three kinds send the same onRewardedAdFailed event, and dismissals of all
	 * three share onRewardedAdDismissed.
	 */
	public void successVideoFailed(RewardNetwork network) { sendEvent("onRewardedAdFailed", network); }

	public void successVideoRewardGranted(RewardNetwork network) { sendEvent("onSuccessRewardGranted", network); }

	public void successVideoDismissed(RewardNetwork network) { sendEvent("onRewardedAdDismissed", network); }

	public void helperVideoReady(RewardNetwork network) { log("helperVideoReady", network); }

	public void helperVideoUnavailable(RewardNetwork network) { log("helperVideoUnavailable", network); }

	public void helperVideoFailed(RewardNetwork network) { sendEvent("onRewardedAdFailed", network); }

	public void helperVideoRewardGranted(RewardNetwork network) { sendEvent("onHelperRewardGranted", network); }

	public void helperVideoDismissed(RewardNetwork network) { sendEvent("onRewardedAdDismissed", network); }

	public void neutralVideoReady(RewardNetwork network) { log("neutralVideoReady", network); }

	public void neutralVideoUnavailable(RewardNetwork network) { log("neutralVideoUnavailable", network); }

	public void neutralVideoFailed(RewardNetwork network) { sendEvent("onRewardedAdFailed", network); }

	/**
	 * Unlike success and helper rewards, a neutral reward is only logged and sends no event.
	 */
	public void neutralVideoRewardGranted(RewardNetwork network) { log("neutralVideoRewardGranted", network); }

	public void neutralVideoDismissed(RewardNetwork network) { sendEvent("onRewardedAdDismissed", network); }
}
