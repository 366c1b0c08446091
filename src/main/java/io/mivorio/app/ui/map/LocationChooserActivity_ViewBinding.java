package io.mivorio.app.ui.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.internal.DebouncingClickListener;
import binding.internal.ViewFinder;

import com.amap.api.maps.MapView;
import io.mivorio.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationChooserActivity_ViewBinding implements Unbinder {
  public LocationChooserActivity_ViewBinding(LocationChooserActivity target, View source) {
    target.mMapView = ViewFinder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mRvContent = ViewFinder.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlRefresh = ViewFinder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_send, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  public void unbind() {
  }
}
