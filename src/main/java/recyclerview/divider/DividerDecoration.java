/*
 * Horizontal divider decoration for a RecyclerView, built on FlexibleDividerDecoration, that adds
 * per-position left and right insets. Builder holds a MarginProvider (zero on both sides by
 * default, or fixed values through setMargin) and hands it to the constructor. getDividerBound
 * places the divider rect below each item, or above it in a reversed layout, between those insets.
 * setItemOffsets reserves space of the same size, and getDividerSize supplies that size to both.
 */
package recyclerview.divider;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * 可设置左右边距的水平分割线
 */
public class DividerDecoration extends FlexibleDividerDecoration {
    /**
     * Read in getDividerBound for each position; set once from the builder.
     */
    public MarginProvider marginProvider;

    public DividerDecoration(Builder builder) {
        super(builder);
        marginProvider = Builder.getMarginProvider(builder);
    }

    // 计算分割线的绘制区域
    @Override
    public Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0,0,0,0);

        // The item's translation is added to the bounds so the divider moves with the item while
        // it is translated, as during item animations.
        float translationX = ViewCompat.getTranslationX(child);
        float translationY =  ViewCompat.getTranslationY(child);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Example: parent width 1080, no padding and setMargin(32, 32) give left 32 and right
        // 1048.
        bounds.left = parent.getPaddingLeft() + marginProvider.getLeftMargin(position, parent) + (int) translationX;
        bounds.right = parent.getWidth() - parent.getPaddingRight() - marginProvider.getRightMargin(position, parent) + (int) translationX;

        int size = getDividerSize(position, parent);

        boolean reverseLayout = isReverseLayout(parent);

        // A drawable divider gets a band of height size starting at the item's edge plus its
        // layout margin.
        if (mDividerType == FlexibleDividerDecoration.DividerType.DRAWABLE) {
            // drawable type divider
            if (reverseLayout) {
                bounds.bottom = child.getTop() - params.topMargin + (int) translationY;
                bounds.top = bounds.bottom - size;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin +(int) translationY;
                bounds.bottom = bounds.top + size;
            }
        } else {
            // Other types get a zero-height rect at the middle of the band, where a line with
            // stroke width size is centred. Example: size 4 puts top and bottom 2px past the
            // item's bottom margin.
            int halfSize = size / 2;
            if (reverseLayout) {
                bounds.top = child.getTop() - params.topMargin - halfSize + (int) translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + halfSize +(int) translationY;
            }
            bounds.bottom = bounds.top;
        }


        // When mPositionInsideItem is true, the rect moves back by size into the item's own area, matching the zero
        // offsets set below.
        if (mPositionInsideItem) {
            if (reverseLayout) {
                bounds.top += size;
                bounds.bottom += size;
            } else {
                bounds.top -= size;
                bounds.bottom -= size;
            }
        }

        return bounds;
    }

    /**
     * Size comes from the first non-null source in this order: paint stroke width, then mSizeProvider, then
     * drawable intrinsic height. If none is set it throws.
     */
    public final int getDividerSize(int position, RecyclerView parent) {
        // The stroke width is a float and is truncated, so 2.5 gives 2.
        if (this.mPaintProvider != null) {
            Paint paint = this.mPaintProvider.dividerPaint(position, parent);
            return (int) paint.getStrokeWidth();
        } else if (mSizeProvider != null) {
            return mSizeProvider.dividerSize(position, parent);
        } else if (this.mDrawableProvider != null) {
            Drawable drawable = this.mDrawableProvider.drawableProvider(position, parent);
            return drawable.getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
    }

    // 设置item的偏移
    @Override
    public void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // When mPositionInsideItem is true no space is reserved. Otherwise size pixels go above the item in a
        // reversed layout and below it otherwise.
        if (mPositionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (isReverseLayout(parent)) {
                int size = getDividerSize(position, parent);
                outRect.set(0, size, 0, 0);
            } else {
                int size = getDividerSize(position, parent);
                outRect.set(0, 0, 0, size);
            }
        }
    }

    /**
     * item之间的边距提供者
     */
    public interface MarginProvider {
        /**
         * Insets in pixels from the parent's padded left and right edges, for the divider at this
         * position.
         */
        int getLeftMargin(int position, RecyclerView parent);

        int getRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        /**
         * The default provider returns 0 on both sides, so the divider spans the full padded
         * width.
         */
        public MarginProvider marginProvider = new MarginProvider() {
            @Override
            public int getLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public DividerDecoration build() {
            checkBuilderParams();
            return new DividerDecoration(this);
        }

        /**
         * Wraps fixed left and right margins in a provider that ignores the position and the
         * parent.
         */
        public Builder setMargin(int leftMargin, int rightMargin) {
            return setMarginProvider(new MarginProvider() {
                @Override
                public int getLeftMargin(int position, RecyclerView parent) {
                    return leftMargin;
                }

                @Override
                public int getRightMargin(int position, RecyclerView parent) {
                    return rightMargin;
                }
            });
        }

        /**
         * Replaces any earlier provider, including one set by setMargin, so the last call wins.
         */
        public Builder setMarginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        /**
         * Static accessor the DividerDecoration constructor uses to read the provider.
         */
        public static MarginProvider getMarginProvider(Builder builder) {
            return builder.marginProvider;
        }
    }
}
