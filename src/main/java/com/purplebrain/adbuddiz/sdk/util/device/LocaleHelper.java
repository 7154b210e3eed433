/*
 * Gives the first, most preferred locale of the context's configuration as a string.
 */
package com.purplebrain.adbuddiz.sdk.util.device;

import android.content.Context;

public class LocaleHelper
{
  /** The user's locale, as "en_US". */
  public static String getLocale(Context context) {
    return context.getResources().getConfiguration().getLocales().get(0).toString();
  }
}
