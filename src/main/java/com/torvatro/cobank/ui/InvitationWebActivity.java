package com.torvatro.cobank.ui;

import android.os.Bundle;

import com.torvatro.cobank.R;

/**
 * 奖励攻略：the invitation page whose address the server gave, handed in as extra "weburl".
 */
public class InvitationWebActivity extends AdvertisementPagActivity {

    @Override
    protected void onInitialization(Bundle bundle) {
        showPage(getText(R.string.bonus_strategy), bundle.getString("weburl"));
    }
}
