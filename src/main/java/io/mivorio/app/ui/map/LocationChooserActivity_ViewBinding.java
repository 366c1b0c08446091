/*
 * Wires LocationChooserActivity to its layout: the map, list and refresh views are written into
 * its public fields. The back and send buttons both send clicks to onViewClick, which tells them
 * apart by view id. Each lookup throws if the layout lacks that id, and DebouncingOnClickListener
 * drops rapid repeat taps, so one tap on send calls finish only once.
 */
package io.mivorio.app.ui.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LocationChooserActivity_ViewBinding implements Unbinder {
  public LocationChooserActivity_ViewBinding(LocationChooserActivity target, View source) {
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  public void unbind() {
  }
}
