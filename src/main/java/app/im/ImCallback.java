/*
 * Adapts the SDK's plain, value and download callbacks into one type: every SDK error becomes an
 * ApiException passed to onFail, and both success shapes end in onSuccess(T).
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.net.ApiException;
import app.user.ImHeartbeat;

public abstract class ImCallback<T> implements V2TIMCallback,V2TIMSendCallback<T>, V2TIMDownloadCallback {

  @Override
  public final void onError(int code, String msg) {
    // Error code 6014 restarts the heartbeat, and the failure is still reported below.
    if (code == 6014) {
      ImHeartbeat.restartHeartbeat();
    }
    onFail(new ApiException(code,msg));
  }


  @Override
  public void onSuccess() {
    onSuccess(null);
  }

  public abstract void onFail(ApiException e);

  @Override
  public void onProgress(int progress) {

  }

  @Override
  public final void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
    // Turns byte counts into a whole percent, e.g. 512 of 2048 gives 25.
    onProgress((int) (v2ProgressInfo.getCurrentSize()*1.0f/v2ProgressInfo.getTotalSize()*100));
  }

}
