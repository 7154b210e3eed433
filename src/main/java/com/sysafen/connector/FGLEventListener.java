package com.sysafen.connector;

/**
 * The SDK's events that reach the host app through FGLConnector.
 */
public interface FGLEventListener {

	/**
	 * The event names match these method names exactly.
	 */
	void onInterstitialAdDismissed();

	void onInterstitialAdFailed();

	void onRewardedAdDismissed();

	void onRewardedAdFailed();

	void onSuccessRewardGranted();

	void onHelperRewardGranted();
}
