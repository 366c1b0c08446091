/*
 * Colour helpers on packed ARGB ints. darken scales each RGB channel by 0.8 and keeps alpha, so
 * 200 becomes 160. isLight tests weighted brightness above 180, so white counts as light and pure
 * red (about 76) does not.
 */
package update.util;

import android.graphics.Color;

public class ColorUtils {
    // 将颜色加深
    public static int darken(int color) {
        return Color.argb(
                Color.alpha(color),
                (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f),
                (int) (Color.blue(color) * 0.8f));
    }

    // 是否为浅色
    public static boolean isLight(int color) {
        return Color.red(color) * 0.299f +
                Color.green(color) * 0.587f +
                Color.blue(color) * 0.114f >
                180.0f;
    }
}
