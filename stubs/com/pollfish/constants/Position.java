// Stand-in for the Pollfish SDK: where the survey panel sits.
package com.pollfish.constants;

public enum Position
{
	BOTTOM_LEFT
}
