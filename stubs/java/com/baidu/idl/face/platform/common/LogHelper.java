// Stands in for the Baidu face SDK's statistics log (named by the tree's FrameProcessor): keeps entries.
package com.baidu.idl.face.platform.common;

import java.util.HashMap;
import java.util.Map;

public class LogHelper {
    private static final Map<String, Object> LOG = new HashMap<>();

    public static synchronized void clear() {
        LOG.clear();
    }

    public static synchronized void addLog(String key, Object value) {
        LOG.put(key, value);
    }
}
