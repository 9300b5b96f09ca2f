/*
 * Stand-in for the update_app library (com.vector.update_app; no registry serves it): downloads
 * the new APK through the app's HttpManager and reports on the main thread; with no callback of
 * the app's it hands the file to the package installer when done.
 */
package com.vector.update_app.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void setMax(long total);

        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }

    public static void download(Context context, HttpManager http, UpdateAppBean bean, String targetPath, DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String url = bean.getApkFileUrl();
        String name = url.substring(url.lastIndexOf('/') + 1) + "_" + bean.getNewVersion() + ".apk";
        http.download(url, targetPath, name, new HttpManager.FileCallback() {
            private boolean max;

            @Override
            public void onBefore() {
                main.post(() -> {
                    if (callback != null) {
                        callback.onStart();
                    }
                });
            }

            @Override
            public void onProgress(float progress, long total) {
                main.post(() -> {
                    if (callback != null) {
                        if (!max) {
                            max = true;
                            callback.setMax(total);
                        }
                        callback.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onError(String error) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(File file) {
                main.post(() -> {
                    if (callback != null) {
                        // This stub ignores what onFinish returns, and no install follows when a
                        // callback is given. In update_app, a true result from onFinish goes on to
                        // the install. That path can call onInstallAppAndAppOnForeground, which
                        // this stub never calls.
                        callback.onFinish(file);
                        return;
                    }
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(install);
                });
            }
        });
    }
}
