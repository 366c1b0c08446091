/*
 * Bridges an APK download into RxJava. Each subscription sends a GET for url on a new OkHttpClient
 * and hands the emitter to ApkDownloadCallback, which writes the file and signals the result.
 */
package io.mivorio.app.manager;

import android.os.Handler;

import com.vector.update_app.HttpManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

import java.io.File;

/**
 * apk文件下载emitter
 */
public class ApkDownloadEmitter implements ObservableOnSubscribe<File> {

    public final String url;
    public final String dir;
    public final String fileName;
    public final Handler handler;
    public final HttpManager.FileCallback callback;
    public final String md5;

    public ApkDownloadEmitter(AppUpdateManager.UpdateHttpUtil owner, String url, String dir, String fileName, Handler handler, HttpManager.FileCallback callback) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.handler = handler;
        this.callback = callback;
        // md5 is copied here, so the hash recorded by UpdateHttpUtil's version check must already
        // be set; a null owner leaves md5 null, which turns verification off.
        this.md5 = owner != null ? owner.md5 : null;
    }

    @Override
    public void subscribe(final ObservableEmitter<File> emitter) throws Exception {
        final Request request = new Request.Builder().url(url).build();
        final OkHttpClient client = new OkHttpClient();
        final Call call = client.newCall(request);
        call.enqueue(new ApkDownloadCallback(this, emitter));
    }
}
