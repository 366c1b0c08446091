package io.mivorio.app.manager;

import android.os.Handler;

import com.vector.update_app.HttpManager;

import e.b.k_2;
import e.b.l;

import g.d0;
import g.f0;
import g.j_2;

import java.io.File;

/**
 * apk文件下载emitter
 */
public class ApkDownloadEmitter implements l<File> {

    public final String url;
    public final String dir;
    public final String fileName;
    public final Handler handler;
    public final HttpManager.b_2 callback;
    public final String md5;

    public ApkDownloadEmitter(AppUpdateManager.UpdateHttpUtil owner, String url, String dir, String fileName, Handler handler, HttpManager.b_2 callback) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.handler = handler;
        this.callback = callback;
        this.md5 = owner != null ? owner.md5 : null;
    }

    @Override
    public void a(final k_2<File> emitter) throws Exception {
        final f0 request = new f0.a_2().url(url).build();
        final d0 client = new d0();
        final j_2 call = client.a(request);
        call.enqueue(new ApkDownloadCallback(this, emitter));
    }
}
