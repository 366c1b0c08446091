package io.mivorio.app.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.d_2;

import io.mivorio.app.R;

import io.mivorio.app.weiget.TitleBar;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    View view;
    target.mTitleBar = d_2.b(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvPhoto = d_2.b(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvNickName = d_2.b(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvComplete = d_2.b(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view = d_2.a(source, R.id.ll_more_auth, "field 'mMoreAuth' and method 'onViewClick'");
    target.mMoreAuth = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    view = d_2.a(source, R.id.ll_more_qa, "field 'mMoreQa' and method 'onViewClick'");
    target.mMoreQa = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    view = d_2.a(source, R.id.ll_like, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    view = d_2.a(source, R.id.ll_edit_info, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    view = d_2.a(source, R.id.tv_mine_index, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }
}
