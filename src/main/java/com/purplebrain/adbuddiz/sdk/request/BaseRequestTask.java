package com.purplebrain.adbuddiz.sdk.request;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * A request to the SDK's server. Running it sends the request, and sends it again after a failure
 * for as long as shouldRetry says so.
 */
public abstract class BaseRequestTask implements Runnable
{
  /**
   * In milliseconds, used for both connecting and reading, so a single try may wait about 20 s.
   */
  private static final int TIMEOUT = 10000;

  /**
   * Called only after a failed try, never after a success; returning true makes run() try again at
   * once.
   */
  protected abstract boolean shouldRetry();

  /**
   * Any exception thrown here counts as a failed try, including ServerException and runtime
   * exceptions.
   */
  protected abstract void sendRequest()
    throws ServerException, IOException, JSONException;

  protected abstract String getName();

  @Override
  public void run() {
    // The first try always happens, whatever shouldRetry would say.
    do {
      try {
        sendRequest();
        return;
      } catch (Exception e) {
        // The failure is only logged and never reaches the caller; run() simply returns once
        // retries stop.
        Log.e("ABZ-" + getName(), "request failed", e);
      }
    } while (shouldRetry());
  }

  /** Opens the url and posts the body to it as JSON. */
  protected HttpURLConnection postRequest(String url, String body)
    throws IOException
  {
    // The caller owns the returned connection and must read or close it.
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setConnectTimeout(TIMEOUT);
    conn.setReadTimeout(TIMEOUT);
    conn.setRequestMethod("POST");
    conn.setDoOutput(true);
    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
    // Opening the output stream sends the request, so every setting above must come first.
    OutputStream out = conn.getOutputStream();
    try {
      // Encoded as UTF-8 to match the charset named in Content-Type.
      out.write(body.getBytes("UTF-8"));
    } finally {
      // Closed even when the write fails, so the stream is not left open.
      out.close();
    }
    return conn;
  }

  /** The response body, from the error stream for error codes; null when there is none. */
  protected String readResponse(HttpURLConnection conn)
    throws IOException
  {
    // Codes of 400 and up have their body on the error stream; getInputStream would throw for
    // them.
    InputStream in = (conn.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) ? conn.getErrorStream() : conn.getInputStream();
    // The error stream may be null when the server sent no body, which is returned as null.
    if (in == null)
      return null;
    try {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1)
        body.write(buffer, 0, read);
      // The body is decoded as UTF-8 whatever charset the server declared.
      return body.toString("UTF-8");
    } finally {
      in.close();
    }
  }
}
