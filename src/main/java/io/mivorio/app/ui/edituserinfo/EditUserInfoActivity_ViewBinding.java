/*
 * Binds the edit-profile screen. The WeChat and nickname rows are only looked up, while the other
 * six rows also get click listeners. Every listener forwards to onViewClick, which switches on the
 * view id. Each view is found by id and cast to SettingItemView. A missing or wrongly typed view
 * throws an error that uses the given field description.
 */
package io.mivorio.app.ui.edituserinfo;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.SettingItemView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    View view;
    target.mSivWechat = Utils.findRequiredViewAsType(source, R.id.siv_wechat, "field 'mSivWechat'", SettingItemView.class);
    target.mSivNickName = Utils.findRequiredViewAsType(source, R.id.siv_nick_name, "field 'mSivNickName'", SettingItemView.class);
    // The view is found and cast in two steps so that the same reference can receive the click
    // listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.siv_birthday, "field 'mSivBirthday' and method 'onViewClick'");
    target.mSivBirthday = Utils.castView(view, R.id.siv_birthday, "field 'mSivBirthday'", SettingItemView.class);
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap opens
    // one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The height, weight, school, occupation and chat-style rows repeat the same find, cast and
    // listener pattern.
    view = Utils.findRequiredView(source, R.id.siv_height, "field 'mSivHeight' and method 'onViewClick'");
    target.mSivHeight = Utils.castView(view, R.id.siv_height, "field 'mSivHeight'", SettingItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_weight, "field 'mSivWieght' and method 'onViewClick'");
    target.mSivWieght = Utils.castView(view, R.id.siv_weight, "field 'mSivWieght'", SettingItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_school, "field 'mSivSchool' and method 'onViewClick'");
    target.mSivSchool = Utils.castView(view, R.id.siv_school, "field 'mSivSchool'", SettingItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_occupation, "field 'mSivOccupation' and method 'onViewClick'");
    target.mSivOccupation = Utils.castView(view, R.id.siv_occupation, "field 'mSivOccupation'", SettingItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_chat_style, "field 'mSivChatStyle' and method 'onViewClick'");
    target.mSivChatStyle = Utils.castView(view, R.id.siv_chat_style, "field 'mSivChatStyle'", SettingItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Left empty, so the fields and click listeners stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
