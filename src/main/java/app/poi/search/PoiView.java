/*
 * Request the UI makes for a page of POIs near a point.
 */
package app.poi.search;

import com.amap.api.services.core.LatLonPoint;

import app.base.mvp.Presenter;

public interface PoiView extends Presenter {
    void searchNearby(LatLonPoint point, boolean isFirstPage);
}
