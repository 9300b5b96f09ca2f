package com.torvatro.cobank.ui;

/**
 * An app opened inside the app (home hot items, the application tab): a WebView on its gameurl, titled with its name.
 */
public class ApplicationWebActivity extends BannerWebActivity {
}
