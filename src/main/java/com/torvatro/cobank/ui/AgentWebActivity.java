package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

/**
 * The app's help pages: the page of the "type" extra, in the saved language.
 */
public class AgentWebActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        String type = bundle.getString("type");
        String url;
        int title;
        switch (type) {
            case "Business":
                url = Constants.Business;
                title = R.string.page_business;
                break;
            case "Helpcenter":
                url = Constants.HelpCenter;
                title = R.string.page_help;
                break;
            case "protocol":
                url = Constants.protocol;
                title = R.string.page_protocol;
                break;
            case "privacy":
                url = Constants.privacy;
                title = R.string.page_privacy;
                break;
            case "forgetpassword":
                url = Constants.ForgetPassword;
                title = R.string.page_forget_password;
                break;
            case "keystore":
                url = Constants.keystores;
                title = R.string.page_keystore;
                break;
            case "key":
                url = Constants.KEY;
                title = R.string.page_key;
                break;
            default:
                url = Constants.Words;
                title = R.string.page_words;
                break;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(title);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url + SharedPreferencesUtils.getSp("language", ".html"));
    }
}
