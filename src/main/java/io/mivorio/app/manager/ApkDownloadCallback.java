/*
 * Receives the OkHttp response for an APK download and streams the body into
 * owner.dir/owner.fileName while computing its MD5. Along the way it posts progress to the owner's
 * handler, and at the end it reports either the file or an error through the Rx emitter. The
 * directory, file name, expected MD5, handler and progress callback all come from the owning
 * ApkDownloadEmitter.
 */
package io.mivorio.app.manager;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 下载请求回调
 */
public class ApkDownloadCallback implements Callback {

    public final ApkDownloadEmitter owner;
    public final io.reactivex.ObservableEmitter emitter;

    public ApkDownloadCallback(ApkDownloadEmitter owner, io.reactivex.ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A request that fails before any response arrives goes straight to the Rx chain as
        // onError, and no file is opened.
        emitter.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int BUFFER_SIZE = 1024 * 8;
        final byte[] buf = new byte[BUFFER_SIZE];
        int len = 0;
        FileOutputStream fos = null;
        //储存下载文件的目录
        File dir = new File(owner.dir);
        // The directory is created before the HTTP status check, so it exists even when the
        // download is rejected.
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, owner.fileName);
        InputStream is = null;
        try {
            if (!response.isSuccessful()) {
                emitter.onError(new IOException("HTTP " + response.code()));
                return;
            }
            is = response.body().byteStream();
            // contentLength() is -1 when the server sends no length, which is why progress posting
            // below is guarded by total > 0.
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                digest.update(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Each post carries a fresh snapshot; for example, after 8192 of 819200 bytes
                    // the progress is 0.01.
                    owner.handler.post(new DownloadProgressRunnable(this, sum * 1.0f / total, total));
                }
            }
            fos.flush();
            String expected = owner.md5;
            // A null or blank expected hash skips verification. Otherwise the hex comparison
            // ignores case, and on a mismatch the stream is closed before the partial file is
            // deleted.
            if (expected != null && expected.trim().length() > 0
                    && !toHex(digest.digest()).equalsIgnoreCase(expected.trim())) {
                fos.close();
                fos = null;
                file.delete();
                emitter.onError(new IOException("md5 mismatch"));
                return;
            }
            emitter.onNext(file);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Writes each byte as two lowercase hex digits; b & 0xff prevents sign extension, so byte -1
     * becomes "ff" instead of a negative number.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
