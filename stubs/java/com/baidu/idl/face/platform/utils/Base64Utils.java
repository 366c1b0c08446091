// Stands in for the Baidu face SDK's base64 helper.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String data, int flags) {
        return Base64.decode(data, flags);
    }
}
