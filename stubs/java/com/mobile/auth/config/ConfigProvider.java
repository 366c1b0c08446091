// Stands in for the number-auth SDK's config source named by the tree's ConfigStoreImpl.
package com.mobile.auth.config;

import android.content.Context;

import com.mobile.auth.model.SdkConfig;

public class ConfigProvider {
    public static SdkConfig getConfig(Context context) {
        return new SdkConfig();
    }
}
