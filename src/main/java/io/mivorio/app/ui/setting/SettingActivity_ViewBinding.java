package io.mivorio.app.ui.setting;

import android.view.View;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.d_2;

import io.mivorio.app.R;

import io.mivorio.app.weiget.SettingItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {

    View view;
    view = d_2.a(source, R.id.siv_check_update, "field 'mSivCheckUpdate' and method 'onViewClick'");
    target.mSivCheckUpdate = d_2.a(view, R.id.siv_check_update, "field 'mSivCheckUpdate'", SettingItemView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClick(view);
      }
    });
    view = d_2.a(source, R.id.siv_cache, "field 'mSivCache' and method 'onViewClick'");
    target.mSivCache = d_2.a(view, R.id.siv_cache, "field 'mSivCache'", SettingItemView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClick(view);
      }
    });
    view = d_2.a(source, R.id.siv_black_list, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClick(view);
      }
    });
    view = d_2.a(source, R.id.siv_logout, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClick(view);
      }
    });
    view = d_2.a(source, R.id.siv_contact_service, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClick(view);
      }
    });
    view = d_2.a(source, R.id.siv_rules, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
