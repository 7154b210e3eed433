/*
 * Logs ad impressions and their events to logcat under one tag. logImpression builds the tracker
 * that later logEvent calls name; nothing is stored or sent.
 */
package com.sysafen.sdk;

import android.util.Log;

import com.sysafen.adsorb.tracking.ImpressionTracker;

/**
 * Tracking of ad impressions and of the events that happen to them.
 */
public class AdsorbEvent {

	private static String CLASS_TAG = "FGLSDK::AdsorbEvent";

	public static ImpressionTracker logImpression(String type, String network) {
		ImpressionTracker tracker = new ImpressionTracker(type, network);
		Log.d(CLASS_TAG, "impression " + tracker);
		return tracker;
	}

	public static void logEvent(ImpressionTracker tracker, String event) {
		Log.d(CLASS_TAG, "event " + event + " on " + tracker);
	}

	/**
	 * Same as the two-argument logEvent, with the value shown in parentheses.
	 */
	public static void logEvent(ImpressionTracker tracker, String event, String value) {
		Log.d(CLASS_TAG, "event " + event + " (" + value + ") on " + tracker);
	}
}
