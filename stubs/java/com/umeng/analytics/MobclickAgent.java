// Stands in for Umeng analytics (the served jar fails JDK verification under Robolectric): a no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }

    public static void onKillProcess(Context context) {
    }
}
