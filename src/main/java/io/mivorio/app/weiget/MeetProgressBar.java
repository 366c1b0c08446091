/*
 * Draws a thin vertical scrollbar for a NestedScrollView: a translucent rounded track the size of
 * the view and a white rounded thumb whose length and position follow the scroll view's viewport
 * and content heights. attachScrollView reads the sizes at once, registers for global layouts to
 * refresh contentHeight and viewportHeight, and installs a scroll listener that updates only
 * scrollTop. Each change calls postInvalidate, and onDraw computes the thumb from the three cached
 * ints and the size saved in onLayout.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import app.util.DisplayUtils;

/**
 * NestedScrollView 的滚动进度条
 */
public class MeetProgressBar extends View implements ViewTreeObserver.OnGlobalLayoutListener{

    public Paint bgPaint;
    public Paint progressPaint;

    public float viewWidth;
    public float viewHeight;

  /**
   * Cached from the scroll view in pixels: content height, visible height and scroll offset.
   * contentHeight 0 means no thumb is drawn.
   */
  public NestedScrollView scrollView;
  public int contentHeight = 0;
  public int viewportHeight = 0;
  public int scrollTop = 0;

    /**
     * Sizes used when the parent leaves width or height open: 3 dp wide and 60 dp tall.
     */
    public int defaultWidth = DisplayUtils.dp2px(3.0F);
    public int defaultHeight = DisplayUtils.dp2px(60.0F);

    public MeetProgressBar(Context context) {
        super(context);
        initPaints();
    }


    public MeetProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    public MeetProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    public MeetProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    /**
     * First detaches the previous scroll view's layout listener. A view holds one scroll-change
     * listener, so attaching replaces any listener the scroll view already had. Passing null only
     * detaches.
     */
    public void attachScrollView(NestedScrollView scrollView){
        detachScrollView();

        this.scrollView = scrollView;
        if(null != scrollView){
            // Reads the current sizes at once so the thumb is right even before the next layout
            // pass.
            onGlobalLayout();
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);

              scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                  scrollTop = scrollY;
                  postInvalidate();
                }
              });
        }
    }

    public void detachScrollView(){
        if(null != this.scrollView){
          this.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A corner radius of half the width rounds both ends into a pill.
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, viewWidth * 0.5f, viewWidth * 0.5f, bgPaint);

      if(contentHeight > 0){
        // The thumb's length is the visible fraction of the content, capped at 1, and its top is
        // the scrolled fraction. Content 2000, viewport 500, scrollTop 750 and bar height 60 give
        // a length of 0.25 × 60 = 15 and a top of 0.375 × 60 = 22.5, so the thumb spans 22.5 to
        // 37.5.
        float scrollHeightPercent = Math.min(1.0f, (viewportHeight * 1.0f / contentHeight));
        float scrollTopPercent = scrollTop * 1.0f / contentHeight;

        float offsetY = scrollTopPercent * viewHeight;

        canvas.drawRoundRect(0, offsetY, viewWidth, offsetY + scrollHeightPercent * viewHeight, viewWidth * 0.5f, viewWidth * 0.5f, progressPaint);
      }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * An AT_MOST spec becomes exactly the smaller of the default and the limit, an UNSPECIFIED
     * spec becomes exactly the default, and EXACTLY is kept. For height, AT_MOST 40 dp gives 40 dp
     * and AT_MOST 200 dp gives 60 dp.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(defaultWidth, MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.EXACTLY);
        } else if(widthMode == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY);
        } else if(heightMode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void initPaints(){
        bgPaint = new Paint();
        bgPaint.setColor(0x55000000);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(0xFFFFFFFF);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

  /**
   * Takes the content height from the scroll view's single child, so the scroll view must hold a
   * child whenever this runs with it attached.
   */
  @Override
  public void onGlobalLayout() {
    if(null != scrollView){
      contentHeight = scrollView.getChildAt(0).getMeasuredHeight();
      viewportHeight = scrollView.getHeight();
      scrollTop = scrollView.getScrollY();

      postInvalidate();
    }
  }
}
