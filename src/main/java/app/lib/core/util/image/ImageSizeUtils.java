/*
 * Reads an image file's pixel size without loading its pixels.
 */
package app.lib.core.util.image;

import android.graphics.BitmapFactory;

import java.io.File;

public final class ImageSizeUtils {

    /**
     * 只解码边界，返回{宽, 高}，无法解码时为null
     */
    public static int[] getImageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Non-positive bounds mean the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
