package com.torvatro.cobank.ui;

import android.os.Bundle;

import com.torvatro.cobank.R;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

/**
 * 消息详情：the detail page of the message whose "id" extra it is given, in the saved language.
 */
public class DetailActivity extends AdvertisementPagActivity {

    @Override
    protected void onInitialization(Bundle bundle) {
        showPage(getText(R.string.message_detail), Constants.Detail + SharedPreferencesUtils.getSp("language", ".html")
                + "?id=" + bundle.getInt("id") + "&u_token=" + SharedPreferencesUtils.getSp("TOKEN", ""));
    }
}
