// Stands in for the Baidu face SDK's tracking session (named by the tree's FrameProcessor).
package com.baidu.idl.face.platform.decode;

import com.baidu.idl.facesdk.FaceTracker;

public class FaceModule {
    public FaceModule(FaceTracker tracker) {
    }

    public void reset() {
    }
}
