/*
 * Measures and empties the app's internal and external cache directories, and turns the byte total
 * into a short readable size. getCacheSize adds the recursive sizes of both directories and passes
 * the sum to formatSize. clearCache deletes everything beneath both directories but keeps the
 * directories themselves. A null external cache directory counts as zero bytes and is skipped when
 * clearing.
 */
package io.mivorio.app.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存目录的大小与清理
 */
public final class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Steps through units of 1024 and formats with Locale.US so the decimal point is always a dot:
     * 1023 gives "1023B", and 1536 gives "1.5KB".
     */
    public static String formatSize(double size) {
        if (size < 1024) {
            return String.format(Locale.US, "%.0fB", size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / 1024 / 1024);
        }
        return String.format(Locale.US, "%.1fGB", size / 1024 / 1024 / 1024);
    }

    /**
     * Sums file lengths recursively. A null or absent path counts as 0, and a directory that
     * cannot be listed (listFiles returns null) adds nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Works depth-first so each subdirectory is emptied before its own delete call, because
     * File.delete does not remove a non-empty directory. The directory passed in is left in place.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
