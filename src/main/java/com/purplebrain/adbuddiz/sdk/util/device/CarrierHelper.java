package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CarrierHelper
{
  /** The name of the SIM's carrier. */
  public static String getCarrier(Context context) {
    return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
  }
}
