/*
 * Tests the place chooser. The map centres on the location.fix position, and nearby places load 10
 * per page through PoiPresenterImpl. Moving the map triggers a new search around the new centre,
 * and the tapped place is returned as the "data" extra with RESULT_OK.
 */
package io.mivorio.app.ui.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.poi.search.PoiPresenterImpl;
import io.mivorio.app.R;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationChooserTest {

    /** The map centres on the fix and lists the nearest places 10 a page; moving the map > 50 m searches there; the picked place is returned. */
    @Test
    public void aNearbyPlaceIsPicked() {
        TestServer.get();
        System.setProperty("location.fix", "31.2317,121.4733");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationChooserActivity a = Robolectric.buildActivity(LocationChooserActivity.class).setup().get();
        // The first page gives exactly 10 places.
        TestServer.await(() -> a.poiItems.size() == 10);
        AMap map = a.mMapView.getMap();
        assertEquals(31.2317, map.getCameraPosition().target.latitude, 1e-9);
        // The adapter's selection starts on a place the stub server returns for this fix.
        assertEquals("人民广场", a.adapter.getSelectedItem().getTitle());

        PoiPresenterImpl search = (PoiPresenterImpl) a.presenter;
        a.onLoadMore(a.mSrlRefresh);
        // Loading more moves the presenter to page 2. The wait also requires searching to be
        // false, so the check below runs after that search has ended.
        TestServer.await(() -> search.currentPage == 2 && !search.searching.get());
        assertEquals(10, a.poiItems.size());

        // Moving to 31.24, 121.49 is well over 50 m from the fix, so a new search runs there and
        // changes the first result.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.24, 121.49)));
        TestServer.await(() -> "外滩".equals(a.poiItems.get(0).getTitle()));

        // Running pending main-thread work lets the list lay out its rows before child 1 is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.tap(a.mRvContent.getChildAt(1));
        PoiItem picked = a.poiItems.get(1);
        TestServer.tap(a.findViewById(R.id.btn_send));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        PoiItem sent = shadowOf(a).getResultIntent().getParcelableExtra("data");
        assertEquals(picked.getTitle(), sent.getTitle());
        // The returned place matches the tapped one in title and latitude.
        assertEquals(picked.getLatLonPoint().getLatitude(), sent.getLatLonPoint().getLatitude(), 1e-9);
    }
}
