/*
 * Fills the activity's mRefreshView and mRvContent from the inflated layout.
 * findRequiredViewAsType throws if srl_refresh or rv_content is missing or has another view type,
 * so both fields are non-null once this constructor returns.
 */
package io.mivorio.app.ui.blacklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding implements Unbinder {
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
