// Stands in for the Baidu face SDK (camera device): its licence stays in force and is never granted here.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static FaceSDKManager instance;
    private FaceConfig faceConfig = new FaceConfig();

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    /** No licence can be verified here, so detection never starts. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        this.faceConfig = config;
    }

    public static synchronized void release() {
        instance = null;
    }
}
