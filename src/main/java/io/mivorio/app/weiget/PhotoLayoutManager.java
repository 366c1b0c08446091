/*
 * Lays out RecyclerView items on a grid whose cells are a third of the width. The first item
 * covers a 2×2 block at the top left, the second and third stack in the right column, and later
 * items continue in a row below. Every item is bound, measured exactly and placed in one pass on
 * each layout. There is no scrolling or recycling by visible range.
 */
package io.mivorio.app.weiget;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PhotoLayoutManager extends RecyclerView.LayoutManager {

    public PhotoLayoutManager() {
        // Auto-measure lets the RecyclerView size itself from the laid-out children. With the
        // cache disabled, children are remeasured each time.
        setAutoMeasureEnabled(true);
        setMeasurementCacheEnabled(false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter scraps any leftover children and lays out nothing.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // Pre-layout with no children has nothing to animate from, so it is skipped.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        // All children are scrapped and then re-added in adapter order by layoutItems.
        detachAndScrapAttachedViews(recycler);
        getItemCount();
        layoutItems(recycler, state);
    }

    /**
     * Cells ignore padding when sized. For a width of 300, cells are 100: item 0 at
     * (0,0)-(200,200), item 1 at (200,0)-(300,100), item 2 at (200,100)-(300,200), then items 3, 4
     * and 5 at x 0, 100 and 200 on y 200. offsetY stays fixed after item 2, so every later item
     * extends that same row.
     */
    public final void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int offsetY = getPaddingTop();
        int offsetX = getPaddingLeft();
        int itemWidth = getWidth() / 3;
        int count = getItemCount();
        Log.e("TAG", "itemCount:"+count);
        Log.e("TAG", "itemWidth:"+itemWidth);
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            int width = itemWidth;
            int height = width;
            if (i == 0) {
                width *= 2;
                height *= 2;
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + width, offsetY + height);
                offsetX += width;
            }else if (i == 1) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + width, offsetY + height);
                offsetY += height;
            }else if (i == 2) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + width, offsetY + height);
                offsetY += height;
                offsetX = getPaddingLeft();
            }else {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + width, offsetY + height);
                // height equals width here, so this advances by one cell.
                offsetX += height;
            }
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
