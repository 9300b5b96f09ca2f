/*
 * Hosts a web game in a WebView whose address is read from shared preferences under "GAMEURL",
 * with JavaScript and DOM storage on and a bridge object exposed to the page as "android". The
 * page's title becomes the header text. The static instance lets other code finish this screen
 * while it is open.
 */
package com.torvatro.cobank.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.exception.WebViewGameInterface;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

/**
 * 全球激励: the game page saved from the home feed (GAMEURL), with the game's JS bridge; the page
 * closes this screen through instance.
 */
public class AgentGameActivity extends BaseActivity {

    /**
     * Set in onInitialization and cleared in onDestroy, so it holds the most recently opened
     * screen; a second open screen overwrites the first one's reference.
     */
    public static Activity instance;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_bridge;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onInitialization(Bundle bundle) {
        instance = this;
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_titles);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // Runs each time the page reports a title, so the header follows navigation inside
                // the game.
                title.setText(text);
            }
        });
        webView.addJavascriptInterface(new WebViewGameInterface(this, webView,
                findViewById(R.id.linearlayout_base)), "android");
        webView.loadUrl((String) SharedPreferencesUtils.getSp("GAMEURL", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older screen's destroy from clearing a reference that a
        // newer screen has set.
        if (instance == this) {
            instance = null;
        }
    }
}
