/*
 * Callbacks that a RewardNetwork makes to its listener, five per channel: ready, unavailable,
 * failed, reward granted and dismissed. Each one names the reporting network, so one listener can
 * tell several networks apart.
 */
package com.sysafen.sdk.showRewarded;

/**
 * What a RewardNetwork reports of the ads on its success, helper and neutral channels.
 */
public interface RewardNetworkListener {

	void successVideoReady(RewardNetwork network);

	void successVideoUnavailable(RewardNetwork network);

	void successVideoFailed(RewardNetwork network);

	void successVideoRewardGranted(RewardNetwork network);

	void successVideoDismissed(RewardNetwork network);

	void helperVideoReady(RewardNetwork network);

	void helperVideoUnavailable(RewardNetwork network);

	void helperVideoFailed(RewardNetwork network);

	void helperVideoRewardGranted(RewardNetwork network);

	void helperVideoDismissed(RewardNetwork network);

	void neutralVideoReady(RewardNetwork network);

	void neutralVideoUnavailable(RewardNetwork network);

	void neutralVideoFailed(RewardNetwork network);

	void neutralVideoRewardGranted(RewardNetwork network);

	void neutralVideoDismissed(RewardNetwork network);
}
