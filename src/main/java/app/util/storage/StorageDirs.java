/*
 * Checks whether external storage is mounted and resolves the shared Pictures directory for saved
 * images.
 */
package app.util.storage;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储目录
 */
public final class StorageDirs {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 图片保存目录（相册），以分隔符结尾
     */
    public static String getSaveDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
