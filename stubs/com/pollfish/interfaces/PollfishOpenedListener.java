// Stand-in for the Pollfish SDK: a listener that the survey service calls.
package com.pollfish.interfaces;

public interface PollfishOpenedListener
{
	void onPollfishOpened();
}
