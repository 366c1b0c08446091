// Stands in for the Baidu face SDK's native face tracker (no tracking is done here).
package com.baidu.idl.facesdk;

public class FaceTracker {
}
