/*
 * Binds SearchSchoolActivity to its layout by storing the required input field, refresh layout and
 * RecyclerView in the activity's fields. It must run before the activity's bindListeners uses
 * them, and each lookup throws if its id is missing or has the wrong type.
 */
package io.mivorio.app.ui.searchschool;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchSchoolActivity_ViewBinding implements Unbinder {

  public SearchSchoolActivity_ViewBinding(SearchSchoolActivity target, View source) {

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  /**
   * Nothing is released here; the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
