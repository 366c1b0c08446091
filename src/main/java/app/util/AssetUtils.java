/*
 * Helpers for reading text assets, choosing a cache directory and saving bitmaps there as JPEG
 * files. Failures return null instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * assets读取、缓存目录与图片保存
 */
public final class AssetUtils {

    /**
     * 缓存根目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public static File getCacheDir(Context context) {
        File dir = null;
        // The external cache is used only while storage is mounted. getExternalCacheDir may still
        // return null, hence the fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 以UTF-8读取assets文件，失败时返回null
     */
    public static String readAsset(AssetManager assets, String name) {
        try (InputStream in = assets.open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after all bytes are read, keeps multibyte characters that straddle an
            // 8 KB buffer boundary intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 把图片存为缓存目录下的jpg文件，失败时返回null
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        // A null bitmap returns null before any file is created.
        if (bitmap == null) {
            return null;
        }
        File file = new File(getCacheDir(context), "img_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
