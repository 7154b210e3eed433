package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.Context;
import android.util.DisplayMetrics;

public class ABScreenHelper
{
  /** The screen's width and height in pixels and its density, as "WxH@dpi". */
  public static String getScreenInfo(Context context) {
    // Width and height follow the current orientation, so they swap on rotation.
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // For example 1080 by 1920 pixels at 480 dpi gives "1080x1920@480".
    return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
  }
}
