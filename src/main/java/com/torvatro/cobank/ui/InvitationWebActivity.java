package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;

/**
 * 奖励攻略：the invitation page whose address the server gave, handed in as extra "weburl".
 */
public class InvitationWebActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(R.string.bonus_strategy);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("weburl"));
    }
}
