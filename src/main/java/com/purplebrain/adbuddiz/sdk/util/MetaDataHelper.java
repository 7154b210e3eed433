package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK's settings from the application's meta-data in the manifest.
 */
public class MetaDataHelper
{
  /** The setting's value, or null when it is not set. */
  public static String getString(Context context, String name) {
    try {
      // metaData is null when the application declares no meta-data at all.
      Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      return (metaData == null) ? null : metaData.getString(name);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
