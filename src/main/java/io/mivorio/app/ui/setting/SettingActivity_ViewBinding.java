/*
 * Wires the settings layout to SettingActivity. It looks up six rows by id, stores the update and
 * cache rows in the activity's public fields, and routes every row's click to the single
 * onViewClick handler, which tells the rows apart by view id. Each lookup throws at once, naming
 * the field or method, if the id is missing from the layout. unbind does nothing, so fields and
 * listeners stay set for the activity's lifetime.
 */
package io.mivorio.app.ui.setting;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.SettingItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.siv_check_update, "field 'mSivCheckUpdate' and method 'onViewClick'");
    target.mSivCheckUpdate = Utils.castView(view, R.id.siv_check_update, "field 'mSivCheckUpdate'", SettingItemView.class);
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap cannot open two dialogs or pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_cache, "field 'mSivCache' and method 'onViewClick'");
    target.mSivCache = Utils.castView(view, R.id.siv_cache, "field 'mSivCache'", SettingItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Rows from here on are not stored in fields; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.siv_black_list, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_logout, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_contact_service, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_rules, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
