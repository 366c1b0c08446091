// Stand-in for Tencent IM's V2TIMImageElem: the picture of an image message, fetched from its URL on the server.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
  public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
  public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
  public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

  private final V2TIMMessage message;

  V2TIMImageElem(V2TIMMessage message) {
    this.message = message;
  }

  /** The sender's own file; empty elsewhere. */
  public String getPath() {
    return message.localPath == null ? "" : message.localPath;
  }

  /** The server keeps one file, so the three sizes are that file. */
  public List<V2TIMImage> getImageList() {
    List<V2TIMImage> list = new ArrayList<>();
    if (message.imageUrl != null) {
      for (int type : new int[] {V2TIM_IMAGE_TYPE_ORIGIN, V2TIM_IMAGE_TYPE_THUMB, V2TIM_IMAGE_TYPE_LARGE}) {
        list.add(new V2TIMImage(type));
      }
    }
    return list;
  }

  public class V2TIMImage {
    private final int type;

    V2TIMImage(int type) {
      this.type = type;
    }

    public int getType() {
      return type;
    }

    public String getUUID() {
      return V2TIMManager.fileName(message.imageUrl);
    }

    public int getWidth() {
      return message.imageWidth;
    }

    public int getHeight() {
      return message.imageHeight;
    }

    public void downloadImage(String path, V2TIMDownloadCallback callback) {
      V2TIMManager.download(message.imageUrl, path, callback);
    }
  }
}
