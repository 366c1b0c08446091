/*
 * Shows one place on a map with a titled marker, along with the user's own location. start()
 * passes a LatLng and a name as the "data" and "positionName" extras. initData reads them from
 * saved state if present and from the intent otherwise, and onSaveInstanceState writes the same
 * keys back, so a recreated activity shows the same place. bindListeners sets up the location
 * layer and, when a location is present, adds the marker and moves the camera to it.
 */
package io.mivorio.app.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.mvp.Presenter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import io.mivorio.app.R;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.weiget.TitleBar;

public class ShowLocationActivity extends BaseActivity {

    public MapView mMapView;

    /**
     * Read in initData and used in bindListeners, so initData must run first or no marker is
     * drawn.
     */
    public LatLng location;
    public String positionName;

    public static void start(Context context, LatLng location, String positionName) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        intent.putExtra("data", location);
        intent.putExtra("positionName", positionName);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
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
        // The keys match those read in initData, so a restore brings back the place and its name.
        outState.putParcelable("data", location);
        outState.putString("positionName", positionName);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void bindListeners() {
        AMap aMap = mMapView.getMap();
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setScaleControlsEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(0);
        myLocationStyle.strokeColor(0x2000A8E1);
        myLocationStyle.radiusFillColor(0x2000A8E1);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // With no LatLng in the intent or the saved state, only the user's location layer is shown
        // and the camera stays where the map starts.
        if (location != null) {
            aMap.addMarker(new MarkerOptions().position(location).title(positionName));
            // moveCamera jumps without animation, straight to zoom 17 centred on the marker.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The MapView gets onCreate with the saved state before bindListeners reads its AMap.
        mMapView.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            location = savedInstanceState.getParcelable("data");
            positionName = savedInstanceState.getString("positionName");
        } else {
            location = getIntent().getParcelableExtra("data");
            positionName = getIntent().getStringExtra("positionName");
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_location;
    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
