package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionHelper
{
  /** The active network, or null when there is none. */
  static NetworkInfo getActiveNetwork(Context context) {
    // Null in airplane mode or with no connection; callers must check.
    return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
  }

  /** The type of the active connection ("WIFI", "MOBILE", ...), or "NONE". */
  public static String getConnectionType(Context context) {
    // Needs the ACCESS_NETWORK_STATE permission.
    NetworkInfo network = getActiveNetwork(context);
    // Only the active network counts, even when several are up.
    return (network == null) ? "NONE" : network.getTypeName();
  }
}
