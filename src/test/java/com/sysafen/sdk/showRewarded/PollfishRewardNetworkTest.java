/*
 * Drives PollfishRewardNetwork through a started game activity, playing the survey service's part
 * by calling the network's Pollfish callbacks directly and the user's part by clicking dialog
 * buttons. startGame clears RewardNetworkManager's singleton so each start builds a new manager
 * and network, then takes the first network from its list. logs idles the main looper before
 * reading a tag, so posted work has run. Results are checked through the log lines of the manager,
 * PurchaseManager, PollFish and UnityPlayer.
 */
package com.sysafen.sdk.showRewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sysafen.unityconnector.FGLUnityConnector;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PollfishRewardNetworkTest
{
	private Activity activity;

	/** Starts the game as a first run, and returns the survey network that it made. */
	private PollfishRewardNetwork startGame()
	{
		// Without this reset onCreateStatic would reuse the earlier manager and its network,
		// carrying state from one start into the next.
		RewardNetworkManager.s_instance = null;
		activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		// Index 0 is the survey network, the only one the manager adds.
		return (PollfishRewardNetwork) RewardNetworkManager.s_instance.m_networks.get(0);
	}

	private static List<String> logs(String tag)
	{
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
		return lines;
	}

	private static void click(int button)
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void completedSurveyRewardsTheGameAndReportsIncome()
	{
		PollfishRewardNetwork network = startGame();
		// Creating the activity is enough for the network to log that it is configured and to
		// start the survey SDK.
		assertTrue(logs("FGLSDK::PollfishRewardNetwork").containsAll(Arrays.asList("configured", "initialize Pollfish")));
		FGLUnityConnector.initialize(activity);
		FGLUnityConnector.setMessageTarget("Game");

		network.onPollfishSurveyReceived(false, 150);
		network.loadSuccessAd(activity, "Hero", "100 coins", false);
		network.showSuccessAd(activity, "level1");
		// The positive button of the pre-survey dialog starts the survey.
		click(DialogInterface.BUTTON_POSITIVE);
		network.onPollfishSurveyCompleted(false, 150);
		network.onPollfishClosed();

		// The completed survey's price of 150 is reported once, as income 1.5.
		assertEquals(Arrays.asList("reportAdIncome: 1.5"), logs("FGLSDK::PurchaseManager"));
		List<String> unity = logs("UnityPlayer");
		assertTrue(unity.containsAll(Arrays.asList("UnitySendMessage Game.AdsorbOnSuccessRewardGrantedCallback(\"\")",
				"UnitySendMessage Game.AdsorbOnRewardedAdDismissedCallback(\"\")")));
	}

	@Test
	public void loadsAreAnsweredWhenTheServiceAnswersAndUnavailableWithoutAKey()
	{
		PollfishRewardNetwork network = startGame();
		network.loadSuccessAd(activity, "Hero", "100 coins", false);
		// Loading alone reports nothing; only the manager's own lifecycle lines are logged until
		// the service answers.
		assertEquals(Arrays.asList("onCreate", "onResume"), logs("FGLSDK::RewardNetworkManager"));
		network.onPollfishSurveyReceived(false, 100);
		assertTrue(logs("FGLSDK::RewardNetworkManager").contains("successVideoReady: pollfish"));

		network = startGame();
		network.loadHelperAd(activity, "Stuck?", "Get a hint", "a hint", "Go", false);
		// The service reporting no survey answers the pending helper load as unavailable.
		network.onPollfishSurveyNotAvailable();
		assertTrue(logs("FGLSDK::RewardNetworkManager").contains("helperVideoUnavailable: pollfish"));

		// Removing the API key from the meta-data makes the next start run without a key.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("fgl.pollfish.api_key");
		ShadowLog.clear();
		// After this restart each of the three loads is answered unavailable at once, and the
		// empty PollFish log shows the SDK was never started.
		network = startGame();
		network.loadSuccessAd(activity, "Hero", "100 coins", false);
		network.loadHelperAd(activity, "Stuck?", "Get a hint", "a hint", "Go", false);
		network.loadNeutralAd(activity, "Survey", "Tell us", false);
		List<String> answers = logs("FGLSDK::RewardNetworkManager");
		assertEquals(Arrays.asList("successVideoUnavailable: pollfish", "helperVideoUnavailable: pollfish", "neutralVideoUnavailable: pollfish"),
				answers.subList(answers.size() - 3, answers.size()));
		assertTrue(logs("PollFish").isEmpty());
	}

	@Test
	public void rewardIsGrantedOncePerShow()
	{
		PollfishRewardNetwork network = startGame();
		network.onPollfishSurveyReceived(false, 100);
		// With true here, the survey completes and grants without any dialog click.
		network.loadSuccessAd(activity, "Hero", "100 coins", true);
		network.showSuccessAd(activity, "level1");
		network.onPollfishSurveyCompleted(false, 100);
		// A second completion for the same show grants nothing: PurchaseManager still has one
		// line.
		network.onPollfishSurveyCompleted(false, 100);
		assertEquals(1, logs("FGLSDK::PurchaseManager").size());

		// A new survey and a new show allow a second grant, so the limit is one grant per show.
		network.onPollfishSurveyReceived(false, 100);
		network.showSuccessAd(activity, "level2");
		network.onPollfishSurveyCompleted(false, 100);
		assertEquals(2, logs("FGLSDK::PurchaseManager").size());
		assertEquals(2, Collections.frequency(logs("FGLSDK::RewardNetworkManager"), "onSuccessRewardGranted: pollfish"));
	}

	@Test
	public void pleaComesOnceAndShowsTheSurveyAgainWithoutThePreSurveyDialog()
	{
		PollfishRewardNetwork network = startGame();
		network.onPollfishSurveyReceived(false, 100);
		network.loadSuccessAd(activity, "Hero", "100 coins", false);
		network.showSuccessAd(activity, "level1");
		click(DialogInterface.BUTTON_POSITIVE);
		// Closing the survey without completing it brings up the "Are you sure?" plea.
		network.onPollfishClosed();

		AlertDialog plea = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", shadowOf(plea).getTitle());
		// The neutral button shows the survey again straight away: PollFish logs a second show and
		// no new dialog appears.
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(2, Collections.frequency(logs("PollFish"), "show"));
		assertEquals(plea, ShadowAlertDialog.getLatestAlertDialog());

		// A second close does not ask again, and the whole show ends with one dismissal.
		network.onPollfishClosed();
		assertEquals(plea, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, Collections.frequency(logs("FGLSDK::RewardNetworkManager"), "onRewardedAdDismissed: pollfish"));
	}
}
