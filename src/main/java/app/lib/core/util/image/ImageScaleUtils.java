/*
 * Computes display sizes for chat thumbnails, either from raw image dimensions or from the decoded
 * bounds of a drawable resource.
 */
package app.lib.core.util.image;

import android.graphics.BitmapFactory;

import app.util.AppContext;

/**
 * 聊天缩略图的显示尺寸
 */
public final class ImageScaleUtils {

    public static class ScaledSize {
        public int width;
        public int height;
    }

    /**
     * 保持宽高比，使长边不超过maxWH、短边不小于minWH（极端比例时以maxWH为准）
     */
    public static ScaledSize computeScaledSize(int srcW, int srcH, int maxWH, int minWH) {
        ScaledSize size = new ScaledSize();
        // Unknown or invalid dimensions fall back to a minWH square.
        if (srcW <= 0 || srcH <= 0) {
            size.width = minWH;
            size.height = minWH;
            return size;
        }
        // The long side is fitted shrink-only, then the short side gets a floor. For 400x100 with
        // max 200 and min 80, scale 0.5 leaves 50, so it is raised to 0.8, giving 320x80, capped
        // to 200x80.
        float scale = Math.min(1f, (float) maxWH / Math.max(srcW, srcH));
        if (Math.min(srcW, srcH) * scale < minWH) {
            scale = (float) minWH / Math.min(srcW, srcH);
        }
        size.width = Math.min(maxWH, Math.round(srcW * scale));
        size.height = Math.min(maxWH, Math.round(srcH * scale));
        return size;
    }

    /**
     * 图片资源按宽度maxLength缩放后的{宽, 高}；resize为false时只缩小不放大
     */
    public static int[] getResSize(int maxLength, int resId, boolean resize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header. If decoding fails, that side falls back to maxLength.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(AppContext.getContext().getResources(), resId, options);
        int width = options.outWidth > 0 ? options.outWidth : maxLength;
        int height = options.outHeight > 0 ? options.outHeight : maxLength;
        if (resize || width > maxLength) {
            // For 300x600 with maxLength 150, 600*150/300 gives 300, so the result is 150x300.
            height = Math.round(height * (float) maxLength / width);
            width = maxLength;
        }
        return new int[]{width, height};
    }
}
