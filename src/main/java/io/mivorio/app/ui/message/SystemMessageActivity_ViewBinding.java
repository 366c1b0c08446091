package io.mivorio.app.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.d_2;

import io.mivorio.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    target.mRvContent = d_2.b(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mRefreshView = d_2.b(source, R.id.srl_refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
  }
}
