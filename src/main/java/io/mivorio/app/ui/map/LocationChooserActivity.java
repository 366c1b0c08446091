/*
 * Lets the user pick a nearby place on a map and returns it to the activity that called start().
 * The first valid location fix centres the map and starts a nearby search. Later searches start
 * when the camera settles more than 50 m from selectedPoint, and load-more asks for further
 * results around that same point. Results fill poiItems, which backs LocationAdapter, and tapping
 * a row moves the camera and marks that row selected. On start the code checks the location
 * permission and the system location switch, showing a dialog and retrying until both allow
 * location.
 */
package io.mivorio.app.ui.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LocationAdapter;
import app.poi.search.PoiPresenter;
import app.poi.search.PoiPresenterImpl;
import app.poi.search.PoiView;
import io.mivorio.app.util.PermissionUtils;
import io.reactivex.functions.Consumer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import butterknife.ButterKnife;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class LocationChooserActivity extends BaseActivity<PoiView>
        implements PoiPresenter, AMap.OnMyLocationChangeListener, OnLoadMoreListener {

    /**
     * These three views are set by LocationChooserActivity_ViewBinding from R.id.map,
     * R.id.rv_content and R.id.srl_refresh, so they are null until binding has run.
     */
    public MapView mMapView;
    public RecyclerView mRvContent;
    public SmartRefreshLayout mSrlRefresh;

    public AMap aMap;
    public LocationAdapter adapter;
    /**
     * showPois changes this list in place and the row click handler reads it by adapter position,
     * so its order must match the rows on screen.
     */
    public List<PoiItem> poiItems;
    /**
     * Centre of the current search; it stays null until the first valid fix, and while it is null
     * neither camera moves nor load-more start a search.
     */
    public LatLonPoint selectedPoint;

    /**
     * The caller gets the picked PoiItem back in onActivityResult under the given request code.
     */
    public static void start(Activity activity, int request) {
        activity.startActivityForResult(new Intent(activity, LocationChooserActivity.class), request);
    }

    /**
     * Back and send with no row selected both end with RESULT_CANCELED; only send with a selection
     * returns RESULT_OK and the PoiItem as the "data" extra.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_send:
                PoiItem poi = adapter.getSelectedItem();
                if (poi == null) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", poi);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void bindListeners() {
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setScaleControlsEnabled(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        mRvContent.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        mSrlRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        // The MapView gets onCreate with the saved state before its AMap is read; initViews and
        // bindListeners both use aMap, so this must run before them.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
    }

    @Override
    public void initViews() {
        poiItems = new ArrayList<>();
        adapter = new LocationAdapter(poiItems);
        mRvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes straight into poiItems, which relies on the list and the
                // adapter rows staying in the same order.
                LatLonPoint point = poiItems.get(position).getLatLonPoint();
                // selectedPoint is moved to the tapped place before the camera animates. When the
                // camera settles there, onCameraChangeFinish measures about 0 m and skips a new
                // search, so a tap does not replace the list.
                selectedPoint = point;
                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(point.getLatitude(), point.getLongitude())));
                LocationChooserActivity.this.adapter.setSelectedPosition(position);
            }
        });
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng target = cameraPosition.target;
                LatLonPoint newPoint = new LatLonPoint(target.latitude, target.longitude);
                // Search again only once the map has moved more than 50 m away from the current point
                if (selectedPoint != null) {
                    float distance = AMapUtils.calculateLineDistance(target, new LatLng(selectedPoint.getLatitude(), selectedPoint.getLongitude()));
                    if (distance > 50F) {
                        selectedPoint = newPoint;
                        presenter.searchNearby(selectedPoint, true);
                    }
                }
            }
        });
        // The location layer is turned on at once, and again after permission is granted or
        // already held.
        applyLocationStyle();
        checkLocationPermission();
    }

    /**
     * A denied request shows a dialog whose button calls this method again, so the user is asked
     * until permission is granted. When system location is off, the dialog opens the settings
     * screen with request code 10001 instead.
     */
    public final void checkLocationPermission() {
        if (!PermissionUtils.hasLocationPermission(context)) {
            if (PermissionUtils.isLocationEnabled(context)) {
                new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle(R.string.hint)
                                    .setMessage(R.string.no_location)
                                    .addAction(0, R.string.query, QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, btn) -> {
                                        dialog.dismiss();
                                        checkLocationPermission();
                                    })
                                    .show();
                        } else {
                            applyLocationStyle();
                        }
                    }
                });
            } else {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.no_location)
                        .addAction(0, R.string.query, QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, btn) -> {
                            dialog.dismiss();
                            PermissionUtils.openLocationSettings(this, 10001);
                        })
                        .show();
            }
        } else {
            applyLocationStyle();
        }
    }

    public final void applyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // New fixes are requested every 2000 ms; onMyLocationChange receives them but acts only on
        // the first valid one.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(0);
        myLocationStyle.strokeColor(0x2000A8E1);
        myLocationStyle.radiusFillColor(0x2000A8E1);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_chooser;
    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {
    }

    @Override
    public PoiPresenterImpl createPresenter() {
        // The presenter receives this activity's context, the lifecycle transformer and the
        // activity itself.
        return new PoiPresenterImpl(context, lifecycleTransformer, this);
    }

    @Override
    public void onPresenterReady(PoiView presenter) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 10001 must match the code passed to openLocationSettings. If location is still off
            // on return, a toast is shown and the check stops; otherwise the permission check
            // carries on.
            case 10001:
                if (PermissionUtils.isLocationEnabled(context)) {
                    checkLocationPermission();
                } else {
                    showToastRes(R.string.no_location);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView needs each lifecycle call forwarded; here and in onPause, onResume and
        // onSaveInstanceState.
        mMapView.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only the first valid fix centres the map and starts the search
        if (selectedPoint == null && location.getLatitude() > 0) {
            // Fixes with latitude at or below 0 are skipped. Once selectedPoint is set, later
            // fixes do nothing, so the user's own movement never re-centres the map. The first fix
            // zooms to level 15.
            selectedPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
            presenter.searchNearby(new LatLonPoint(location.getLatitude(), location.getLongitude()), true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void showPois(List<PoiItem> poiItems, boolean refresh) {
        // A null result leaves the list as it is and reports load-more as failed. A refresh clears
        // old rows, scrolls to the top and selects row 0, while an appended page keeps the current
        // selection.
        if (poiItems != null) {
            if (refresh) {
                this.poiItems.clear();
            }
            this.poiItems.addAll(poiItems);
            adapter.notifyDataSetChanged();
            if (refresh) {
                mRvContent.scrollToPosition(0);
                adapter.setSelectedPosition(0);
            }
        }
        // poiItems here is the parameter, not the field, so success depends on whether this call
        // received a list.
        mSrlRefresh.finishLoadMore(poiItems != null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Further results are requested with refresh false, so showPois appends them to the
        // current list.
        if (selectedPoint != null) {
            presenter.searchNearby(selectedPoint, false);
        }
    }
}
