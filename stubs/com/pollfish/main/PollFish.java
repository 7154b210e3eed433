// Stand-in for the Pollfish survey SDK. No survey service runs here: whether a survey is received,
// completed or closed is for the service and the user to say, so a run plays that part by calling
// the listener methods of the network that it was given.
package com.pollfish.main;

import android.app.Activity;
import android.util.Log;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;

public class PollFish
{
	private static final String TAG = "PollFish";

	private static PollfishOpenedListener sOpenedListener;

	public static void customInit(Activity activity, String apiKey, Position position, int padding,
			PollfishClosedListener closedListener, PollfishOpenedListener openedListener,
			PollfishSurveyCompletedListener completedListener, PollfishSurveyNotAvailableListener notAvailableListener,
			PollfishSurveyReceivedListener receivedListener, PollfishUserNotEligibleListener notEligibleListener)
	{
		Log.d(TAG, "customInit " + apiKey + " at " + position);
		// Keeps only the opened listener. Unlike Pollfish, this stub never calls the others.
		sOpenedListener = openedListener;
	}

	public static void show()
	{
		Log.d(TAG, "show");
		sOpenedListener.onPollfishOpened();
	}

	public static void hide()
	{
		Log.d(TAG, "hide");
	}
}
