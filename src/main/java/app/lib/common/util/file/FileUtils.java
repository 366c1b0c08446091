/*
 * Copies one file to a path, creating missing parent directories, and reports the byte count or
 * -1.
 */
package app.lib.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    /**
     * 复制文件，必要时创建目标目录
     *
     * @return 复制的字节数，失败时为-1
     */
    public static long copy(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        // A bare file name has no parent, so no directory is created.
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            // Copies in 8 KB chunks. An empty source returns 0, which differs from the -1 failure
            // value.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
            }
            return total;
        } catch (IOException e) {
            return -1;
        }
    }
}
