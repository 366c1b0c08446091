/*
 * Binds the sex choice layout to SexChooseActivity. The six option views are looked up by id and
 * cast to their expected types into the activity's public fields. Only the next button gets a
 * click listener, which calls onNext. A missing or mistyped view fails the lookup with an
 * exception naming the field, and unbind is empty.
 */
package io.mivorio.app.ui.sexchoose;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class SexChooseActivity_ViewBinding implements Unbinder {
  public SexChooseActivity_ViewBinding(final SexChooseActivity target, View source) {

    View view;
    target.mBtnMan = Utils.findRequiredViewAsType(source, R.id.btn_man, "field 'mBtnMan'", Button.class);
    target.mBtnWoman = Utils.findRequiredViewAsType(source, R.id.btn_woman, "field 'mBtnWoman'", Button.class);
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'mIvMan'", ImageView.class);
    target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'mIvWoman'", ImageView.class);
    target.mLlMan = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'mLlMan'", LinearLayout.class);
    target.mLlWoman = Utils.findRequiredViewAsType(source, R.id.ll_woman, "field 'mLlWoman'", LinearLayout.class);
    // The next button is not kept as a field. The debounced listener stops a quick double tap from
    // opening two confirmation dialogs.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
