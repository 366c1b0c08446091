// Stand-in for Tencent IM's V2TIMDownloadCallback: result and progress of a file download.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback extends V2TIMCallback {
  void onProgress(V2TIMElem.V2ProgressInfo progressInfo);
}
