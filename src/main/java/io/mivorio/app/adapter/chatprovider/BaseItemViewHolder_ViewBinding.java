/*
 * Fills the time and content-frame fields of a BaseItemViewHolder. Subclass bindings call this
 * constructor first and then set their own fields.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class BaseItemViewHolder_ViewBinding implements Unbinder {
  public BaseItemViewHolder_ViewBinding(BaseItemViewHolder target, View source) {
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used only in that error.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
