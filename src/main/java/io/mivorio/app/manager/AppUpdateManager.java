/*
 * Drives the in-app update flow on top of the update_app library. checkForUpdate builds the
 * manager with UpdateHttpUtil, whose request methods ask AppRepository for version data. parseJson
 * then turns that data into an UpdateAppBean. download runs ApkDownloadEmitter with the MD5
 * remembered from the last check. The optional Dialog serves as a busy indicator: it is shown in
 * onBefore and dismissed in onAfter.
 */
package io.mivorio.app.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.mivorio.app.R;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import com.vector.update_app.UpdateCallback;

import app.net.ApiCallback;
import app.net.ApiException;
import io.mivorio.app.util.JsonUtils;
import io.mivorio.app.util.PrefsUtil;
import io.reactivex.Observer;

import io.mivorio.app.data.entity.AppUpdate;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.AppRepository;

import java.io.File;
import java.util.Map;

/**
 * app更新管理类
 */
public class AppUpdateManager {

    /** 检查是否有更新 */
    public static void checkForUpdate(Activity activity, final Dialog dialog) {
        com.vector.update_app.UpdateAppManager.Builder build = new com.vector.update_app.UpdateAppManager.Builder();
        build.setActivity(activity);
        build.setHttpManager(new UpdateHttpUtil());
        build.setUpdateUrl("https://api.update.example/app/");
        // With post enabled the library issues the check through asyncPost, which simply calls
        // asyncGet.
        build.setPost(true);
        build.setThemeColor(activity.getResources().getColor(R.color.theme_color1));
        build.setAppKey("");
        // Without a dialog, showIgnoreVersion is enabled; with one, the dialog brackets the check
        // and a no-update message is shown as a toast.
        if (dialog == null) build.showIgnoreVersion();
        build.build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (dialog != null) dialog.dismiss();
                    }

                    /** 解析服务端返回的版本信息 */
                    @Override
                    public com.vector.update_app.UpdateAppBean parseJson(String fromHttp) {
                        UpdateAppBean bean = new UpdateAppBean();
                        try {
                            AppUpdate.Ret ret = JsonUtils.fromJson(fromHttp, AppUpdate.Ret.class);
                            // An update is flagged only when the version code exceeds 2, the same
                            // fixed 2 that asyncGet checks and sends in Req(2).
                            bean
                                    .setUpdate(ret.getVersionCode() > 2 ? "Yes" : "No") //设置是否有版本更新
                                    .setNewVersion(ret.getVersionName()) //设置版本的名称
                                    .setApkFileUrl(ret.getDownloadUrl())//设置下载地址
                                    .setUpdateLog(ret.getContent())//设置更新的内容
                                    .setTargetSize(ret.getFileSize())//更新包的大小
                                    .setConstraint(ret.isForce())//是否强制更新
                                    .setNewMd5(ret.getMd5());//md5
                        } catch (Exception e) {
                            // A parse failure is only logged, and the bean comes back with none of
                            // the fields above set.
                            e.printStackTrace();
                        }
                        return bean;
                    }

                    @Override
                    public void noNewApp(final String message) {
                        super.noNewApp(message);
                        // Posting to the main looper shows the toast from the UI thread whichever
                        // thread calls noNewApp; the toast needs the dialog's context.
                        if (dialog != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onBefore() {
                        super.onBefore();
                        if (dialog != null && !dialog.isShowing()) dialog.show();
                    }
                });
    }

    /** 通过AppRepository检查版本并下载apk */
    public static class UpdateHttpUtil implements HttpManager {
        /** 服务端返回的安装包md5 */
        volatile String md5;

        @Override
        public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
            //请求app版本信息

            AppRepository repository = new AppRepository(null);
            // The url and params from the library are ignored; the request always goes through a
            // new AppRepository.
            repository.checkUpdate(new AppUpdate.Req(2), new ApiCallback<AppUpdate.Ret>() {
                @Override
                public void onSuccess(ResultModel<AppUpdate.Ret> model) {
                    // The version code and md5 are stored before the decision, so both reflect the
                    // latest check even when no update is offered.
                    PrefsUtil.put("new-version", model.getData().getVersionCode());
                    md5 = model.getData().getMd5();
                    // For example, version code 2 ends in onError with the already-latest message,
                    // while 3 is serialized with JsonUtils into the AppUpdate.Ret shape that
                    // parseJson reads.
                    if (model.getData().getVersionCode() <= 2) callBack.onError("当前已经是最新版本");
                    else callBack.onResponse(JsonUtils.toJson(model.getData()));
                }

                @Override
                public void onFailure(ApiException e) {
                    callBack.onError(e.getMsg());
                }
            });
        }

        @Override
        public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
            asyncGet(null, null, callBack);
        }

        /**
         * 下载
         *
         * @param url               下载链接
         * @param fileDir           下载的目录
         * @param fileName          文件名
         * @param fileDownloadState 下载状态回调
         */
        @Override
        public void download(String url, String fileDir, String fileName, final FileCallback fileDownloadState) {
            fileDownloadState.onBefore();
            final Handler handler = new Handler(Looper.getMainLooper());
            // Passing this lets the emitter copy md5 now. observeOn delivers onNext and onError on
            // the main thread, while progress reaches the UI through the main-looper handler.
            io.reactivex.Observable.create(new ApkDownloadEmitter(this, url, fileDir, fileName, handler, fileDownloadState))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<File>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        }

                        @Override
                        public void onNext(File file) {
                            fileDownloadState.onResponse(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every error, including HTTP status and MD5 mismatch, becomes the
                            // same fixed failure text, and the Throwable is discarded.
                            fileDownloadState.onError("下载失败！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

}
