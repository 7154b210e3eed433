/*
 * Looks up the advertising id and the limit-ad-tracking flag once, on a background thread, and
 * lets callers poll for them. Each getter calls load first, so whichever getter runs first starts
 * the thread. Until loaded turns true, the getters return null and false. A failed lookup is
 * logged and still sets loaded, which leaves those defaults in place.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The advertising id, loaded once from Google Play services on a thread of its own; the first
 * call starts the loading.
 */
public class AdvertisingIdHelper
{
  /**
   * Guarded by the class lock in load, and never reset, so at most one thread is started.
   */
  private static boolean loading = false;
  private static volatile boolean loaded = false;
  private static volatile String advertisingId = null;
  private static volatile boolean limitAdTracking = false;

  private static synchronized void load(final Context context) {
    if (loading)
      return;
    loading = true;
    final Context appContext = context.getApplicationContext();
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
          advertisingId = info.getId();
          limitAdTracking = info.isLimitAdTrackingEnabled();
        } catch (Exception e) {
          Log.e("ABZ-AdvertisingId", "could not load the advertising id", e);
        }
        // Written after the fields above; since loaded is volatile, a reader that sees it true
        // also sees them.
        loaded = true;
      }
    }).start();
  }

  public static boolean isLoaded(Context context) {
    load(context);
    return loaded;
  }

  public static String getAdvertisingId(Context context) {
    load(context);
    return advertisingId;
  }

  public static boolean isLimitAdTrackingEnabled(Context context) {
    load(context);
    return limitAdTracking;
  }
}
