/*
 * Computes a file's MD5 digest as a 32-character upper-case hex string. It memory-maps the file
 * read-only and feeds it to MessageDigest, and bytesToHex does the formatting.
 */
package update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算文件的MD5值
 */
public class FileMd5Utils {


    public static String getFileMd5(File file) {
        // A missing file, or any read or digest failure below, yields an empty string rather than
        // an exception.
        if (!file.exists()) return "";

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteBuffer);
            return bytesToHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            // Closing is attempted whatever happened, and a failure to close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }


    /**
     * Method for converting a byte array to an upper-case hex String
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        for (int j = 0, index = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into the range 0–255. Example: 0xAB gives
            // 171, whose high nibble 10 maps to 'A' and low nibble 11 to 'B', so "AB".
            int v = bytes[j] & 0xFF;
            hexChars[index++] = hexArray[v >>> 4 & 0x0F];
            hexChars[index++] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
