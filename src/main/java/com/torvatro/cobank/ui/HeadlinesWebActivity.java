package com.torvatro.cobank.ui;

/**
 * A notice's or a news item's page: a WebView on its url, titled with its head.
 */
public class HeadlinesWebActivity extends AdvertisementPagActivity {
}
