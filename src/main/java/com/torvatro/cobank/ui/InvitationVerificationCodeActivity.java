package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.exception.WebViewInviteCodeInterface;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

/**
 * The invitation page: the share-bonus strategy page in the saved language, from which the user
 * invites friends; the page's JS object "android" shares a screenshot of it.
 */
public class InvitationVerificationCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_bridge;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(R.string.invite_friends);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new WebViewInviteCodeInterface(this, webView,
                findViewById(R.id.linearlayout_base)), "android");
        webView.loadUrl(Constants.share_bonus_strategy + SharedPreferencesUtils.getSp("language", ".html"));
    }
}
