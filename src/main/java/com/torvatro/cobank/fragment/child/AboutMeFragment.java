/*
 * Shows the about screen: it sets the title and current version, loads the about text from the
 * template endpoint, and opens the protocol or privacy page or starts an update check when tapped.
 * The update path runs getPermission, then versionUpdate, then showDiyDialog, then a download
 * whose finish step checks the signer in hasSameSigner before installAPK, and each step runs only
 * after the previous one succeeds or the user acts. The delta field is written by parseJson and
 * read when the dialog is built. ButterKnife binds the fields in onCreateView and unbinds them in
 * onDestroyView, so they are null outside that window.
 */
package com.torvatro.cobank.fragment.child;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.util.MD5Util;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.TemplateEntity;
import com.torvatro.cobank.ui.AgentWebActivity;
import com.torvatro.cobank.utils.CProgressDialogUtils;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.HProgressDialogUtils;
import com.torvatro.cobank.utils.OkGoUpdateHttpUtil;
import com.torvatro.cobank.utils.PhoneUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutMeFragment extends BaseFragment{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.currentversion)
    TextView currentversion;
    /**
     * Reused by both web-page branches of onclick, so it holds whichever intent was launched last.
     */
    Intent intent;
    /**
     * Set from the update response in parseJson and read by showDiyDialog to hide the close
     * button; Boolean.parseBoolean gives false unless the value is "true" in any case, so the
     * button stays visible when the key is missing.
     */
    boolean delta;
    @Override
    protected int getLayoutResource() {
        return R.layout.aboutme_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ivBack.setOnClickListener(v -> {
                getActivity().finish();
        });
        tvTitles.setText(getString(R.string.about_me));
        // The label and version name are joined directly, so a label of "Version " and a version
        // name of "2.1" produce "Version 2.1".
        currentversion.setText(getText(R.string.currentversion)+PhoneUtil.getVersionName(getActivity()));
        // The about text arrives asynchronously and is filled in later by the template callback.
        template("app.aboutus");
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, which is why the callback
     * can call setText on the view directly.
     */
    public void template(String code){
        ApiInterface.ApiFactory.createApi().template(code)
                .enqueue(new Callback<TemplateEntity>() {
                    @Override
                    public void onResponse(Call<TemplateEntity> call, Response<TemplateEntity> response) {
                        // The field is null once onDestroyView has unbound the views, so a
                        // response that arrives after the screen is gone is dropped.
                        if (content == null) return;
                        // Only flag 1 replaces the text; any other flag leaves whatever the layout
                        // showed.
                        if (response.body().getFlag()==1){
                            content.setText(response.body().getData().toString());
                        }
                    }

                    // A failed request is ignored, so the content view keeps its layout text.
                    @Override
                    public void onFailure(Call<TemplateEntity> call, Throwable t) {

                    }
                });
    }
    @OnClick({R.id.Userprotocol, R.id.newversion, R.id.Privacyclause})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.Userprotocol:
                intent = new Intent(getActivity(), AgentWebActivity.class);
                intent.putExtra("type", "protocol");
                getActivity().startActivity(intent);
                break;
            case R.id.newversion:
                getPermission();
                break;
            case R.id.Privacyclause:
                intent = new Intent(getActivity(), AgentWebActivity.class);
                intent.putExtra("type", "privacy");
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Only a granted write permission starts versionUpdate(true); a denial ends the flow without
     * any message.
     */
    public void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        versionUpdate(true);
                    }
                });
    }

    /**
     * The api_token is the MD5 of a fixed prefix followed by
     * "type=1&u_token=<token>&version=<version>", using the same values that are posted, so the
     * server can recompute it from the parameters; with token "abc" and version "1.0", the hashed
     * tail is "type=1&u_token=abc&version=1.0".
     */
    private void versionUpdate(boolean withProgress) {
        // The root of external storage is passed as the download target path.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        Map<String, String> params = new HashMap<>();
        // When no token has been saved this is the empty string, and both the hash and the posted
        // parameter use it.
        String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        // String.valueOf turns a null version name into "null", so the hashed string and the
        // posted value still match.
        String version = String.valueOf(PhoneUtil.getVersionName(getActivity()));
        StringBuffer keysort = new StringBuffer("YOUR_API_SECRET?");
        keysort.append("type=1");
        keysort.append("&u_token=");
        keysort.append(token);
        keysort.append("&version=");
        keysort.append(version);
        String api_token = MD5Util.md5(keysort.toString());
        params.put("u_token", token);
        params.put("version", version);
        params.put("type", "1");
        params.put("api_token", api_token);
        new UpdateAppManager.Builder()
                //必须设置，当前Activity
                .setActivity(getActivity())
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl("https://api.wallet.example:38702/version/check")
                .setPost(true)
                .setParams(params)
                .setTargetPath(path)
                .build()
                //检测是否有新版本
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 与后台约定的json，json格式由自己定义
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // If the JSON does not parse, the catch returns a bean with no fields set,
                        // and delta keeps its value from the previous check because the exception
                        // is thrown before it is assigned; a missing key makes optString return
                        // "".
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            delta = Boolean.parseBoolean(jsonObject.optString("delta"));
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(jsonObject.optString("update"))
                                    //（必须）新版本号，
                                    .setNewVersion(jsonObject.optString("new_version"))
                                    //（必须）下载地址
                                    .setApkFileUrl(jsonObject.optString("apk_url"))
                                    //（必须）更新内容
                                    .setUpdateLog(jsonObject.optString("update_log"))
                                    //是否强制更新，可以不设置
                                    .setConstraint(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app升级管理
                     */
                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // withProgress is passed through so the dialog can choose the download
                        // path with a progress bar.
                        showDiyDialog(withProgress,updateApp, updateAppManager);
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                        // onBefore and onAfter wrap the check request in a spinner dialog that is
                        // shown and then cancelled.
                        CProgressDialogUtils.showProgressDialog(getActivity());
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                        CProgressDialogUtils.cancelProgressDialog(getActivity());
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                        // The error text is ignored; any no-update outcome shows the same toast.
                        Toast.makeText(getActivity(), getText(R.string.No_new_version), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showDiyDialog(boolean withProgress, UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        String targetSize = updateApp.getTargetSize();
        String updateLog = updateApp.getUpdateLog();
        String msg = "";
        if (!TextUtils.isEmpty(targetSize)) {
            msg = getText(R.string.New_version_size) + targetSize + "\n\n";
        }
        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }
        // showTimeDialog inflates dialog_version with the given style and passes its root view and
        // a handle whose close() dismisses the dialog.
        DialogUtils.getInstance().showTimeDialog(getActivity(), R.layout.dialog_version, R.style.dialog_lhp, (contentView, utils) -> {

            TextView tvUpdate = contentView.findViewById(R.id.tv_update);
            ImageView iv_close = contentView.findViewById(R.id.iv_close);
            TextView updatecontent = contentView.findViewById(R.id.update_content);
            // The dialog shows only the update log; size and log are taken straight from the bean.
            updatecontent.setText(updateApp.getUpdateLog());

            // With delta true the close button is hidden, so the update button is the only action
            // offered.
            if (delta) {
                iv_close.setVisibility(View.GONE);
            } else {
                iv_close.setVisibility(View.VISIBLE);
            }

            // RxPermissions emits true only when both storage permissions are granted, and only
            // then is the dialog closed and the download started.
            tvUpdate.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted){
                                utils.close();
                                // With progress, a custom callback drives a horizontal progress
                                // dialog and checks the signer before installing; otherwise the
                                // library's own download handling is used.
                                if (withProgress){
                                    updateAppManager.download(new DownloadService.DownloadCallback() {
                                        @Override
                                        public void onStart() {
                                            HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "下载进度", false);
                                        }

                                        @Override
                                        public void onProgress(float progress, long total) {
                                            // Progress is a fraction scaled to a percent and
                                            // rounded, so 0.456 becomes 46.
                                            HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                        }

                                        @Override
                                        public void setMax(long total) {
                                        }

                                        @Override
                                        public boolean onFinish(File file) {
                                            HProgressDialogUtils.cancel();
                                            if (!hasSameSigner(file)) {
                                                return false;
                                            }
                                            installAPK(file);
                                            return true;
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                            HProgressDialogUtils.cancel();
                                        }

                                        @Override
                                        public boolean onInstallAppAndAppOnForeground(File file) {
                                            // Always returns false for this case.
                                            return false;
                                        }
                                    });
                                }else {
                                    updateAppManager.download();
                                }
                            }
                        });
            });

            iv_close.setOnClickListener(v -> utils.close());
        });
    }

    /**
     * True only if the file exists, parses as a package with this app's package name and at least
     * one signature, and its signature set equals the installed app's set. Sets ignore order and
     * duplicates, so installed {A} against archive {A} matches, while {A, B} against {A} does not.
     * A NameNotFoundException also gives false.
     */
    private boolean hasSameSigner(File file) {
        if (file == null || !file.exists()) return false;
        PackageManager pm = getContext().getPackageManager();
        String packageName = getContext().getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !packageName.equals(archive.packageName) || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks existence and signer again, so a direct call to this public method is still held to
     * the same rules as the download path.
     */
    public void installAPK(File file) {
        if(!file.exists()) return;
        if(!hasSameSigner(file)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkuri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the package installer open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // this file, or getUriForFile throws IllegalArgumentException.
            apkuri= FileProvider.getUriForFile(getContext().getApplicationContext(), "com.torvatro.cobank.FileProvider", file);
        } else {
            apkuri = Uri.parse("file://" + file.toString());
        }
        intent.setDataAndType(apkuri,"application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view that the base class inflated, before the
        // view is returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what the null check in the template callback
        // relies on.
        ButterKnife.unbind(this);
    }

}
