package com.torvatro.cobank.ui;

import android.os.Bundle;

import com.torvatro.cobank.R;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

/**
 * 红包记录: the user's red envelope records page, a WebView on the records page for the token.
 */
public class RedRrecordsActivity extends AdvertisementPagActivity {

    @Override
    protected void onInitialization(Bundle bundle) {
        showPage(getText(R.string.Red_records), Constants.REDJILU + "?u_token=" + SharedPreferencesUtils.getSp("TOKEN", ""));
    }
}
