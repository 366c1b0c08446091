// Stands in for the Baidu face SDK (camera device): needs the licence file in the app's assets.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FaceSDKManager {
    private static FaceSDKManager instance;
    private FaceConfig faceConfig = new FaceConfig();
    private boolean licensed;

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    /** The licence is in force: without the licence file in the app's assets nothing is detected. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        try (InputStream in = context.getAssets().open(licenseFileName)) {
            licensed = in.read() != -1;
        } catch (IOException e) {
            licensed = false;
        }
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

    /**
     * Stand-in for the camera session: the image files of the folder named by the system property
     * face.frames.dir, sorted by name, as NO_WRAP base64 keyed by the configured liveness actions
     * in order and then bestImage0, bestImage1, ...
     */
    public HashMap<String, String> captureLivenessFrames() throws IOException {
        if (!licensed) {
            throw new IOException("face licence not in force");
        }
        String dir = System.getProperty("face.frames.dir");
        File[] files = dir == null ? null : new File(dir).listFiles((d, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|webp|bmp)"));
        if (files == null || files.length == 0) {
            throw new IOException("no frames in face.frames.dir");
        }
        Arrays.sort(files);
        List<LivenessTypeEnum> actions = faceConfig.getLivenessTypeList();
        HashMap<String, String> frames = new HashMap<>();
        for (int i = 0; i < files.length; i++) {
            String key = i < actions.size() ? actions.get(i).name() : "bestImage" + (i - actions.size());
            frames.put(key, Base64.encodeToString(Files.readAllBytes(files[i].toPath()), Base64.NO_WRAP));
        }
        return frames;
    }
}
