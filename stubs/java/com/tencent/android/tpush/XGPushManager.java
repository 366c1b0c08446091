// Stands in for the XG push SDK: binding an account or tags succeeds; no message is ever delivered.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    public static void bindAccount(Context context, final String account, final XGIOperateCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(account, 0);
                }
            });
        }
    }

    public static void setTag(Context context, String tag) {
    }

    public static void delAllAccount(Context context) {
    }

    public static void cleanTags(Context context, String operateName) {
    }
}
