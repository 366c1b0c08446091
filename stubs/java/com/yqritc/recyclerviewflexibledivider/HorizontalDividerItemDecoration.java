// Stands in for the flexible divider's horizontal divider: a line under each item, inset by margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    private final int leftMargin;
    private final int rightMargin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int translationY = (int) child.getTranslationY();
        int size = getDividerSize(position, parent);
        Rect bounds = new Rect(parent.getPaddingLeft() + leftMargin + (int) child.getTranslationX(), 0,
                parent.getWidth() - parent.getPaddingRight() - rightMargin + (int) child.getTranslationX(), 0);
        boolean reverse = isReverseLayout(parent);
        if (mDividerType == DividerType.DRAWABLE) {
            bounds.top = reverse ? child.getTop() - params.topMargin - size + translationY
                    : child.getBottom() + params.bottomMargin + translationY;
            bounds.bottom = bounds.top + size;
        } else {
            bounds.top = reverse ? child.getTop() - params.topMargin - size / 2 + translationY
                    : child.getBottom() + params.bottomMargin + size / 2 + translationY;
            bounds.bottom = bounds.top;
        }
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        int size = getDividerSize(position, parent);
        outRect.set(0, isReverseLayout(parent) ? size : 0, 0, isReverseLayout(parent) ? 0 : size);
    }

    private int getDividerSize(int position, RecyclerView parent) {
        if (mSizeProvider != null) {
            return mSizeProvider.dividerSize(position, parent);
        }
        return mDrawableProvider.drawableProvider(position, parent).getIntrinsicHeight();
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int leftMargin;
        private int rightMargin;

        public Builder(Context context) {
            super(context);
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            checkBuilderParams();
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
