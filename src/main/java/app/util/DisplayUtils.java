/*
 * Converts dp and sp to pixels using the system display metrics; dpToPx and dp are aliases of
 * dp2px.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp与px的换算，以及屏幕宽度
 */
public final class DisplayUtils {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, which gives 5.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
