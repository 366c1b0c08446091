/*
 * UI callback receiving nearby POIs one page at a time; pois is null when the search failed.
 */
package app.poi.search;

import com.amap.api.services.core.PoiItem;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.ToastView;

import java.util.List;

public interface PoiPresenter extends PresenterHolder<PoiView>, ToastView {

    void showPois(List<PoiItem> pois, boolean isFirstPage);
}
