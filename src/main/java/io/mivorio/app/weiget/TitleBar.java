/*
 * A top bar built on QMUITopBarLayout. Its three constructors only forward to the parent, so all
 * behaviour and XML attributes come from that class.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 标题栏：返回按钮、标题、右侧文字/图标按钮
 */
public class TitleBar extends QMUITopBarLayout {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
