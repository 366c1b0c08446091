/*
 * Detects whether the soft keyboard is open by measuring, on each global layout pass, how far the
 * visible window frame falls short of the root view's height, and reports only changes to a
 * listener. It also switches between the keyboard and an expandable panel, pinning the body's
 * height during the swap and restoring its weight afterwards. The constructor registers with the
 * view tree observer, so release must be called to unregister and drop the listener.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.util.AppContext;

import io.mivorio.app.weiget.KeyboardLayoutView;

/**
 * 键盘状态监听，键盘与面板切换
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Converts pixel gaps to dp so that the 200 dp threshold means the same on every screen
     * density.
     */
    private float density = 1;  //分辨率（每dp对应多少像素）

    /**
     * 内容区View
     */
    private View contentView;

    /**
     * 键盘是否处于展示状态
     */
    private boolean keyboardShown;

    /**
     * 事件监听
     */
    public interface KeyboardStateListener {
        /**
         * 键盘状态发生变化
         *
         * @param keyboardShown 键盘是否弹出
         * @param height        键盘高度
         */
        void onKeyboardStateChanged(boolean keyboardShown, int height);
    }

    private KeyboardStateListener listener;

    public KeyboardListener(Activity activity, KeyboardStateListener listener){
        this(activity.getWindow().getDecorView(), listener);
    }

    public KeyboardListener(View contentView, KeyboardStateListener listener){
        this.listener = listener;
        this.contentView = contentView; //content视图
        density = contentView.getResources().getDisplayMetrics().density;
        // Seeded from the current layout, so the first layout pass reports a change only if the
        // state really differs.
        keyboardShown = computeKeyboardShown(); //初始状态
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this); // 布局发生变化的监听
    }

    public void release(){
        listener = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * 内容区向下偏移量在一定范围内，表述键盘被唤起
     */
    private boolean computeKeyboardShown(){

        //可视区域
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        //键盘高度 = 内容高度即高度 - 可视区底部
        float keyboardHeight = contentView.getRootView().getHeight() - visibleRect.bottom;
        // Example: density 3, root height 2400 px and visible bottom 1500 px give a 900 px gap,
        // which is 300 dp and above 200, so the keyboard counts as shown.
        return keyboardHeight / density > 200;
    }

    /**
     * 判断键盘是否展示
     */
    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    public void onGlobalLayout() {

        //可视区域
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        //键盘高度 = 内容高度即高度 - 可视区底部
        int keyboardHeight = contentView.getRootView().getHeight() - visibleRect.bottom;

        // The int height is divided by a float density, so the comparison uses fractional dp, the
        // same as computeKeyboardShown.
        boolean shown = (keyboardHeight / density) > 200;

        // The height passed to the listener is in pixels, not dp.
        if (listener != null && shown != keyboardShown) {
            listener.onKeyboardStateChanged(shown, keyboardHeight);
        }
        keyboardShown = shown;
    }

    //延迟恢复布局权重
    public void resetLayoutWeight(LinearLayout linearLayout){
        linearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).weight = 1;
            }
        }, 200);
    }

    //锁住布局高度
    public void lockLayoutHeight(LinearLayout linearLayout){
        ((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).height = linearLayout.getHeight();
        ((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).weight = 0;
    }

    /**
     *  切换键盘
     */
    public void switchKeyboardPanel(
            EditText editText,
            LinearLayout body,
            KeyboardLayoutView extView
    ){
        if (isKeyboardShown()) {
            hideKeyboard(editText);
            // Fixing the body at its current pixel height with weight 0 stops it from resizing
            // while the keyboard closes and the panel changes. resetLayoutWeight gives it back
            // weight 1 after 200 ms.
            lockLayoutHeight(body);
            if (extView.isExpanded()) {
                extView.hide(false);
            } else {
                extView.show(true);
            }
            resetLayoutWeight(body);
        }else{
            // With no keyboard open, only the panel is flipped and the body layout is left alone.
            extView.toggle();
        }
    }

    public static void hideKeyboard(View editText){
        // Uses the application context, so editText only supplies the window token; if no input
        // service is returned the call does nothing.
        InputMethodManager inputManager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null){
            return;
        }
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }



}
