/*
 * A panel whose height is forced from currentHeight in onMeasure, opened to keyboardHeight or
 * closed to 0, with or without an animation. keyboardHeight starts from a stored preference, or
 * 200 dp if none is stored. It is updated whenever the soft keyboard reports being shown, and the
 * panel then collapses at once. expanded makes show and hide return early when they are called
 * twice in a row.
 */
package io.mivorio.app.weiget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.user.KeyboardListener;
import app.util.DisplayUtils;
import io.mivorio.app.util.PrefsUtil;

public class KeyboardLayoutView extends FrameLayout implements KeyboardListener.KeyboardStateListener {
    /**
     * currentHeight is the height applied in onMeasure, and the animators step it frame by frame.
     */
    private int currentHeight = 0;
    private int keyboardHeight;
    private int animDuration = 200;
    private boolean expanded;
    private ValueAnimator animator;

    public KeyboardLayoutView(Context context) {
        super(context);
        initView();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void show(boolean animation) {
        if (expanded) {
            return;
        }
        expanded = true;
        // A hide animation that is cancelled here still fires its end listener, which sets GONE.
        // Setting VISIBLE after the cancel undoes that.
        cancelAnimator();
        setVisibility(VISIBLE);
        if (animation) {
            // The animation starts from the current height, so reversing partway through continues
            // from where the panel is.
            animator = ValueAnimator.ofInt(currentHeight, keyboardHeight);
            animator.setIntValues();
            animator.setDuration(animDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentHeight = (int) animation.getAnimatedValue();
                    requestLayout();
                }
            });
            animator.start();
        } else {
            currentHeight = keyboardHeight;
            requestLayout();
        }
    }

    public void hide(boolean animation) {
        if (!expanded) {
            return;
        }
        expanded = false;
        cancelAnimator();
        if (animation) {
            // The panel stays visible while it shrinks and only becomes GONE when the animation
            // ends.
            setVisibility(VISIBLE);
            animator = ValueAnimator.ofInt(currentHeight, 0);
            animator.setIntValues();
            animator.setDuration(animDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(GONE);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentHeight = (int) animation.getAnimatedValue();
                    requestLayout();
                }
            });
            animator.start();
        } else {
            currentHeight = 0;
            setVisibility(GONE);
            requestLayout();
        }
    }

    public void toggle() {
        if (expanded) {
            hide(true);
        } else {
            show(true);
        }
    }

    public KeyboardLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeyboardLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public KeyboardLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height the parent offers is replaced by an exact currentHeight, so the animation
        // controls the height fully.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));
    }

    private void initView() {
        // This view is passed to a KeyboardListener as its state listener; the created object is
        // not kept in a field.
        keyboardHeight = PrefsUtil.getInt("keyboard-height", DisplayUtils.dpToPx(200f));
        new KeyboardListener(this, this);
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Update listeners are removed before cancel, so a cancelled animation cannot write
            // currentHeight again.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onKeyboardStateChanged(boolean shown, int height) {
        if (shown) {
            // The reported keyboard height becomes the target for the next show, so the panel
            // matches the keyboard. The calling thread is paused 200 ms before the panel collapses
            // without animation.
            keyboardHeight = height;
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            hide(false);
        }
    }
}
