/*
 * Shows the user agreement page. The back control finishes the activity, and the WebView renders
 * the HTML held in the idauth_agreement string resource.
 */
package com.belleria.idauth.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.belleria.idauth.R;

/**
 * 用户使用及授权协议页面，由扫描界面的协议链接打开，不带参数。
 * The user agreement page opened from the scan screens' agreement link.
 */
public class H5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_zq_h5);
        findViewById(R.id.h5_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.h5_web);
        // With a null base URL and a text/html type, the string resource itself is the page, so it
        // must hold HTML rather than a link.
        webView.loadDataWithBaseURL(null, getString(R.string.idauth_agreement), "text/html", "utf-8", null);
    }
}
