// Stands in for the Baidu face SDK's statistics log (named by the tree's FrameProcessor): nothing reads it, so it keeps nothing.
package com.baidu.idl.face.platform.common;

public class LogHelper {
    public static void clear() {
    }

    public static void addLog(String key, Object value) {
    }
}
