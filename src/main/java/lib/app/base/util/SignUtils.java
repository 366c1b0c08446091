/*
 * Computes a hex SHA-256 signature over a request's data, its device info, a random string and a
 * timestamp, and also generates random strings. Both objects are serialized with JsonUtils' shared
 * Gson, so any change to that Gson's settings changes the signature.
 */
package lib.app.base.util;

import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.util.JsonUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 请求签名：SHA-256(data的JSON + device的JSON + 随机串 + 时间戳 + 包名)的小写十六进制
 */
public final class SignUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String sign(Object data, ReqModel.DeviceInfo device, ReqModel.D d) {
        // The concatenation order is data JSON, device JSON, d.r, d.t, then the package name. Any
        // other order produces a different hash.
        String text = JsonUtils.toJson(data) + JsonUtils.toJson(device) + d.r + d.t + "io.mivorio.app";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, and %02x pads it to two digits. So
                // the 32 digest bytes give 64 lowercase hex characters; for example, byte -1
                // becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Draws each character uniformly from the 62 letters and digits using SecureRandom. A length
     * of 0 gives "".
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
