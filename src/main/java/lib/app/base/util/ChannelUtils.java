/*
 * Reads the distribution channel name from the application meta-data in the manifest.
 */
package lib.app.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelUtils {

    /**
     * 渠道名：取清单meta-data "CHANNEL"，未配置时为"official"
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any non-null value is turned into text with String.valueOf, so a number 7 becomes
            // "7". A missing package or a missing key gives "official".
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "official";
    }
}
