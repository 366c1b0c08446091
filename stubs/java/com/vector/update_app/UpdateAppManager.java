// Stands in for the update-app library: checks via the app's HttpManager, shows a dialog, downloads.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private static final String IGNORED_VERSION = "ignored_version";
    private final Builder builder;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(builder.appKey)) {
            // Only appKey is sent here; the library's manager also adds the app's version name as
            // "version", and it lets custom params set on the builder replace both.
            params.put("appKey", builder.appKey);
        }
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && bean.isUpdate() && !isIgnored(bean)) {
                    showDialog(bean);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (builder.post) {
            builder.httpManager.asyncPost(builder.updateUrl, params, answer);
        } else {
            builder.httpManager.asyncGet(builder.updateUrl, params, answer);
        }
    }

    private SharedPreferences prefs() {
        return builder.activity.getSharedPreferences("update_app", Context.MODE_PRIVATE);
    }

    private boolean isIgnored(UpdateAppBean bean) {
        return builder.showIgnoreVersion && !bean.isConstraint()
                && TextUtils.equals(bean.getNewVersion(), prefs().getString(IGNORED_VERSION, null));
    }

    private void showDialog(final UpdateAppBean bean) {
        final Activity activity = builder.activity;
        if (activity.isFinishing()) {
            return;
        }
        String size = TextUtils.isEmpty(bean.getTargetSize()) ? "" : "新版本大小：" + bean.getTargetSize() + "\n\n";
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + bean.getNewVersion() + "版本？")
                .setMessage(size + (bean.getUpdateLog() == null ? "" : bean.getUpdateLog()))
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(bean);
                    }
                });
        if (!bean.isConstraint()) {
            dialog.setNegativeButton("取消", null);
            if (builder.showIgnoreVersion) {
                dialog.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs().edit().putString(IGNORED_VERSION, bean.getNewVersion()).apply();
                    }
                });
            }
        }
        AlertDialog shown = dialog.show();
        if (builder.themeColor != 0) {
            shown.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.themeColor);
        }
    }

    private void download(UpdateAppBean bean) {
        final Activity activity = builder.activity;
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String url = bean.getApkFileUrl();
        String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[?#].*", "");
        if (!name.endsWith(".apk")) {
            name = name + ".apk";
        }
        builder.httpManager.download(url, new File(dir, "update").getAbsolutePath(), name, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                Toast.makeText(activity, "正在下载更新", Toast.LENGTH_SHORT).show();
            }

            // Progress is dropped in this stub, while the library shows download progress in its
            // dialog or notification.
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                // The apk is handed over as a file URI, whereas the library's installer passes a
                // FileProvider content URI from Android 7 on.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(install);
                } catch (RuntimeException e) {
                    Toast.makeText(activity, "安装包已下载：" + file, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private int themeColor;
        private String appKey;
        private boolean showIgnoreVersion;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder showIgnoreVersion() {
            this.showIgnoreVersion = true;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
