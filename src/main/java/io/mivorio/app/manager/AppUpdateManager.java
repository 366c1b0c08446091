package io.mivorio.app.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.mivorio.app.R;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import d.u.a.c_2;

import app.net.ApiCallback;
import app.net.ApiException;
import common.app.base.util.JsonUtils;
import common.app.base.util.PrefsUtil;
import e.b.o;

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
        d.u.a.b_2.c_2 build = new d.u.a.b_2.c_2();
        build.a(activity);
        build.a(new UpdateHttpUtil());
        build.c("https://api.update.example/app/");
        build.a(true);
        build.a(activity.getResources().getColor(R.color.theme_color1));
        build.a("");
        if (dialog == null) build.q();
        build.a()
                .a(new c_2() {
                    @Override
                    public void a() {
                        super.a();
                        if (dialog != null) dialog.dismiss();
                    }

                    /** 解析服务端返回的版本信息 */
                    @Override
                    public com.vector.update_app.UpdateAppBean b(String fromHttp) {
                        UpdateAppBean bean = new UpdateAppBean();
                        try {
                            AppUpdate.Ret ret = JsonUtils.fromJson(fromHttp, AppUpdate.Ret.class);
                            bean
                                    .f(ret.getVersionCode() > 2 ? "Yes" : "No") //设置是否有版本更新
                                    .c(ret.getVersionName()) //设置版本的名称
                                    .a(ret.getDownloadUrl())//设置下载地址
                                    .g(ret.getContent())//设置更新的内容
                                    .e(ret.getFileSize())//更新包的大小
                                    .b(ret.isForce())//是否强制更新
                                    .b(ret.getMd5());//md5
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bean;
                    }

                    @Override
                    public void a(final String message) {
                        super.a(message);
                        if (dialog != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void b() {
                        super.b();
                        if (dialog != null && !dialog.isShowing()) dialog.show();
                    }
                });
    }

    /** 通过AppRepository检查版本并下载apk */
    public static class UpdateHttpUtil implements HttpManager {
        /** 服务端返回的安装包md5 */
        volatile String md5;

        @Override
        public void a(String url, Map<String, String> params, final a_2 callBack) {
            //请求app版本信息

            AppRepository repository = new AppRepository(null);
            repository.checkUpdate(new AppUpdate.Req(2), new ApiCallback<AppUpdate.Ret>() {
                @Override
                public void onSuccess(ResultModel<AppUpdate.Ret> model) {
                    PrefsUtil.put("new-version", model.getData().getVersionCode());
                    md5 = model.getData().getMd5();
                    if (model.getData().getVersionCode() <= 2) callBack.onError("当前已经是最新版本");
                    else callBack.a(JsonUtils.toJson(model.getData()));
                }

                @Override
                public void onFailure(ApiException e) {
                    callBack.onError(e.getMsg());
                }
            });
        }

        @Override
        public void b(String url, Map<String, String> params, final a_2 callBack) {
            a(null, null, callBack);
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
        public void a(String url, String fileDir, String fileName, final b_2 fileDownloadState) {
            fileDownloadState.a();
            final Handler handler = new Handler(Looper.getMainLooper());
            e.b.j_2.a(new ApkDownloadEmitter(this, url, fileDir, fileName, handler, fileDownloadState))
                    .b(e.b.b0.b_2.b())
                    .a(e.b.u.b.a_2.a())
                    .a(new o<File>() {
                        @Override
                        public void a(e.b.v.b_2 d) {
                        }

                        @Override
                        public void a(File file) {
                            fileDownloadState.a(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            fileDownloadState.onError("下载失败！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

}
