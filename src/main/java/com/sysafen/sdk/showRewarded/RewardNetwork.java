/*
 * The contract a rewarded-ad provider implements. It has a name, receives the host activity's
 * lifecycle calls and a listener, and loads and shows ads on each of three channels. Each load
 * method takes the text for its channel and a useGameGUI flag, and each show method takes a tag.
 * The type, the tags and whether the network provides a GUI are asked per channel by ChannelType.
 */
package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * A network of rewarded ads, with a success, a helper and a neutral channel. It follows the host
 * activity's lifecycle and reports to its RewardNetworkListener.
 */
public interface RewardNetwork {

	/**
	 * Selects which of the three channels the per-channel methods refer to.
	 */
	enum ChannelType { Success, Helper, Neutral }

	String name();

	String type(ChannelType channel);

	boolean providesGUI(ChannelType channel);

	String tags(ChannelType channel);

	void setTags(ChannelType channel, String tags);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void onPause(Activity activity);

	void onResume(Activity activity);

	boolean onBackPressed(Activity activity);

	void onConfigurationChanged(Activity activity, Configuration newConfig);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void setListener(RewardNetworkListener listener);

	void loadSuccessAd(Activity activity, String strAchievement, String strReward, boolean useGameGUI);

	void showSuccessAd(Activity activity, String tag);

	void loadHelperAd(Activity activity, String strCaption, String strEnticeText, String strReward, String strButtonLabel, boolean useGameGUI);

	void showHelperAd(Activity activity, String tag);

	void loadNeutralAd(Activity activity, String strCaption, String strBody, boolean useGameGUI);

	void showNeutralAd(Activity activity, String tag);
}
