package com.torvatro.cobank.ui;

import android.os.Bundle;

import com.torvatro.cobank.R;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

/**
 * 意见反馈：the feedback page in the saved language, which knows the user by the token.
 */
public class AgentFeedBackActivity extends AdvertisementPagActivity {

    @Override
    protected void onInitialization(Bundle bundle) {
        showPage(getText(R.string.feedback), Constants.FeedBack + SharedPreferencesUtils.getSp("language", ".html")
                + "?u_token=" + SharedPreferencesUtils.getSp("TOKEN", ""));
    }
}
