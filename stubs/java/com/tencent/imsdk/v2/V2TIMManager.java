// Stand-in for Tencent IM's V2TIMManager: the session, relayed to the REST stand-in server (POST {app base URL}im-relay/<op>).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.image.ApiConfig;

/**
 * Routes every SDK call as a job on the single im-relay thread, which POSTs JSON with the user's
 * ID and UserSig to the app server and hands results to callbacks on the main looper. Unlike the
 * Tencent SDK, which keeps its own server connection, new messages arrive here only through a
 * one-second poll started after login. Login first skips whatever the relay already holds, and
 * each poll tick then feeds the message listeners and the conversation manager.
 */
public class V2TIMManager {
  public static final int V2TIM_STATUS_LOGINED = 1;
  public static final int V2TIM_STATUS_LOGINING = 2;
  public static final int V2TIM_STATUS_LOGOUT = 3;

  static final int ERR_PARSE_RESPONSE_FAILED = 6001;
  static final int ERR_FILE_TRANS_UPLOAD_FAILED = 6008;
  static final int ERR_FILE_TRANS_DOWNLOAD_FAILED = 6009;
  static final int ERR_HTTP_REQ_FAILED = 6010;
  static final int ERR_SDK_NOT_LOGGED_IN = 6014;
  static final int ERR_SVR_ACCOUNT_USERSIG_EXPIRED = 70001;

  static final Gson gson = new Gson();
  /** One thread runs every relay call in order, and the poll. */
  static final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
    @Override
    public Thread newThread(Runnable r) {
      Thread t = new Thread(r, "im-relay");
      t.setDaemon(true);
      return t;
    }
  });

  private static final V2TIMManager instance = new V2TIMManager();

  private volatile int status = V2TIM_STATUS_LOGOUT;
  volatile String userID;
  private volatile String userSig;
  private long afterSeq;
  private ScheduledFuture<?> poller;

  private V2TIMManager() {
  }

  public static V2TIMManager getInstance() {
    return instance;
  }

  public static V2TIMMessageManager getMessageManager() {
    return V2TIMMessageManager.instance;
  }

  public static V2TIMConversationManager getConversationManager() {
    return V2TIMConversationManager.instance;
  }

  public static V2TIMOfflinePushManager getOfflinePushManager() {
    return V2TIMOfflinePushManager.instance;
  }

  public int getLoginStatus() {
    return status;
  }

  public void login(final String userID, final String userSig, V2TIMCallback callback) {
    status = V2TIM_STATUS_LOGINING;
    run(new Job<Object>() {
      @Override
      public Object run() throws RelayException {
        if (poller != null) {
          poller.cancel(false);
          poller = null;
        }
        V2TIMManager.this.userID = userID;
        V2TIMManager.this.userSig = userSig;
        status = V2TIM_STATUS_LOGINING;
        try {
          call("login", new JsonObject());
          // what was already there is history, not news
          afterSeq = 0;
          for (V2TIMMessage m : poll()) {
            afterSeq = Math.max(afterSeq, m.seq);
          }
        } catch (RelayException e) {
          drop();
          throw e;
        }
        status = V2TIM_STATUS_LOGINED;
        poller = io.scheduleWithFixedDelay(new Runnable() {
          @Override
          public void run() {
            receive();
          }
        }, 1, 1, TimeUnit.SECONDS);
        return null;
      }
    }, callback);
  }

  public void logout(V2TIMCallback callback) {
    status = V2TIM_STATUS_LOGOUT;
    run(new Job<Object>() {
      @Override
      public Object run() {
        drop();
        return null;
      }
    }, callback);
  }

  private void drop() {
    status = V2TIM_STATUS_LOGOUT;
    userID = null;
    userSig = null;
    if (poller != null) {
      poller.cancel(false);
      poller = null;
    }
  }

  private List<V2TIMMessage> poll() throws RelayException {
    JsonObject body = new JsonObject();
    body.addProperty("afterSeq", afterSeq);
    return messages(call("poll", body));
  }

  /** A poll tick: hands what came in to the message listeners, then tells the conversation listener. */
  private void receive() {
    if (status != V2TIM_STATUS_LOGINED) {
      return;
    }
    final List<V2TIMMessage> list;
    try {
      list = poll();
    } catch (RelayException e) {
      return; // the next tick tries again; a refused UserSig has logged out already
    }
    if (list.isEmpty()) {
      return;
    }
    Set<String> peers = new HashSet<>();
    for (V2TIMMessage m : list) {
      afterSeq = Math.max(afterSeq, m.seq);
      peers.add(m.getUserID());
    }
    main(new Runnable() {
      @Override
      public void run() {
        for (V2TIMMessage m : list) {
          for (V2TIMAdvancedMsgListener l : V2TIMMessageManager.instance.listeners) {
            l.onRecvNewMessage(m);
          }
        }
      }
    });
    V2TIMConversationManager.instance.notifyChanged(peers);
  }

  // ---- plumbing shared by the managers ----

  static class RelayException extends Exception {
    final int code;

    RelayException(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  interface Job<T> {
    T run() throws RelayException;
  }

  interface Progress {
    void on(long current, long total);
  }

  static void main(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  static <T> void run(final Job<T> job, final V2TIMValueCallback<T> callback) {
    io.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final T value = job.run();
          if (callback != null) {
            main(new Runnable() {
              @Override
              public void run() {
                callback.onSuccess(value);
              }
            });
          }
        } catch (final RelayException e) {
          if (callback != null) {
            main(new Runnable() {
              @Override
              public void run() {
                callback.onError(e.code, e.getMessage());
              }
            });
          }
        }
      }
    });
  }

  static void run(final Job<Object> job, final V2TIMCallback callback) {
    run(job, callback == null ? null : new V2TIMValueCallback<Object>() {
      @Override
      public void onSuccess(Object o) {
        callback.onSuccess();
      }

      @Override
      public void onError(int code, String desc) {
        callback.onError(code, desc);
      }
    });
  }

  /** One relay call for the logged-in user; answers the reply's data. */
  static JsonElement call(String op, JsonObject body) throws RelayException {
    if (instance.status == V2TIM_STATUS_LOGOUT) {
      throw new RelayException(ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }
    body.addProperty("userID", instance.userID);
    body.addProperty("userSig", instance.userSig);
    JsonObject reply;
    try {
      byte[] json = gson.toJson(body).getBytes("UTF-8");
      ByteArrayOutputStream answer = new ByteArrayOutputStream();
      http("POST", ApiConfig.getBaseUrl() + "im-relay/" + op, new ByteArrayInputStream(json), json.length, answer, null);
      reply = gson.fromJson(answer.toString("UTF-8"), JsonObject.class);
    } catch (IOException e) {
      throw new RelayException(ERR_HTTP_REQ_FAILED, String.valueOf(e.getMessage()));
    } catch (RuntimeException e) {
      throw new RelayException(ERR_PARSE_RESPONSE_FAILED, String.valueOf(e.getMessage()));
    }
    int code = reply.get("code").getAsInt();
    if (code != 0) {
      // A refused UserSig just ends the session here, with no listener told; the Tencent SDK
      // instead reports the expired signature to its SDK listener.
      if (code == ERR_SVR_ACCOUNT_USERSIG_EXPIRED) {
        instance.drop();
      }
      throw new RelayException(code, reply.has("msg") ? reply.get("msg").getAsString() : "");
    }
    return reply.get("data");
  }

  static JsonObject peer(String userID) {
    JsonObject body = new JsonObject();
    body.addProperty("peer", userID);
    return body;
  }

  static List<V2TIMMessage> messages(JsonElement data) {
    return Arrays.asList(gson.fromJson(data, V2TIMMessage[].class));
  }

  /** Puts the file on the server; answers its GET URL. */
  static String upload(String path, Progress progress) throws RelayException {
    File file = new File(path);
    String name = file.getName();
    String url = ApiConfig.getBaseUrl() + "im-files/" + UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
    try (InputStream in = new FileInputStream(file)) {
      http("PUT", url, in, file.length(), null, progress);
      return url;
    } catch (IOException e) {
      throw new RelayException(ERR_FILE_TRANS_UPLOAD_FAILED, String.valueOf(e.getMessage()));
    }
  }

  static void download(final String url, final String path, final V2TIMDownloadCallback callback) {
    run(new Job<Object>() {
      @Override
      public Object run() throws RelayException {
        File file = new File(path);
        File part = new File(path + ".part");
        if (file.getParentFile() != null) {
          file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(part)) {
          http("GET", url, null, 0, out, new Progress() {
            @Override
            public void on(final long current, final long total) {
              if (callback == null) {
                return;
              }
              main(new Runnable() {
                @Override
                public void run() {
                  callback.onProgress(new V2TIMElem.V2ProgressInfo(current, total));
                }
              });
            }
          });
        } catch (IOException | RuntimeException e) {
          part.delete();
          throw new RelayException(ERR_FILE_TRANS_DOWNLOAD_FAILED, String.valueOf(e.getMessage()));
        }
        if (!part.renameTo(file)) {
          throw new RelayException(ERR_FILE_TRANS_DOWNLOAD_FAILED, "cannot write " + path);
        }
        return null;
      }
    }, callback);
  }

  static String fileName(String url) {
    return url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
  }

  /** One HTTP exchange: sends body (if any), copies the answer into sink (if any); progress follows the body, else the answer. */
  static void http(String method, String url, InputStream body, long length, OutputStream sink, Progress progress) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    try {
      c.setConnectTimeout(15000);
      c.setReadTimeout(15000);
      c.setRequestMethod(method);
      if (body != null) {
        c.setDoOutput(true);
        c.setFixedLengthStreamingMode(length);
        c.setRequestProperty("Content-Type", sink != null ? "application/json; charset=utf-8" : "application/octet-stream");
        try (OutputStream out = c.getOutputStream()) {
          copy(body, out, length, progress);
        }
      }
      if (c.getResponseCode() / 100 != 2) {
        throw new IOException("HTTP " + c.getResponseCode() + " " + url);
      }
      try (InputStream in = c.getInputStream()) {
        copy(in, sink, c.getContentLength(), body == null ? progress : null);
      }
    } finally {
      c.disconnect();
    }
  }

  private static void copy(InputStream in, OutputStream out, long total, Progress progress) throws IOException {
    byte[] buf = new byte[8192];
    long done = 0;
    for (int n; (n = in.read(buf)) != -1; ) {
      if (out != null) {
        out.write(buf, 0, n);
      }
      done += n;
      if (progress != null && total > 0) {
        progress.on(done, total);
      }
    }
  }
}
