package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkHelper
{
  /** The MCC and MNC of the network that the device is on. */
  public static String getNetworkOperator(Context context) {
    // MCC 310 with MNC 260 gives "310260"; empty when not registered on a network.
    return telephony(context).getNetworkOperator();
  }

  public static String getNetworkOperatorName(Context context) {
    return telephony(context).getNetworkOperatorName();
  }

  /**
   * Shared with CarrierHelper.
   */
  static TelephonyManager telephony(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }
}
