package com.sysafen.sdk.purchase;

import android.app.Activity;
import android.util.Log;

/**
 * Only logs; the amount is neither rounded nor sent.
 */
public class PurchaseManager {

	private static String CLASS_TAG = "FGLSDK::PurchaseManager";

	/** Reports income earned from an ad, in US dollars. */
	public static void reportAdIncome(Activity activity, double income) {
		Log.d(CLASS_TAG, "reportAdIncome: " + income);
	}
}
