/*
 * Resolves per-user cache folders for chat images and sounds, creating them on demand; paths are
 * rebuilt on every call, so they follow whichever user UserStore currently holds.
 */
package app.im;

import android.text.TextUtils;

import app.user.UserStore;

import app.util.AppContext;
import app.util.AssetUtils;

import io.mivorio.app.data.model.UserInfo;

import java.io.File;

public class ImFileCache {
  public static File getUserDir() {
    UserInfo user = UserStore.getUser();
    if (user != null && !TextUtils.isEmpty(user.getUserId())) {
      return new File(AssetUtils.getCacheDir(AppContext.getContext()), user.getUserId());
    } else {
      // With no user or an empty user id, files land directly in the shared cache directory.
      return AssetUtils.getCacheDir(AppContext.getContext());
    }
  }

  public static File getSoundDir() {
    File dir = new File(getUserDir(), "sound");
    if (!dir.exists()){
      dir.mkdirs();
    }

    return dir;
  }

  public static File getImageDir() {
    File dir = new File(getUserDir(), "image");
    if (!dir.exists()){
      dir.mkdirs();
    }

    return dir;
  }

  /**
   * Resolves the path only; the file itself may not exist.
   */
  public static File getImageFile(String path) {
    return new File(getImageDir(), path);
  }

  public static File getSoundFile(String path) {
    return new File(getSoundDir(), path);
  }
}
