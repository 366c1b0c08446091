/*
 * Binds a PersonCenterActivity to its inflated layout. The constructor looks up each required view
 * by id under the given root and stores it in the activity's fields, including two ordered lists
 * of SettingItemView rows. It also attaches debounced click listeners: nine profile rows route to
 * onViewClick with the clicked view, and the add-question label routes to goQaAdd. It must run
 * after the layout is inflated, because each required lookup throws if the id is missing or the
 * view has another type. unbind does nothing, so the fields and listeners stay set afterwards.
 */
package io.mivorio.app.ui.personcenter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.SettingItemView;

public class PersonCenterActivity_ViewBinding implements Unbinder {

  /**
   * The target's fields are assigned directly, so they must be non-private; source is the root
   * view that every id is searched under.
   */
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    // One local is reused for each clickable view, since only the listener needs it after lookup.
    View view;

    target.mPbComplete = Utils.findRequiredViewAsType(source, R.id.pb_complete, "field 'mPbComplete'", ProgressBar.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mRvQa = Utils.findRequiredViewAsType(source, R.id.rv_qa, "field 'mRvQa'", RecyclerView.class);
    target.mTvQaTitle = Utils.findRequiredViewAsType(source, R.id.tv_qa_title, "field 'mTvQaTitle'", TextView.class);
    // The birthday row is looked up here for its click handler and again below for mInfoViews;
    // both lookups return the same view.
    view = Utils.findRequiredView(source, R.id.siv_birthday, "method 'onViewClick'");
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws, naming doClick and onViewClick in its message, if the clicked view is
        // not a SettingItemView; the nine row handlers all share this shape.
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_height, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_weight, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_school, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_occupation, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_chat_style, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_fitness, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_smoke, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_drink, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_pet, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(
            Utils.castParam(
                p0, "doClick", 0, "onViewClick", 0, SettingItemView.class));
      }
    });
    // goQaAdd takes no parameter, so no cast is needed here.
    view = Utils.findRequiredView(source, R.id.tv_qa_add, "method 'goQaAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQaAdd();
      }
    });
    // Required lookups throw rather than return null, so the null filter removes nothing and the
    // list always holds these eight rows in this order. The nick name and wechat rows are in the
    // list but get no click listener here.
    target.mInfoViews = Utils.listFilteringNull(
        new SettingItemView[] {
            Utils.findRequiredViewAsType(source, R.id.siv_nick_name, "field 'mInfoViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_birthday, "field 'mInfoViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_height, "field 'mInfoViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_weight, "field 'mInfoViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_school, "field 'mInfoViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_occupation, "field 'mInfoViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_chat_style, "field 'mInfoViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_wechat, "field 'mInfoViews'", SettingItemView.class)
        });
    // All four hobby rows also have click listeners above, so each appears both here and as an
    // onViewClick source.
    target.mHobbyViews = Utils.listFilteringNull(
        new SettingItemView[] {
            Utils.findRequiredViewAsType(source, R.id.siv_fitness, "field 'mHobbyViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_smoke, "field 'mHobbyViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_drink, "field 'mHobbyViews'", SettingItemView.class),
            Utils.findRequiredViewAsType(source, R.id.siv_pet, "field 'mHobbyViews'", SettingItemView.class)
        });
  }

  /**
   * Nothing is cleared, so the activity keeps its view references and the listeners stay attached
   * after unbinding.
   */
  @Override
  public void unbind() {
  }
}
