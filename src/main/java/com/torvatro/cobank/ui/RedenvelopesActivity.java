/*
 * Hosts a web page in a WebView that is built in code and added to the content frame, under a
 * title bar whose back icon and right-hand text drive navigation. The page URL is built from the
 * stored language value and token. Links on the same host stay in the WebView, while other hosts
 * are handed to an ACTION_VIEW intent, and a WebViewInterface object is exposed to page scripts
 * under the name "android". A WebChromeClient drives the progress bar, and both onKeyDown and the
 * back icon step back through WebView history before finishing. onDestroy removes cookies, history
 * and cache data, then destroys and drops the WebView.
 */
package com.torvatro.cobank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.exception.WebViewInterface;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;

public class RedenvelopesActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.content)
    FrameLayout content;
    WebView webView;
    WebSettings webSettings;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.linearlayout_base)
    LinearLayout linearlayout_base;

    /**
     * Suffix added to the app's internal files directory to form the path for WebView databases
     * and the app cache.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_redenvelopes;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onInitialization(Bundle bundle) throws IOException {

        ivBack.setOnClickListener(v -> {
            // The back icon steps back one page while WebView history exists and finishes the
            // activity only when there is none.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        tvRight.setText(getText(R.string.Red_records));
        tvRight.setTextSize(12);
        tvRight.setOnClickListener(v -> JumpActivityUtil.launchActivity(RedenvelopesActivity.this,RedRrecordsActivity.class));
        tvTitles.setText(getText(R.string.Red_envelopes));
        // The WebView is created here rather than taken from the layout, so it only becomes
        // visible once it is added to content at the end of this method.
        webView = new WebView(this);
        webSettings =  webView.getSettings();
        //允许支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they are stale and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //设置 缓存模式
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkLoads(false);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        // For example, the path becomes the app's files directory followed by /webcache, and it is
        // used for both setDatabasePath and setAppCachePath.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(cacheDirPath);
        //设置  Application Caches 缓存目录
        webSettings.setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        // 关闭webview中缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //使得图片适应webview的大小
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLoadWithOverviewMode(true); // 页面适屏
        webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//增加自适应网页宽度 让web自适应屏幕
        Log.e("unionred","https://www.appsite.example/html/biz/red"+SharedPreferencesUtils.getSp("language",""));
        // The stored language value is appended directly to the page path, and the token is sent
        // as the u_token query parameter.
        webView.loadUrl("https://www.appsite.example/html/biz/red"+SharedPreferencesUtils.getSp("language","")+"?u_token="+SharedPreferencesUtils.getSp("TOKEN",""));
        // webChromeClient is a field initializer, so it already exists when onInitialization runs.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {  //在webview中继续加载新的页面, 其他网站用浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never navigates on its own: same-host
                // URLs are loaded again explicitly, and every other URL goes to whatever app
                // handles ACTION_VIEW.
                if ("www.appsite.example".equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        // Page scripts call into WebViewInterface through the global name android; the object
        // receives this activity, the WebView and linearlayout_base.
        webView.addJavascriptInterface(new WebViewInterface(this,webView,linearlayout_base), "android");
        content.addView(webView);
    }

    /**
     * 对 WebChromeClient 的属性重写
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressBar.setProgress(newProgress);
            // At 100 the bar is hidden, and nothing in this class makes it visible again, so later
            // page loads show no bar.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled. With Back pressed and history present, an open
        // invitationFriendPopwindow is dismissed first; otherwise the WebView goes back one page,
        // and returning true consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                if (WebViewInterface.invitationFriendPopwindow.isShowing()) {
                    WebViewInterface.invitationFriendPopwindow.dismiss();
                } else
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }
            // Back with no WebView history finishes the activity, though the method still returns
            // false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only if a WebView exists; it is nulled at the end so that this block cannot
        // run twice.
        if (webView != null) {
            CookieSyncManager.createInstance(this);// 同步cookie
            // removeAllCookie clears the app's whole WebView cookie store, not just the cookies of
            // this page.
            CookieManager.getInstance().removeAllCookie();

            webView.stopLoading(); //停止加载
            webView.setWebViewClient(null);
            webView.clearHistory();
            webView.destroy();
            webView.clearFormData();
            this.getCacheDir().delete();
            webView.clearCache(true);
            // deleteDatabase removes these named files from the app's private database directory.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            // Recursively deletes the application cache directory and everything in it.
            clearWebViewCache();
            webView = null;
        }
        if (content != null) {
            // Detaches the WebView and any other children from the frame.
            content.removeAllViews();
        }

    }
    /**
     * Starts the recursive delete at the application context's cache directory.
     */
    public  void clearWebViewCache(){
        File file = getApplicationContext().getCacheDir().getAbsoluteFile();
        deleteFile(file);
    }

    /**
     * Depth-first delete: a directory's children are removed before the directory itself, because
     * File.delete cannot remove a non-empty directory. A path that does not exist is skipped.
     */
    public  void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }
}
