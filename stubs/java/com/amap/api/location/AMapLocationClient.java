// Stands in for AMap's location client (a device): the fix comes from the system property location.fix.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Ignores its options and gives one fix per startLocation, dropped if stopLocation or onDestroy
 * comes before the main thread runs it, where the SDK by default keeps locating.
 */
public class AMapLocationClient {
    /** The SDK's code for "no fix: no GPS, Wi-Fi or cell information". */
    private static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Does nothing, where the SDK shows this notification while locating in the background.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    /**
     * Reports once, on the main thread, the fix in location.fix =
     * "lat,lon[,country[,province[,city[,district[,street]]]]]"; unset or unreadable, error code 13.
     */
    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(readFix(System.getProperty("location.fix")));
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    static AMapLocation readFix(String fix) {
        AMapLocation location = new AMapLocation("lbs");
        String[] parts = fix == null ? new String[0] : fix.split(",", -1);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setLatitude(0);
            location.setLongitude(0);
            location.errorCode = ERROR_CODE_FAILURE_NOWIFIANDAP;
            return location;
        }
        location.setTime(System.currentTimeMillis());
        location.country = part(parts, 2);
        location.province = part(parts, 3);
        location.city = part(parts, 4);
        location.district = part(parts, 5);
        location.street = part(parts, 6);
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : null;
    }
}
