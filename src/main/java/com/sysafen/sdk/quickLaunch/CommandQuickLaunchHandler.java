/*
 * Reads the "function" extra from a quick-launch intent, logs it, and logs an error for any value
 * other than init, optin or settings.
 */
package com.sysafen.sdk.quickLaunch;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CommandQuickLaunchHandler
{	
	private static String TAG = "FGLSDK::CommandShowAdHandler";
	
	public static void handleQuickLaunchCommand(Context context, Intent intent)
	{
		// Needs extras holding a "function" string: with no extras or no such key, getExtras() or
		// equals throws NullPointerException.
		String function = intent.getExtras().getString("function");
		Log.d(TAG, "handleQuickLaunchCommand:: " + function);
		if (function.equals("init"))
		{
			
		}
		else if (function.equals("optin"))
		{
			
		}
		else if (function.equals("settings"))
		{
			
		}
		else
		{
			Log.e(TAG, "Unknown function");
		}
	}

}
