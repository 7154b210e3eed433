/*
 * A checked exception with a message, one that BaseRequestTask.sendRequest may throw and run logs
 * before asking shouldRetry.
 */
package com.purplebrain.adbuddiz.sdk.request;

public class ServerException extends Exception
{
  public ServerException(String message) {
    super(message);
  }
}
