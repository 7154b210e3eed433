package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.Context;

public class CarrierHelper
{
  /** The name of the SIM's carrier. */
  public static String getCarrier(Context context) {
    // May be an empty string when there is no SIM.
    return NetworkHelper.telephony(context).getSimOperatorName();
  }
}
