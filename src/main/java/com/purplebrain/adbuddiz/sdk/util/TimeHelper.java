package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

/**
 * Wall-clock time, which moves if the user changes the device clock.
 */
public class TimeHelper
{
  /** The device's time, in milliseconds since the epoch. */
  public static long getTime(Context context) {
    return System.currentTimeMillis();
  }
}
