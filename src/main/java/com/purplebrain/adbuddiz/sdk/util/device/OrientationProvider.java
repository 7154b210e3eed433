package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.res.Configuration;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

/**
 * Reports only two orientations; anything else counts as portrait.
 */
public class OrientationProvider
{
  public enum Orientation { PORTRAIT, LANDSCAPE }

  /** The orientation of the activity that the SDK works on. */
  public static Orientation getOrientation() {
    // Needs AdBuddiz.setActivity to have been called, or this throws.
    int orientation = AdBuddiz.getActivity().getResources().getConfiguration().orientation;
    return (orientation == Configuration.ORIENTATION_LANDSCAPE) ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
  }
}
