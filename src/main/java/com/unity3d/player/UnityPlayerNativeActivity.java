/*
 * Hosts the Unity player inside a NativeActivity, forwarding input, configuration, focus and
 * lifecycle events to it. Each lifecycle callback also fans out to several SDK managers. In the
 * annotated methods those calls run before the super call; in the others they run after the Unity
 * call. Some managers are reached only when a class lookup by name succeeds at runtime.
 * mUnityPlayer is created in onCreate, and most handlers dereference it, so they depend on
 * onCreate having run first.
 */
package com.unity3d.player;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.sysafen.sdk.AdsorbUtils;
import com.sysafen.sdk.AppJoltManager;
import com.sysafen.sdk.FGLReceiver;
import com.sysafen.sdk.PlacedManager;
import com.sysafen.sdk.PostitialManager;
import com.sysafen.sdk.achievement.AchievementManager;
import com.sysafen.sdk.crosspromo.CrossPromoClient;
import com.sysafen.sdk.incentive.IncentiveManager;
import com.sysafen.sdk.showRewarded.RewardNetworkManager;
import com.sysafen.sdk.tools.Inject;
import com.sysafen.sdk.tools.InjectionMethod;
import com.sysafen.sdk.tools.InjectionUtils;
import com.sysafen.sdk.tools.InsertionLocation;

public class UnityPlayerNativeActivity extends NativeActivity
{
    protected UnityPlayer mUnityPlayer;

    /**
     * Broadcasts with the INVOKE action are handed to FGLReceiver inside this process instead of
     * being sent, and the three HOSTAPP actions are dropped. Every other intent reaches the
     * platform. A null action also goes through, since a literal's equals(null) returns false.
     */
    @Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
    public void sendBroadcast(Intent intent, String receiverPermission)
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
        super.sendBroadcast(intent, receiverPermission);
    }
    /**
     * Applies the same filtering as the overload above, for broadcasts sent without a required
     * permission.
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
    /**
     * The SDK managers are started before super.onStart, with FGLReceiver first.
     */
    @Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
    protected void onStart()
    {
        /** End AdSorb Injection */
        /** Statements to be Injected */
        FGLReceiver.onStart(this);
        AchievementManager.onStart(this);
        IncentiveManager.onStart(this);
        /** Start AdSorb Injection **/
        InjectionUtils.END_INJECTION();
        super.onStart();
    }

    /**
     * Mirrors onStart: the managers stop in the same order, before super.onStop.
     */
    @Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
    protected void onStop()
    {
        /** End AdSorb Injection */
        /** Statements to be Injected */
        FGLReceiver.onStop(this);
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
        super.onNewIntent(intent);
    }

    /**
     * Each handler may consume the press, and the first to return true ends the chain. For
     * example, if RewardNetworkManager returns true, AchievementManager and IncentiveManager are
     * not asked and super.onBackPressed never runs.
     */
    @Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
    public void onBackPressed()
    {
        /** End AdSorb Injection */
        /** Statements to be Injected */
        if (FGLReceiver.onBackPressed(this)) return;
        if (RewardNetworkManager.onBackPressedStatic(this)) return;
        if (AchievementManager.onBackPressed(this)) return;
        if (IncentiveManager.onBackPressed(this)) return;
        /** Start AdSorb Injection **/
        InjectionUtils.END_INJECTION();
        super.onBackPressed();
    }

    /**
     * Both managers see every result, neither can consume it, and super runs afterwards.
     */
    @Inject(insertion=InsertionLocation.START_OF_METHOD, method=InjectionMethod.INSERT_OR_APPEND)
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        /** End AdSorb Injection */
        /** Statements to be Injected */
        RewardNetworkManager.onActivityResultStatic(this, requestCode, resultCode, data);
        AchievementManager.onActivityResult(this, requestCode, resultCode, data);
        /** Start AdSorb Injection **/
        InjectionUtils.END_INJECTION();
        super.onActivityResult(requestCode, resultCode, data);
    }

	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to Unity here. Other key events take normal
		// dispatch and reach onKeyDown or onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Unity applies the new configuration before the SDK managers are told about it.
		mUnityPlayer.configurationChanged(newConfig);
        /** End AdSorb Injection */
        /** Statements to be Injected */
        RewardNetworkManager.onConfigurationChangedStatic(this, newConfig);
        AchievementManager.onConfigurationChanged(this, newConfig);
        IncentiveManager.onConfigurationChanged(this, newConfig);
        /** Start AdSorb Injection **/
    }

	/**
	 * requestWindowFeature must precede adding any content, so it runs before super.onCreate and
	 * setContentView.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
        /** End AdSorb Injection */
        /** Statements to be Injected */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /** Start AdSorb Injection **/
		super.onCreate(savedInstanceState);
		// Releases the window surface that NativeActivity claims in its onCreate, so the
		// UnityPlayer view set below does the drawing.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);

		// hide_status_bar defaults to true, so the window is fullscreen unless the setting is
		// present and false.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
        /** End AdSorb Injection */
        /** Statements to be Injected */
        FGLReceiver.onCreate(this);
        RewardNetworkManager.onCreateStatic(this);
        AchievementManager.onCreate(this);
        IncentiveManager.onCreate(this);
        CrossPromoClient.onCreate(this);
        // These three managers are called only when a class with the given name is found at
        // runtime.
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
		// Unity quits before super.onDestroy, and SDK cleanup runs after both.
		mUnityPlayer.quit();
		super.onDestroy();
        /** End AdSorb Injection */
        /** Statements to be Injected */
        FGLReceiver.onDestroy(this);
        IncentiveManager.onDestroy(this);
        CrossPromoClient.onDestroy(this);
        /** Start AdSorb Injection **/
	}

	public boolean onGenericMotionEvent(MotionEvent event)
	{
		// Generic motion, key down, key up and touch events all go to Unity, and its return value
		// is used as the result.
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	protected void onPause()
	{
		super.onPause();
		// Unity pauses after super.onPause. The SDK managers are paused last, with
		// PostitialManager only when its class is found.
		mUnityPlayer.pause();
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
		super.onResume();
		// Unity resumes after super.onResume, and the managers then resume in roughly the order
		// used in onCreate.
		mUnityPlayer.resume();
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

	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Unity learns of the focus change only after the platform has handled it.
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
}
