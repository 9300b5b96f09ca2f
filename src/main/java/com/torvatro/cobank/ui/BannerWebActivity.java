package com.torvatro.cobank.ui;

import android.os.Bundle;

/**
 * A banner's or an activity's page of the home feed: a WebView on its gameurl, titled with its name.
 */
public class BannerWebActivity extends AdvertisementPagActivity {

    @Override
    protected void onInitialization(Bundle bundle) {
        showPage(bundle.getString("name"), bundle.getString("gameurl"));
    }
}
