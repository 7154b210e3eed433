/*
 * Callbacks for a config request's HTTP response code and body, and for the config it yields.
 */
package com.purplebrain.adbuddiz.sdk.request;

public interface ConfigListener
{
  void onResponse(int code, String body);

  void onConfigReceived(String config);
}
