/*
 * Butter Knife binding that looks up the list and the refresh layout in the inflated view and
 * assigns them to SystemMessageActivity's fields. It fails with a descriptive error if either view
 * is missing or has the wrong type, and unbind does nothing.
 */
package io.mivorio.app.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
