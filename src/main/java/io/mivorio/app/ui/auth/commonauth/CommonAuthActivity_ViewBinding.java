/*
 * Connects a CommonAuthActivity to its layout. Both round buttons are looked up, cast to
 * QMUIRoundButton and given debouncing click listeners that pass the clicked view to onViewClick.
 * The example image, requirement text, query text and requirement container are bound as plain
 * fields. Each lookup is required, so a missing id or a view of another type throws during
 * binding.
 */
package io.mivorio.app.ui.auth.commonauth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CommonAuthActivity_ViewBinding implements Unbinder {
  public CommonAuthActivity_ViewBinding(final CommonAuthActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", QMUIRoundButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets onViewClick tell the two buttons apart by id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", QMUIRoundButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvExample = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'mIvExample'", ImageView.class);
    target.mTvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'mTvRequire'", TextView.class);
    target.mTvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'mTvQuery'", TextView.class);
    target.mLlRequire = Utils.findRequiredViewAsType(source, R.id.ll_require, "field 'mLlRequire'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
