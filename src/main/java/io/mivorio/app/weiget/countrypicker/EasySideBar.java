/*
 * Draws a vertical strip of index labels ("#" and A to Z by default) and reports which label the
 * finger is over. onMeasure fits the labels into the view height by shrinking the text, then
 * computes the touch box and the first baseline. onTouchEvent maps the touch y to a label and
 * calls the listener either while pressing and moving or only on release. onDraw enlarges, fades
 * and pushes out the labels near the touch point using getItemScale. Setters that change layout
 * call requestLayout, so onMeasure recomputes these values before the next draw.
 */
package io.mivorio.app.weiget.countrypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import io.mivorio.app.R;

public class EasySideBar extends View {

  public static final String[] DEFAULT_INDEX_ITEMS = {"#", "A", "B", "C", "D", "E", "F", "G", "H",
      "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

  public String[] indexItems;
  public int textColor;
  public float textSize;
  public float maxOffset;
  /**
   * 0 centre, 1 left, 2 right, matching the Paint alignment chosen in initPaint and setTextAlign.
   */
  public int textAlign;
  /**
   * 0 places the strip against the right edge, 1 against the left.
   */
  public int position;
  public int viewWidth, viewHeight;
  /**
   * -1 while no touch is in progress; getItemScale then returns 0 for every item.
   */
  public int selectedIndex = -1;
  public float itemHeight;
  public float maxTextWidth;
  /**
   * Touch y measured from the top of the label block, set by getIndexByY and read by getItemScale.
   */
  public float touchY = -1;
  public float startY;
  public float totalHeight;
  public Paint paint;
  public RectF bounds = new RectF();
  public boolean pressed = false;
  public boolean lazyRespond = false;
  public OnSelectIndexItemListener listener;
  public DisplayMetrics displayMetrics;

  public EasySideBar(Context context) {
    this(context, null);
  }

  public EasySideBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EasySideBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    displayMetrics = context.getResources().getDisplayMetrics();
    textColor = context.getResources().getColor(R.color.text_color_black);
    maxOffset = dpToPx(86);
    position = 0;
    textAlign = 0;
    textSize = spToPx(10);
    indexItems = DEFAULT_INDEX_ITEMS;
    initPaint();
  }

  public final void initPaint() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(textColor);
    paint.setTextSize(textSize);
    switch (textAlign) {
      case 0:
        paint.setTextAlign(Paint.Align.CENTER);
        break;
      case 1:
        paint.setTextAlign(Paint.Align.LEFT);
        break;
      case 2:
        paint.setTextAlign(Paint.Align.RIGHT);
        break;
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (int i = 0; i < indexItems.length; i++) {
      float y = startY + itemHeight * i;
      float itemScale = getItemScale(i);
      float x = 0;
      // The label under the finger stays fully opaque, while neighbours fade as they grow; text
      // size reaches twice the base at scale 1.
      paint.setAlpha(i == selectedIndex ? 255 : (int) (255 * (1 - itemScale)));
      paint.setTextSize(textSize + textSize * itemScale);
      // On the left side labels are pushed right by up to maxOffset; on the right side they are
      // pushed left, in both cases away from the edge.
      if (position == 1) {
        switch (textAlign) {
          case 0:
            x = getPaddingLeft() + maxTextWidth / 2.0f + maxOffset * itemScale;
            break;
          case 1:
            x = getPaddingLeft() + maxOffset * itemScale;
            break;
          case 2:
            x = getPaddingLeft() + maxTextWidth + maxOffset * itemScale;
            break;
        }
      } else {
        switch (textAlign) {
          case 0:
            x = getWidth() - getPaddingRight() - maxTextWidth / 2.0f - maxOffset * itemScale;
            break;
          case 1:
            x = getWidth() - getPaddingRight() - maxTextWidth - maxOffset * itemScale;
            break;
          case 2:
            x = getWidth() - getPaddingRight() - maxOffset * itemScale;
            break;
        }
      }
      canvas.drawText(indexItems[i], x, y, paint);
    }
    // Restores base alpha and size, so measuring and the next frame start from the unscaled paint.
    paint.setAlpha(255);
    paint.setTextSize(textSize);
  }


  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    Paint.FontMetrics fm = paint.getFontMetrics();
    itemHeight = fm.bottom - fm.top;
    totalHeight = indexItems.length * itemHeight;
    // shrink the text until all items fit into the view height
    while (viewHeight > 0 && totalHeight >= viewHeight) {
      // textSize itself is lowered, so the shrunk size also holds for drawing; the viewHeight > 0
      // guard stops an endless loop when no height is given. E.g. 27 labels at 20px rows need
      // 540px, so in a 500px view the text shrinks until a row is under about 18.5px.
      textSize -= 1;
      paint.setTextSize(textSize);
      fm = paint.getFontMetrics();
      itemHeight = fm.bottom - fm.top;
      totalHeight = indexItems.length * itemHeight;
    }
    for (String str : indexItems) {
      maxTextWidth = Math.max(maxTextWidth, paint.measureText(str));
    }

    float left = position == 1 ? 0 : viewWidth - maxTextWidth - getPaddingRight();
    float right =
        position == 1 ? getPaddingLeft() + left + maxTextWidth : 1.6843096E7f;
    float top = viewHeight / 2 - totalHeight / 2.0f;
    bounds.set(left, top, right, top + totalHeight);

    // Baseline of the first label: the top of the centred block, plus half the row height minus
    // half the glyph height, minus the negative ascent, so the text sits vertically centred in its
    // row.
    startY = viewHeight / 2 - indexItems.length * itemHeight / 2.0f
        + (itemHeight / 2.0f - (fm.descent - fm.ascent) / 2.0f)
        - fm.ascent;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // With no labels there is nothing to index, so the event gets the default handling.
    if (indexItems.length == 0) {
      return super.onTouchEvent(event);
    }
    float y = event.getY();
    float x = event.getX();
    // Computed before the action switch, so every branch sees the label under the finger.
    selectedIndex = getIndexByY(y);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (bounds.contains(x, y)) {
          pressed = true;
          if (!lazyRespond && listener != null) {
            listener.onIndexSelected(selectedIndex, indexItems[selectedIndex]);
          }
          invalidate();
          return true;
        } else {
          selectedIndex = -1;
          // Returning false on a down outside the box means this view receives no further events
          // of that gesture.
          return false;
        }
      case MotionEvent.ACTION_MOVE:
        if (pressed && !lazyRespond && listener != null) {
          listener.onIndexSelected(selectedIndex, indexItems[selectedIndex]);
        }
        invalidate();
        return true;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // In lazy mode the listener hears only the label under the finger when it lifts or the
        // gesture is cancelled.
        if (lazyRespond && listener != null) {
          listener.onIndexSelected(selectedIndex, indexItems[selectedIndex]);
        }
        selectedIndex = -1;
        pressed = false;
        invalidate();
        return true;
    }
    return super.onTouchEvent(event);
  }

  public final int getIndexByY(float y) {
    // Offsets y by the top of the vertically centred block; touches above the block give index 0
    // and touches below give the last index. E.g. 27 labels of 10px in a 470px view start at 100,
    // so y = 135 gives touchY 35 and index 3, "C".
    touchY = y
        - (getHeight() / 2 - totalHeight / 2.0f);
    if (touchY <= 0) {
      return 0;
    }
    int index = (int) (touchY / itemHeight);
    return index >= indexItems.length ? indexItems.length - 1 : index;
  }

  // enlargement of an item, falling off with its distance from the touch point
  public final float getItemScale(int currentIndex) {
    if (selectedIndex != -1) {
      // d is the distance from the touch point to this label's centre in item heights, and scale
      // is 1 - d²/16, which reaches 0 four items away. E.g. itemHeight 10 and touchY 25 give label
      // 2 (centre 25) a scale of 1, label 0 (d = 2) 0.75, and label 6 0.
      float scale = Math.abs(touchY - (currentIndex * itemHeight + itemHeight / 2)) / itemHeight;
      return Math.max(1 - scale * scale / 16f, 0);
    }
    return 0;
  }

  public void setIndexItems(String[] indexItems) {
    this.indexItems = indexItems;
    // The item count changes the row height and the touch box, which only onMeasure recomputes.
    requestLayout();
  }


  public void setTextAlign(int align) {
    if (textAlign == align) {
      return;
    }
    // Unlike initPaint, an unknown value is rejected here before textAlign changes.
    switch (align) {
      case 0:
        paint.setTextAlign(Paint.Align.CENTER);
        break;
      case 1:
        paint.setTextAlign(Paint.Align.LEFT);
        break;
      case 2:
        paint.setTextAlign(Paint.Align.RIGHT);
        break;
      default:
        throw new IllegalArgumentException(
            "the alignment must be TEXT_ALIGN_CENTER, TEXT_ALIGN_LEFT or TEXT_ALIGN_RIGHT");
    }
    textAlign = align;
    invalidate();
  }

  public void setPosition(int position) {
    if (position == 0 || position == 1) {
      this.position = position;
      // Relayout is needed because the side of the touch box is computed in onMeasure.
      requestLayout();
    } else {
      throw new IllegalArgumentException(
          "the position must be POSITION_RIGHT or POSITION_LEFT");
    }
  }


  public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
    listener = onSelectIndexItemListener;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
    paint.setColor(textColor);
    invalidate();
  }

  public void setMaxOffset(int maxOffset) {
    // The argument is in dp and is stored in pixels.
    this.maxOffset = dpToPx(maxOffset);
    invalidate();
  }

  public final float dpToPx(int dpValue) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
  }

  public final float spToPx(int spValue) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, displayMetrics);
  }


  /**
   * 是否延迟响应滑动事件，默认为false,如果是true,那么滑动事件将在抬起鼠标时触发
   */
  public void setLazyRespond(boolean lazyRespond) {
    this.lazyRespond = lazyRespond;
  }

  public interface OnSelectIndexItemListener {

    /**
     * index is the position in the current labels and tag is that label's text.
     */
    void onIndexSelected(int index, String tag);
  }
}
