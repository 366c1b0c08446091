/*
 * Carries one progress snapshot from the download thread to the handler's thread, where run()
 * forwards the downloaded fraction of total and the total byte count to the FileCallback held by
 * the owning ApkDownloadEmitter.
 */
package io.mivorio.app.manager;

public class DownloadProgressRunnable implements Runnable {
    public final ApkDownloadCallback callback;
    public final float progress;
    public final long total;

    public DownloadProgressRunnable(ApkDownloadCallback callback,
                                    final float progress,
                                    final long total) {
        this.callback = callback;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        //更新进度条
        callback.owner.callback.onProgress(progress, total);
    }
}
