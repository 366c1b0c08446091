/*
 * Checks location permission and whether the system location service is on, and opens system
 * settings screens where the user can change them. hasPermission and requestPermission use the
 * location-service check and the location settings screen, not the runtime permission. Results
 * from settings come back through the calling activity's onActivityResult, with the given request
 * code, or with 0 for gotoAppSettings. openPermissionSettings starts from the application context.
 */
package io.mivorio.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import app.user.ActivityStack;
import app.util.AppContext;
import app.util.ToastUtils;

/**
 * 定位权限与系统设置页
 */
public final class PermissionUtils {

    /**
     * True when either fine or coarse location is granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** 系统定位服务是否开启 */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider counts as enabled. A missing LocationManager
        // counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Reports only whether the location service is on, through isLocationEnabled.
     */
    public static boolean hasPermission(Context context) {
        return isLocationEnabled(context);
    }

    /** 打开系统定位设置，结果在onActivityResult(requestCode)中处理 */
    public static void openLocationSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        openLocationSettings(activity, requestCode);
    }

    /** 打开本应用的系统设置页以开启权限 */
    public static void openPermissionSettings() {
        Context context = AppContext.getContext();
        Intent intent = appSettingsIntent(context);
        // An activity started from a non-activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 从栈顶Activity打开，返回时在其onActivityResult中处理 */
    public static void gotoAppSettings() {
        // Uses the top activity of ActivityStack so the result reaches its onActivityResult with
        // request code 0. An activity must be on the stack when this is called.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        activity.startActivityForResult(appSettingsIntent(activity), 0);
    }

    private static Intent appSettingsIntent(Context context) {
        // The "package:" URI built from this app's package name selects this app's details page.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    public static void showPermissionDenied() {
        ToastUtils.show(AppContext.getContext(), "请在系统设置中开启定位权限");
    }
}
