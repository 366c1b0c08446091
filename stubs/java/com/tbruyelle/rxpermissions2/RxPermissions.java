// Stands in for RxPermissions (not served): asks through Android's permission API, emits the result.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            // If any permission is missing, the whole set is asked again, granted ones too; the
            // library asks only for the missing ones.
            return granted ? Observable.just(true) : fragment().request(permissions);
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
