/*
 * Builds rounded state-list backgrounds. Each createSelector overload narrows to the next: one
 * colour, then a pressed and a normal colour, then two drawables. The single-colour form derives
 * the pressed colour with ColorUtils.darken, and the disabled state always uses a grey rounded
 * rect of radius 10.
 */
package update.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 用于生成选择器背景
 */
public class DrawableUtils {
    public static StateListDrawable createSelector(Drawable pressed, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        // Order matters: StateListDrawable uses the first matching entry, so enabled-and-pressed
        // must come before enabled. The empty state set goes last and catches everything else,
        // which here is the disabled state.
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                pressed);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normal);

        // disabled
        GradientDrawable disabled = createRoundRect(10, Color.GRAY);
        drawable.addState(new int[0], disabled);
        return drawable;
    }

    /**
     * The radius is in pixels, and the colour is set as a solid fill.
     */
    public static GradientDrawable createRoundRect(int raidus, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(raidus);
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }

    public static StateListDrawable createSelector(int radius, int pressedColor, int color) {
        GradientDrawable pressedDrawable = createRoundRect(radius, pressedColor);
        GradientDrawable normalDrawable = createRoundRect(radius, color);
        return createSelector(pressedDrawable, normalDrawable);
    }

    public static StateListDrawable createSelector(int radius, int color) {
        int pressedColor = ColorUtils.darken(color);
        return createSelector(radius, pressedColor, color);
    }
}
