// Stand-in for Aliyun OSS's OSSClient: PUTs a file to {endpoint}/{bucket}/{key} on the REST stand-in server, which keeps it.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sends each upload as one plain HTTP PUT with no request signing, on a pool of
 * maxConcurrentRequest threads whose idle threads end after ten seconds.
 */
public class OSSClient {
  private final String endpoint;
  private final OSSStsTokenCredentialProvider credentialProvider;
  private final ClientConfiguration conf;
  private final ThreadPoolExecutor executor;

  public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
    this.endpoint = endpoint;
    this.credentialProvider = credentialProvider;
    this.conf = conf == null ? new ClientConfiguration() : conf;
    int threads = Math.max(1, this.conf.maxConcurrentRequest);
    executor = new ThreadPoolExecutor(threads, threads, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    executor.allowCoreThreadTimeOut(true);
  }

  /** Uploads on a worker thread; the callbacks run there too. A failed connection is tried again up to maxErrorRetry times. */
  public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
    // The SDK hands back an OSSAsyncTask to wait on or cancel; this gives the caller nothing.
    executor.execute(new Runnable() {
      @Override
      public void run() {
        for (int attempt = 0; ; attempt++) {
          try {
            put(request);
            callback.onSuccess(request, new PutObjectResult());
            return;
          } catch (ServiceException e) {
            callback.onFailure(request, null, e);
            return;
          } catch (IOException e) {
            if (attempt >= conf.maxErrorRetry) {
              callback.onFailure(request, new ClientException(e.getMessage(), e), null);
              return;
            }
          }
        }
      }
    });
  }

  /**
   * The SDK puts the bucket in the host name; this builds endpoint/bucket/key, encoding each key
   * segment and keeping its slashes.
   */
  public String presignPublicObjectURL(String bucketName, String objectKey) {
    StringBuilder url = new StringBuilder(endpoint).append('/').append(encode(bucketName));
    for (String part : objectKey.split("/", -1)) {
      url.append('/').append(encode(part));
    }
    return url.toString();
  }

  private void put(PutObjectRequest request) throws IOException, ServiceException {
    File file = new File(request.getUploadFilePath());
    long total = file.length();
    String type = URLConnection.guessContentTypeFromName(file.getName());
    HttpURLConnection c = (HttpURLConnection) new URL(presignPublicObjectURL(request.getBucketName(), request.getObjectKey())).openConnection();
    try {
      c.setConnectTimeout(conf.connectionTimeout);
      c.setReadTimeout(conf.socketTimeout);
      c.setRequestMethod("PUT");
      c.setDoOutput(true);
      c.setFixedLengthStreamingMode(total);
      c.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
      c.setRequestProperty("x-oss-security-token", credentialProvider.getSecurityToken());
      OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
      try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
        byte[] buf = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buf)) != -1; ) {
          out.write(buf, 0, n);
          done += n;
          if (progress != null) {
            progress.onProgress(request, done, total);
          }
        }
      }
      int code = c.getResponseCode();
      if (code / 100 != 2) {
        throw new ServiceException("HTTP " + code + " " + c.getResponseMessage());
      }
    } finally {
      c.disconnect();
    }
  }

  private static String encode(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
