// Stands in for the Baidu face SDK's timing constants.
package com.baidu.idl.face.platform;

public class FaceEnvironment {
    public static final long TIME_TIPS_REPEAT = 2000L;
}
