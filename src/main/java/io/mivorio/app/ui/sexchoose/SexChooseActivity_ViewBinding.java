package io.mivorio.app.ui.sexchoose;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.d_2;

import io.mivorio.app.R;

public class SexChooseActivity_ViewBinding implements Unbinder {
  public SexChooseActivity_ViewBinding(final SexChooseActivity target, View source) {

    View view;
    target.mBtnMan = d_2.b(source, R.id.btn_man, "field 'mBtnMan'", Button.class);
    target.mBtnWoman = d_2.b(source, R.id.btn_woman, "field 'mBtnWoman'", Button.class);
    target.mIvMan = d_2.b(source, R.id.iv_man, "field 'mIvMan'", ImageView.class);
    target.mIvWoman = d_2.b(source, R.id.iv_woman, "field 'mIvWoman'", ImageView.class);
    target.mLlMan = d_2.b(source, R.id.ll_man, "field 'mLlMan'", LinearLayout.class);
    target.mLlWoman = d_2.b(source, R.id.ll_woman, "field 'mLlWoman'", LinearLayout.class);
    view = d_2.a(source, R.id.btn_next, "method 'onNext'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
