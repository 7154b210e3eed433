package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class UrlProvider
{
  /** The config URL, from the "adbuddiz.config_url" setting. */
  public static String getConfigUrl() {
    // Needs AdBuddiz.setActivity to have been called, or this throws.
    return MetaDataHelper.getString(AdBuddiz.getActivity(), "adbuddiz.config_url");
  }
}
