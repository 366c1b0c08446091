/*
 * Guide screen that gets location permission and, in forced mode, also a location fix that is
 * uploaded before the screen may close. btnActive() runs the permission checks and is re-entered
 * from onActivityResult after the settings request. In forced mode LocationHelper reports to
 * onLocationChanged(), which builds an address and passes it to uploadLocation(). The force flag
 * comes from the launch intent: while it is true finish() does nothing, and only a successful
 * upload clears it.
 */
package io.mivorio.app.ui.guide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import io.mivorio.app.R;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.mivorio.app.util.PermissionUtils;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import app.event.FeedbackBean;
import app.base.mvp.Presenter;
import app.net.ApiCallback;
import app.net.ApiException;
import app.user.LocationHelper;
import app.user.UserStore;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.UpdateLocation;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRepository;
import io.mivorio.app.weiget.TitleBar;

public class LocationGuideActivity extends BaseLoadingActivity implements AMapLocationListener {

    public boolean force = false;

    /**
     * In non-forced mode the caller gets RESULT_OK as soon as permission is granted. In forced
     * mode the screen closes after the upload without calling setResult here.
     */
    public static void startForResult(Activity activity, int requestCode, boolean force) {
        Intent intent = new Intent(activity, LocationGuideActivity.class);
        intent.putExtra("force", force);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        force = getIntent().getBooleanExtra("force", false);
    }

    public void btnActive() {
        // There are two stages: a failed PermissionUtils check requests access with code 10001,
        // which onActivityResult answers. Otherwise RxPermissions asks for ACCESS_FINE_LOCATION at
        // runtime.
        if (!PermissionUtils.hasPermission(context)) {
            PermissionUtils.requestPermission(this, 10001);
        } else {
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        PermissionUtils.showPermissionDenied();
                    } else {
                        // Forced mode needs a real fix, so it locates and uploads. Otherwise
                        // permission alone is enough.
                        if (force) {
                            startLocation();
                        } else {
                            force = false;
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // Every finish() call, including the ones from the permission path, returns early until a
        // successful upload clears force.
        if (force) {
            return;
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the code passed in btnActive. If permission now holds, btnActive runs
        // again to reach the runtime request; otherwise a no-location toast is shown.
        if (requestCode == 10001) {
            if (PermissionUtils.hasPermission(this)) {
                btnActive();
            } else {
                showToastRes(R.string.no_location);
            }
        }
    }

    public final void startLocation() {
        getLoadingDialog().show();
        new LocationHelper().startLocation(this, this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Logger.d(aMapLocation);
        // Only error code 0 goes on to upload. Any other code dismisses the loading dialog shown
        // by startLocation and asks the user to retry.
        if (aMapLocation.getErrorCode() == 0) {
            String address = null;
            try {
                // Missing parts become empty, so the separators stay in place. For example,
                // country "A", city "B" and everything else null gives "A--B--". If a getter
                // throws, address stays null and is uploaded as null.
                address = nullToEmpty(aMapLocation.getCountry()) + "-"
                        + nullToEmpty(aMapLocation.getProvince()) + "-"
                        + nullToEmpty(aMapLocation.getCity()) + "-"
                        + nullToEmpty(aMapLocation.getDistrict()) + "-"
                        + nullToEmpty(aMapLocation.getStreet());
            } catch (Exception e) {
            }

            uploadLocation(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude(),
                    aMapLocation.getAccuracy(),
                    address);
        } else {
            getLoadingDialog().dismiss();
            showToast("获取位置信息失败，请重试！");
        }
    }

    public final String nullToEmpty(String content) {
        return content == null ? "" : content;
    }

    public final void uploadLocation(double lat, double lng, float acc, String address) {
        new UserRepository(lifecycleTransformer).updateLocation(new UpdateLocation(lat, lng, acc, address), new ApiCallback<ResultModel>(getLoadingDialog()) {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(ResultModel model) {
                // On success the upload time is recorded and FeedbackBean is posted for
                // subscribers. force is cleared before finish() so the close is not blocked.
                UserStore.saveLastLocation(System.currentTimeMillis());
                EventBus.getDefault().post(new FeedbackBean());
                force = false;
                finish();
            }
        });
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_guide;
    }
}
