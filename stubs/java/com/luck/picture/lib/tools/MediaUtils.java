// Stands in for PictureSelector 2.5.x's media helpers.
package com.luck.picture.lib.tools;

public class MediaUtils {
    /** A picture more than three times as tall as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
