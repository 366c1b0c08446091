// Stand-in for Aliyun OSS's ClientException: the request did not reach the server or got no answer.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
  public ClientException(String message, Throwable cause) {
    super(message, cause);
  }
}
