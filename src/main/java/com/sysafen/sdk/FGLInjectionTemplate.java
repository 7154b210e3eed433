package com.sysafen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.sysafen.sdk.achievement.AchievementManager;
import com.sysafen.sdk.crosspromo.CrossPromoClient;
import com.sysafen.sdk.incentive.IncentiveManager;
import com.sysafen.sdk.showRewarded.RewardNetworkManager;
import com.sysafen.sdk.tools.Inject;
import com.sysafen.sdk.tools.InjectionMethod;
import com.sysafen.sdk.tools.InjectionUtils;
import com.sysafen.sdk.tools.InsertionLocation;

/**
 * The statements that the SDK injects into a host activity, between the "Statements to be
 * Injected" markers, in the methods they go into. An activity that extends it has the same SDK
 * hooks as an injected one.
 */
public class FGLInjectionTemplate extends Activity {

	/**
	 * Each overload filters on its own, so an intent sent by either is handled the same.
	 */
	@Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
	public void sendBroadcast(Intent intent, String receiverPermission)
	{
		/** End AdSorb Injection */
		/** Statements to be Injected */
		if("com.sysafen.INVOKE".equals(intent.getAction()))
		{
			// INVOKE intents run in-process with this activity as context and never reach the
			// system.
			FGLReceiver.emulateReceive(this, intent);
			return;
		}
		else if("com.sysafen.HOSTAPP_INITIALIZE".equals(intent.getAction()) || "com.sysafen.HOSTAPP_PAUSE".equals(intent.getAction()) || "com.sysafen.HOSTAPP_RESUME".equals(intent.getAction()))
		{
			// Host lifecycle broadcasts are swallowed, including the one FGLConnector.initialize
			// sends.
			return;
		}
		/** Start AdSorb Injection **/
		InjectionUtils.END_INJECTION();
		// Every other action, including the SDK's EVENT broadcasts, goes on as usual; a null
		// intent throws above.
		super.sendBroadcast(intent, receiverPermission);
	}

	/**
	 * Must stay in step with the two-argument overload.
	 */
	@Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
	public void sendBroadcast(Intent intent)
	{
		/** End AdSorb Injection */
		/** Statements to be Injected */
		if("com.sysafen.INVOKE".equals(intent.getAction()))
		{
			FGLReceiver.emulateReceive(this, intent);
			return;
		}
		else if("com.sysafen.HOSTAPP_INITIALIZE".equals(intent.getAction()) || "com.sysafen.HOSTAPP_PAUSE".equals(intent.getAction()) || "com.sysafen.HOSTAPP_RESUME".equals(intent.getAction()))
		{
			return;
		}
		/** Start AdSorb Injection **/
		InjectionUtils.END_INJECTION();
		super.sendBroadcast(intent);
	}

	@Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
	protected void onStart()
	{
		/** End AdSorb Injection */
		/** Statements to be Injected */
		FGLReceiver.onStart(this);
		// The SDK hooks run before super.onStart, the reverse of onResume.
		AchievementManager.onStart(this);
		IncentiveManager.onStart(this);
		/** Start AdSorb Injection **/
		InjectionUtils.END_INJECTION();
		super.onStart();
	}

	@Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
	protected void onStop()
	{
		/** End AdSorb Injection */
		/** Statements to be Injected */
		FGLReceiver.onStop(this);
		// The SDK hooks run before super.onStop.
		AchievementManager.onStop(this);
		IncentiveManager.onStop(this);
		/** Start AdSorb Injection **/
		InjectionUtils.END_INJECTION();
		super.onStop();
	}

	@Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
	public void onNewIntent(Intent intent)
	{
		/** End AdSorb Injection */
		/** Statements to be Injected */
		AchievementManager.onNewIntent(this, intent);
		IncentiveManager.onNewIntent(this, intent);
		/** Start AdSorb Injection **/
		InjectionUtils.END_INJECTION();
		// Each manager sees the new intent before the activity does.
		super.onNewIntent(intent);
	}

	@Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
	public void onBackPressed()
	{
		/** End AdSorb Injection */
		/** Statements to be Injected */
		if (FGLReceiver.onBackPressed(this)) return;
		// The first handler to return true takes the back key; later ones and super are then
		// skipped.
		if (RewardNetworkManager.onBackPressedStatic(this)) return;
		if (AchievementManager.onBackPressed(this)) return;
		// super.onBackPressed runs only when none of the four took the key.
		if (IncentiveManager.onBackPressed(this)) return;
		/** Start AdSorb Injection **/
		InjectionUtils.END_INJECTION();
		super.onBackPressed();
	}

	@Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		/** End AdSorb Injection */
		/** Statements to be Injected */
		RewardNetworkManager.onActivityResultStatic(this, requestCode, resultCode, data);
		// Both handlers see every result; neither can keep it from super.
		AchievementManager.onActivityResult(this, requestCode, resultCode, data);
		/** Start AdSorb Injection **/
		InjectionUtils.END_INJECTION();
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		// Here super runs first, and the SDK hooks after it.
		super.onConfigurationChanged(newConfig);
		/** End AdSorb Injection */
		/** Statements to be Injected */
		RewardNetworkManager.onConfigurationChangedStatic(this, newConfig);
		AchievementManager.onConfigurationChanged(this, newConfig);
		IncentiveManager.onConfigurationChanged(this, newConfig);
		/** Start AdSorb Injection **/
	}

	/**
	 * requestWindowFeature must come before any content is set, so it comes before super.onCreate.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		/** End AdSorb Injection */
		/** Statements to be Injected */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** Start AdSorb Injection **/
		super.onCreate(savedInstanceState);
		/** End AdSorb Injection */
		/** Statements to be Injected */
		FGLReceiver.onCreate(this);
		// These hooks run after super.onCreate, in this order.
		RewardNetworkManager.onCreateStatic(this);
		AchievementManager.onCreate(this);
		IncentiveManager.onCreate(this);
		CrossPromoClient.onCreate(this);
		// Optional managers are called only when their class is present in the build.
		if(AdsorbUtils.doesClassExist("com.sysafen.sdk.PostitialManager"))
		{
			PostitialManager.onCreateStatic(this);
		}
		if(AdsorbUtils.doesClassExist("com.sysafen.sdk.PlacedManager"))
		{
			PlacedManager.onCreateStatic(this);
		}
		if(AdsorbUtils.doesClassExist("com.sysafen.sdk.AppJoltManager"))
		{
			AppJoltManager.onCreateStatic(this);
		}
		/** Start AdSorb Injection **/
	}

	protected void onDestroy()
	{
		// super.onDestroy runs before the SDK hooks.
		super.onDestroy();
		/** End AdSorb Injection */
		/** Statements to be Injected */
		FGLReceiver.onDestroy(this);
		IncentiveManager.onDestroy(this);
		CrossPromoClient.onDestroy(this);
		/** Start AdSorb Injection **/
	}

	protected void onPause()
	{
		// super.onPause runs first; RewardNetworkManager is paused before FGLReceiver.
		super.onPause();
		/** End AdSorb Injection */
		/** Statements to be Injected */
		RewardNetworkManager.onPauseStatic(this);
		FGLReceiver.onPause(this);
		AchievementManager.onPause(this);
		IncentiveManager.onPause(this);
		if(AdsorbUtils.doesClassExist("com.sysafen.sdk.PostitialManager"))
		{
			PostitialManager.onPauseStatic(this);
		}
		/** Start AdSorb Injection **/
	}

	protected void onResume()
	{
		// super.onResume runs first; FGLReceiver is resumed before RewardNetworkManager, the
		// reverse of onPause.
		super.onResume();
		/** End AdSorb Injection */
		/** Statements to be Injected */
		FGLReceiver.onResume(this);
		RewardNetworkManager.onResumeStatic(this);
		AchievementManager.onResume(this);
		IncentiveManager.onResume(this);
		CrossPromoClient.onResume(this);
		if(AdsorbUtils.doesClassExist("com.sysafen.sdk.PostitialManager"))
		{
			PostitialManager.onResumeStatic(this);
		}
		if(AdsorbUtils.doesClassExist("com.sysafen.sdk.AppJoltManager"))
		{
			AppJoltManager.onResumeStatic(this);
		}
		/** Start AdSorb Injection **/
	}
}
