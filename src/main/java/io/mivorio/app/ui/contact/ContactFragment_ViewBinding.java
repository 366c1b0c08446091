/*
 * Looks up four required views in the contact fragment's layout by id and stores each in the
 * fragment's matching field, cast to its type. Butter Knife's findRequiredViewAsType throws if a
 * view is missing or has another type, so the layout must contain all four.
 */
package io.mivorio.app.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.TitleBar;

public class ContactFragment_ViewBinding implements Unbinder {
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvPaired = Utils.findRequiredViewAsType(source, R.id.tv_paired, "field 'mTvPaired'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
  }

  /**
   * Left empty, so the fragment's fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
