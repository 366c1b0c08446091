/*
 * Sets ShowLocationActivity's mMapView from R.id.map, throwing if the layout lacks that view.
 */
package io.mivorio.app.ui.map;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import io.mivorio.app.R;

public class ShowLocationActivity_ViewBinding implements Unbinder {
  public ShowLocationActivity_ViewBinding(ShowLocationActivity target, View source) {
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  public void unbind() {
  }
}
