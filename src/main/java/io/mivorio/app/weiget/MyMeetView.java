/*
 * Keeps up to visibleCount adapter items stacked in the same spot. The last child is drawn on top
 * and is bound to adapter position 0, and deeper positions are inserted at index 0 beneath it.
 * updateChildren reconciles the children with the adapter and runs from setAdapter, from the data
 * observer and on the first layout. animateRemoveTop slides the top child away, removes it, clears
 * its transforms and scroll offsets, and reinserts it at the bottom rebound to position
 * visibleCount - 1. The animator field acts as a busy flag, so a second removal request is ignored
 * until the running one ends.
 */
package io.mivorio.app.weiget;

import android.animation.Animator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.Adapter;

/**
 * Adapter-based stack of views; the top view can be animated away and is then
 * recycled to the bottom of the stack.
 */
public class MyMeetView extends ViewGroup {
    public Adapter adapter;
    /**
     * Non-null only while a removal animation runs; cleared in onAnimationEnd.
     */
    public ViewPropertyAnimator animator;
    public View animatingView;
    public MeetDataSetObserver dataObserver = new MeetDataSetObserver();
    /**
     * Makes the first onLayout run updateChildren once. Views added by setAdapter before then were
     * measured while getWidth and getHeight were still 0.
     */
    public boolean firstLayout = true;
    /**
     * Upper bound on the number of children; also fixes the adapter position given to a recycled
     * top view.
     */
    public int visibleCount = 2;

    public MyMeetView(Context context) {
        super(context);
    }

    public MyMeetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMeetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyMeetView(Context context, AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Get the top view for operation
     *
     * @return view this method may return null
     */
    public View getTopView() {
        // Children later in the list draw over earlier ones, so the last index is the top of the
        // stack; null when there are no children.
        if (getChildCount() > 0) {
            return getChildAt(getChildCount() - 1);
        }
        return null;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (firstLayout) {
            firstLayout = false;
            updateChildren();
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = getWidth() - (getPaddingLeft() + getPaddingRight());
            int height = getHeight() - (getPaddingTop() + getPaddingBottom());
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            }
            // MATCH_PARENT gets an exact size; anything else may use up to the available space.
            int childWidthSpec = params.width == LayoutParams.MATCH_PARENT ?
                    MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            int childHeightSpec = params.height == LayoutParams.MATCH_PARENT ?
                    MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            // OR-ing a mode constant with a size works because the mode sits in the top two bits
            // and the size in the low bits, so width 1080 with EXACTLY gives a spec whose size is
            // 1080.
            child.measure(childWidthSpec | width,
                    childHeightSpec | height);
            child.layout(0, 0, width, height);
        }
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
        updateChildren();
        requestLayout();
        postInvalidate();
    }

    public void animateRemoveTop() {
        // A request made while an animation runs is dropped, not queued.
        if (animator != null) {
            return;
        }
        if (getChildCount() > 0) {
            animatingView = getChildAt(getChildCount() - 1);
            // Moves the view up by 1.2 times its height, e.g. -600 px for a 500 px child, so it
            // clears its own top edge. It tilts by 3 degrees over 400 ms and speeds up as it goes.
            animator = animatingView.animate()
                    .translationY(-animatingView.getHeight() * 1.2f)
                    .rotation(3)
                    .setDuration(400)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animation.removeAllListeners();
                            if (animatingView != null) {
                                removeView(animatingView);
                                // Alpha 0 keeps the reused view hidden until addItem rebinds it
                                // and restores alpha 1; if it is not reinserted it stays detached
                                // and transparent.
                                animatingView.setAlpha(0f);
                                animatingView.setTranslationY(0f);
                                animatingView.setRotation(0f);
                                animatingView.setScrollY(0);
                                if (animatingView instanceof ViewGroup) {
                                    // Reset the scroll position along the first-child chain
                                    ViewGroup viewGroup = (ViewGroup) animatingView;
                                    // Only the first child at each level is reset, descending
                                    // until a leaf or an empty group.
                                    while (viewGroup.getChildCount() > 0) {
                                        View child = viewGroup.getChildAt(0);
                                        child.setScrollY(0);
                                        if (child instanceof ViewGroup) {
                                            viewGroup = (ViewGroup) child;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                // With the default visibleCount of 2, the view goes back at
                                // position 1 beneath the new top. When the adapter has fewer items
                                // than visibleCount, the stack shrinks by one.
                                if (adapter.getCount() >= visibleCount) {
                                    addItem(visibleCount - 1, animatingView);
                                }
                            }
                            // Clearing the busy flag allows the next animateRemoveTop call.
                            animator = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            animator.start();
        }
    }

    /**
     * Each adapter change notification reconciles the children and schedules a new layout and
     * redraw.
     */
    public class MeetDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            updateChildren();
            requestLayout();
            postInvalidate();
        }
    }

    /**
     * Re-draw all the views according to the given adapter
     */
    public final void updateChildren() {
        if (adapter == null || adapter.isEmpty()) {
            removeAllViewsInLayout();
        } else {
            int old = getChildCount();
            // For example, 5 items with visibleCount 2 give 2 children, and 1 item gives 1.
            int newCount = Math.min(adapter.getCount(), visibleCount);
            int i;
            if (old > newCount) {
                // Shrinking: the top newCount children are rebound to positions 0 upward, then the
                // surplus is removed from index 0. With old 2 and newCount 1, child 1 gets
                // position 0 and child 0 is removed.
                for (i = 0; i < newCount; i++) {
                    View item = getChildAt(old - i - 1);
                    // The view returned by getView is discarded, so an adapter must rebind the
                    // passed view in place for the change to show.
                    adapter.getView(i, item, this);
                }
                // The surplus children are the bottom ones
                for (i = newCount; i < old; i++) {
                    removeViewAt(0);
                }
            } else if (old < newCount) {
                // Growing: with old 1 and newCount 2, the existing child gets position 0 and
                // addItem inserts position 1 at index 0, beneath it.
                for (i = 0; i < old; i++) {
                    View item = getChildAt(old - i - 1);
                    adapter.getView(i, item, this);
                }
                for (i = old; i < newCount; i++) {
                    addItem(i, null);
                }
            } else {
                for (i = 0; i < old; i++) {
                    View item = getChildAt(old - i - 1);
                    adapter.getView(i, item, this);
                }
            }
        }
    }

    /**
     * Binds the adapter view for the given position and inserts it beneath the
     * existing children.
     *
     * @param item the view to recycle, may be null
     */
    public final void addItem(int position, View item) {
        View newChild = adapter.getView(position, item, this);
        // Measured and laid out here because addViewInLayout below does not request a layout;
        // before the first layout, width and height are 0.
        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heightPadding = getPaddingTop() + getPaddingBottom();
        int width = getWidth() - widthPadding;
        int height = getHeight() - heightPadding;
        LayoutParams params = newChild.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = params.width == LayoutParams.MATCH_PARENT ?
                MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        int childHeightSpec = params.height == LayoutParams.MATCH_PARENT ?
                MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        newChild.measure(childWidthSpec | width,
                childHeightSpec | height);
        newChild.layout(0, 0, width, height);
        addViewInLayout(newChild, 0, params, true);
        if (item != null) {
            // Undoes the alpha 0 set on a recycled view in onAnimationEnd.
            item.setAlpha(1f);
        }
    }
}
