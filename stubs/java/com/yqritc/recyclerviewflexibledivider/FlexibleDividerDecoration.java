// Stands in for the flexible divider library (not served): draws one coloured line after each item but the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected enum DividerType {
        DRAWABLE, COLOR
    }

    /** The app's one built divider gives a colour and a size (the app's own DividerDecoration is never built). */
    protected DividerType mDividerType = DividerType.COLOR;
    protected VisibilityProvider mVisibilityProvider;
    protected PaintProvider mPaintProvider;
    protected ColorProvider mColorProvider;
    protected DrawableProvider mDrawableProvider;
    protected SizeProvider mSizeProvider;
    protected boolean mPositionInsideItem;
    private final Paint mPaint = new Paint();

    protected FlexibleDividerDecoration(Builder builder) {
        mVisibilityProvider = builder.mVisibilityProvider;
        mSizeProvider = builder.mSizeProvider;
        // Only the visibility, size and colour providers are copied from the builder; the
        // library's builder also carries paint and drawable providers, and with no colour it falls
        // back to the theme's list divider drawable.
        mColorProvider = builder.mColorProvider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            mPaint.setColor(mColorProvider.dividerColor(position, parent));
            mPaint.setStrokeWidth(mSizeProvider.dividerSize(position, parent));
            c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(v);
        if (hasDivider(position, parent)) {
            setItemOffsets(rect, position, parent);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        // The last item never gets a divider here; the library's builder offers showLastDivider()
        // to draw one under it as well.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1
                && !mVisibilityProvider.shouldHideDivider(position, parent);
    }

    protected boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        private ColorProvider mColorProvider;
        private SizeProvider mSizeProvider;
        private VisibilityProvider mVisibilityProvider = (position, parent) -> false;

        public Builder(Context context) {
        }

        public T color(final int color) {
            mColorProvider = (position, parent) -> color;
            return (T) this;
        }

        public T size(final int size) {
            mSizeProvider = (position, parent) -> size;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        protected void checkBuilderParams() {
        }
    }
}
