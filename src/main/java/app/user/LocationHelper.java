/*
 * Takes one high-accuracy location fix with the AMap SDK and passes it to a caller's listener.
 * startLocation first tears down any earlier client, then builds a new one. Its internal listener
 * forwards the first result and then stops and destroys the client. While it runs, the client may
 * keep working in the background behind a foreground notification built here.
 */
package app.user;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import io.mivorio.app.R;

import app.util.AppContext;
import io.mivorio.app.util.ResUtils;

public class LocationHelper {

    private NotificationManager notificationManager = null;
    private boolean channelCreated = false;
    private AMapLocationClient locationClient = null;
    /**
     * Replaced on every startLocation, so only the most recent caller's listener receives results.
     */
    private AMapLocationListener callback; //数据回传
    /**
     * The same listener is given to every client; stopping right after forwarding releases the
     * client as soon as the first result arrives.
     */
    private AMapLocationListener locationListener = new AMapLocationListener(){

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (callback != null) {
                callback.onLocationChanged(aMapLocation);
            }
            //获取到定位结果后停止定位
            stopLocation();
        }
    };

    public void startLocation(Context context, AMapLocationListener locationListener){

        // Stopping first means a repeated call never leaves an earlier client running.
        stopLocation();

        callback = locationListener;
        // 创建定位客户端
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // 设置定位回调
        locationClient.setLocationListener(this.locationListener);

        AMapLocationClientOption option = new AMapLocationClientOption();

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        option.setNeedAddress(true);

        // 设置是否只定位一次
        option.setOnceLocation(true);
        // 单次定位是否等待返回最新定位
        option.setOnceLocationLatest(true);
        // 设置是否允许模拟位置
        option.setMockEnable(false);
        // 设置定位请求超时时间
        option.setHttpTimeOut(20000);
        // 关闭缓存机制
        option.setLocationCacheEnable(false);
        // 开启wifi模块扫描
        option.setWifiScan(true);

        locationClient.setLocationOption(option);

        // 开启后台定位
        locationClient.enableBackgroundLocation(2001, createForegroundNotification());
        // 启动定位
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            // 关闭后台定位
            locationClient.disableBackgroundLocation(true);
            // Background mode and updates are stopped before onDestroy. Nulling the field
            // afterwards makes a second stopLocation do nothing.
            locationClient.stopLocation();
            locationClient.onDestroy();
            // 销毁定位客户端
            locationClient = null;
        }
    }


    @SuppressLint("NewApi")
    private Notification createForegroundNotification() {
        // 创建通知构造器
        Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name serves as the channel id; channelCreated skips creating the channel
            // again on later calls of this instance.
            String channelId = AppContext.getContext().getPackageName();
            if(!channelCreated) {
                // 创建通知通道
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "BackgroundLocation",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(AppContext.getContext(), channelId);
        } else {
            builder = new Notification.Builder(AppContext.getContext());
        }
        builder.setSmallIcon(io.mivorio.app.R.mipmap.ic_launcher)
                .setContentTitle(ResUtils.getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        // Before Jelly Bean, Notification.Builder has no build(), so the older getNotification is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }
}
