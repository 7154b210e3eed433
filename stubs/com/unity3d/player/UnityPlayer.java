// Stand-in for the Unity engine's player view: no engine or game runs here. It is the view the
// activity shows, logs what the activity hands it and logs each message it would send to the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	private static final String TAG = "UnityPlayer";

	private final Bundle mSettings = new Bundle();

	public UnityPlayer(Activity activity)
	{
		super(activity);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Only logs. In Unity this delivers the message to the named object's method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + "(\"" + message + "\")");
	}

	public Bundle getSettings()
	{
		return mSettings;
	}

	public void pause()
	{
		Log.d(TAG, "pause");
	}

	public void resume()
	{
		Log.d(TAG, "resume");
	}

	public void quit()
	{
		Log.d(TAG, "quit");
	}

	public void configurationChanged(Configuration newConfig)
	{
		Log.d(TAG, "configurationChanged " + newConfig.orientation);
	}

	public void windowFocusChanged(boolean hasFocus)
	{
		Log.d(TAG, "windowFocusChanged " + hasFocus);
	}

	// No game runs in the stand-in, so no event is taken.
	public boolean injectEvent(KeyEvent event)
	{
		Log.d(TAG, "injectEvent key " + event.getKeyCode());
		return false;
	}

	public boolean injectEvent(MotionEvent event)
	{
		Log.d(TAG, "injectEvent motion " + event.getActionMasked());
		return false;
	}
}
