package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

/**
 * The SDK's own details, and the activity that it works on.
 */
public class AdBuddiz
{
  /**
   * Sent to the server with TYPE to describe this SDK build.
   */
  private static final String VERSION = "1.0.0";
  private static final String TYPE = "Android";

  /**
   * Null until setActivity is called; UrlProvider and OrientationProvider read it without a null
   * check.
   */
  private static Activity activity;

  /**
   * Must be called before a config URL or the orientation is asked for.
   */
  public static void setActivity(Activity activity) {
    AdBuddiz.activity = activity;
  }

  public static Activity getActivity() {
    return activity;
  }

  public static String getVersion() {
    return VERSION;
  }

  public static String getType() {
    return TYPE;
  }
}
