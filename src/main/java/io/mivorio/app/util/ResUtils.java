/*
 * Resolves colors, strings and pixel dimensions through AppContext's context. Results follow the
 * application's configuration, not any activity's theme.
 */
package io.mivorio.app.util;

import androidx.core.content.ContextCompat;

import app.util.AppContext;

/**
 * 通过Application Context读取资源
 */
public final class ResUtils {

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContext.getContext(), resId);
    }

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static int getDimen(int resId) {
        // The dimension is converted to whole pixels for the current density.
        return AppContext.getContext().getResources().getDimensionPixelSize(resId);
    }
}
