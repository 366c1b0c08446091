/*
 * Butter Knife binding for MineFragment. It stores the title bar, photo, nickname, completion text
 * and the auth and Q&A rows in the fragment's fields. It also gives five clickable views a
 * DebouncingOnClickListener that forwards to onViewClick, so rapid repeated taps are collapsed.
 * unbind leaves every field and listener in place.
 */
package io.mivorio.app.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.TitleBar;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // Reused for each clickable view in turn. Each listener gets the tapped view as its argument,
    // so reusing the variable does not mix up which view onViewClick sees.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_auth, "field 'mMoreAuth' and method 'onViewClick'");
    target.mMoreAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_qa, "field 'mMoreQa' and method 'onViewClick'");
    target.mMoreQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ll_like, ll_edit_info and tv_mine_index are wired for clicks only and not stored, so the
    // fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_info, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_index, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
