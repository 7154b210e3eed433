/*
 * Tells whether the active network is Wi-Fi; with no active network it answers false.
 */
package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiStateHelper
{
  public static boolean isUsingWifi(Context context) {
    NetworkInfo network = ConnectionHelper.getActiveNetwork(context);
    return (network != null) && (network.getType() == ConnectivityManager.TYPE_WIFI);
  }
}
