// Stand-in for Aliyun OSS's ClientConfiguration: timeouts, concurrency and retries of the stand-in OSSClient.
package com.alibaba.sdk.android.oss;

/**
 * Keeps only four settings, read by OSSClient; the SDK's class has more.
 */
public class ClientConfiguration {
  int connectionTimeout = 60000;
  int socketTimeout = 60000;
  int maxConcurrentRequest = 5;
  int maxErrorRetry = 2;

  public void setConnectionTimeout(int connectionTimeout) {
    this.connectionTimeout = connectionTimeout;
  }

  public void setSocketTimeout(int socketTimeout) {
    this.socketTimeout = socketTimeout;
  }

  public void setMaxConcurrentRequest(int maxConcurrentRequest) {
    this.maxConcurrentRequest = maxConcurrentRequest;
  }

  public void setMaxErrorRetry(int maxErrorRetry) {
    this.maxErrorRetry = maxErrorRetry;
  }
}
