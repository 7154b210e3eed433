/*
 * Sends device and app details as JSON to the config URL in one POST and passes the HTTP outcome
 * to a listener. buildRequestBody first waits up to about a second for the advertising id and then
 * fills the fields. sendRequest posts that body and reports every status. It passes a non-empty
 * 200 body on as config and turns any 5xx into a ServerException. Host-lookup, connect and timeout
 * failures are reported as status -1 before they propagate.
 */
package com.purplebrain.adbuddiz.sdk.request;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.UrlProvider;
import com.purplebrain.adbuddiz.sdk.util.AdvertisingIdHelper;
import com.purplebrain.adbuddiz.sdk.util.AppKeyHelper;
import com.purplebrain.adbuddiz.sdk.util.TimeHelper;
import com.purplebrain.adbuddiz.sdk.util.device.ABScreenHelper;
import com.purplebrain.adbuddiz.sdk.util.device.CarrierHelper;
import com.purplebrain.adbuddiz.sdk.util.device.ConnectionHelper;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceInfoHelper;
import com.purplebrain.adbuddiz.sdk.util.device.LocaleHelper;
import com.purplebrain.adbuddiz.sdk.util.device.NetworkHelper;
import com.purplebrain.adbuddiz.sdk.util.device.OrientationProvider;
import com.purplebrain.adbuddiz.sdk.util.device.OsVersionHelper;
import com.purplebrain.adbuddiz.sdk.util.device.WifiStateHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdateTask extends BaseRequestTask
{
  /**
   * Must be set through setListener before sendRequest runs, because every path in sendRequest
   * calls it without a null check.
   */
  private ConfigListener listener;

  @Override
  protected boolean shouldRetry() {
    // Declines retries for this request through the base task's retry hook.
    return false;
  }

  public void setListener(ConfigListener listener) {
    this.listener = listener;
  }

  private String buildRequestBody()
    throws JSONException
  {
      Context context = AdBuddiz.getActivity();

      JSONObject json = new JSONObject();

      json.put("tm", TimeHelper.getTime(context));

      // wait for advertising id
      long maxDelay = 1000L;
      // Polls every 10 ms, so at most 100 counted sleeps (1000 / 10) pass before the fields are
      // read. If the id is still not loaded, whatever getAdvertisingId returns at that point is
      // sent.
      long currentDelay = 0L;
      while ((!AdvertisingIdHelper.isLoaded(context)) && (currentDelay < maxDelay))
      {
          try
          {
              Thread.sleep(10L);
              currentDelay += 10L;
          }
          catch (InterruptedException e)
          {
              // An interrupted sleep does not add to currentDelay, so it does not count toward the
              // one-second limit.
              continue;
          }
      }

      json.put("or", OrientationProvider.getOrientation().name());
      json.put("p", context.getPackageName());
      json.put("pk", AppKeyHelper.getAppKey(context));
      json.put("a", CarrierHelper.getCarrier(context));
      // Read only after the wait above, so both advertising fields see the loaded state whenever
      // it arrived in time.
      json.put("ai", AdvertisingIdHelper.getAdvertisingId(context));
      json.put("lat", AdvertisingIdHelper.isLimitAdTrackingEnabled(context));
      json.put("uw", WifiStateHelper.isUsingWifi(context));
      json.put("no", NetworkHelper.getNetworkOperator(context));
      json.put("non", NetworkHelper.getNetworkOperatorName(context));
      json.put("c", ConnectionHelper.getConnectionType(context));
      json.put("l", LocaleHelper.getLocale(context));
      json.put("v", OsVersionHelper.getOsVersion());
      json.put("s", ABScreenHelper.getScreenInfo(context));
      json.put("ma", DeviceInfoHelper.getManufacturer());
      json.put("mo", DeviceInfoHelper.getModel());
      json.put("cp", DeviceInfoHelper.getCpu());
      json.put("sv", AdBuddiz.getVersion());
      json.put("st", AdBuddiz.getType());

      return json.toString();
  }

  @Override
  protected void sendRequest()
    throws ServerException, IOException, JSONException
  {
    HttpURLConnection conn = null;
    try
    {
      conn = postRequest(UrlProvider.getConfigUrl(), buildRequestBody());

      int code = conn.getResponseCode();
      String responseBody = readResponse(conn);

      // The listener gets every status, including 4xx, before any body handling.
      this.listener.onResponse(code, responseBody);

      // A non-200 status below 500, for example 404, only reaches onResponse and neither delivers
      // config nor throws.
      if (code == HttpURLConnection.HTTP_OK)
      {
        if ((responseBody != null) && (responseBody.length() > 0))
          this.listener.onConfigReceived(responseBody);
      }
      else if (code >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
        throw new ServerException("Server Error : " + code);
      }
    }
    catch (UnknownHostException exception)
    {
      // These three network failures are reported as status -1 with no body, then rethrown so the
      // caller still sees them. Other IOExceptions skip onResponse entirely.
      this.listener.onResponse(-1, null);
      throw exception;
    } catch (ConnectException exception) {
      this.listener.onResponse(-1, null);
      throw exception;
    } catch (SocketTimeoutException exception) {
      this.listener.onResponse(-1, null);
      throw exception;
    }
    finally
    {
      // conn stays null when postRequest throws, so there is nothing to disconnect in that case.
      if (conn != null)
        conn.disconnect();
    }
  }

  @Override
  protected String getName() {
    return "UpdateConf";
  }
}
