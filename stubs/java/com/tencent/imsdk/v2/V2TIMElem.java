// Stand-in for Tencent IM's V2TIMElem: base of the message elements, with the transfer progress of a download.
package com.tencent.imsdk.v2;

public class V2TIMElem {
  public static class V2ProgressInfo {
    private final long currentSize;
    private final long totalSize;

    V2ProgressInfo(long currentSize, long totalSize) {
      this.currentSize = currentSize;
      this.totalSize = totalSize;
    }

    public long getCurrentSize() {
      return currentSize;
    }

    public long getTotalSize() {
      return totalSize;
    }
  }
}
