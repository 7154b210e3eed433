package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

public class AppKeyHelper
{
  /** The publisher key, from the "adbuddiz.publisher_key" setting. */
  public static String getAppKey(Context context) {
    // Null when the setting is missing from the manifest.
    return MetaDataHelper.getString(context, "adbuddiz.publisher_key");
  }
}
