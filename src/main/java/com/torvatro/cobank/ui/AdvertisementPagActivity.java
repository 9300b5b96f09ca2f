package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;

/**
 * The start-up advert's page: a WebView on the advert's url, titled with its head. The app's other
 * plain web pages show theirs through showPage.
 */
public class AdvertisementPagActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        showPage(bundle.getString("head"), bundle.getString("url"));
    }

    /** Shows the url in the screen's WebView under the title; the back arrow closes the screen. */
    protected void showPage(CharSequence title, String url) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(title);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
