/*
 * Static accessors for the device's build details, read from android.os.Build.
 */
package com.purplebrain.adbuddiz.sdk.util.device;

import android.os.Build;

public class DeviceInfoHelper
{
  public static String getManufacturer() {
    return Build.MANUFACTURER;
  }

  public static String getModel() {
    return Build.MODEL;
  }

  /** The device's preferred ABI. */
  public static String getCpu() {
    // SUPPORTED_ABIS is ordered by preference, so index 0 is the preferred ABI.
    return Build.SUPPORTED_ABIS[0];
  }
}
