/*
 * Gives the Android release version string of the running system.
 */
package com.purplebrain.adbuddiz.sdk.util.device;

import android.os.Build;

public class OsVersionHelper
{
  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }
}
