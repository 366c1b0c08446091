/*
 * Butter Knife binding that fills ChooseOccupationActivity's group and sub-item list fields from
 * the inflated view. It throws if either view is missing or has the wrong type, and unbind does
 * nothing.
 */
package io.mivorio.app.ui.occupation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class ChooseOccupationActivity_ViewBinding implements Unbinder {
  public ChooseOccupationActivity_ViewBinding(ChooseOccupationActivity target, View source) {
    target.mRvContent1 = Utils.findRequiredViewAsType(source, R.id.rv_content_1, "field 'mRvContent1'", RecyclerView.class);
    target.mRvContent2 = Utils.findRequiredViewAsType(source, R.id.rv_content_2, "field 'mRvContent2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
