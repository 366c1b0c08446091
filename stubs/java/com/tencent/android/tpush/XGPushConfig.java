// Stands in for the XG push SDK's config: this device has no vendor push channel.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static String getOtherPushToken(Context context) {
        return null;
    }

    public static void resetHuaweiBadgeNum(Context context) {
    }
}
