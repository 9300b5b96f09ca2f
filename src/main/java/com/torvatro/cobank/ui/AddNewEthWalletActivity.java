/*
 * Screen for creating or importing a wallet on the eth side. On start it saves position 1 under
 * the POSITION preference key, and each row then opens CreateWalletActivity or
 * ImportWalletActivity and closes this screen. The launch calls pass only the target class, so the
 * choice travels through POSITION.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.io.IOException;

public class AddNewEthWalletActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rlcreatewallet)
    LinearLayout rlcreatewallet;
    @Bind(R.id.rlimportwallet)
    LinearLayout rlimportwallet;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    /**
     * This is 1 here and 0 in AddNewSinocWalletActivity, the same pair AddNewWalletActivity uses
     * for its eth and sinoc tabs.
     */
    int position=1;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_new_eth_wallet;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(view -> finish());
        tvTitles.setText(getText(R.string.Create_import_eth));
        // It is saved before any click, so POSITION is already 1 when either target screen opens.
        SharedPreferencesUtils.saveSp("POSITION",position);
        rlcreatewallet.setOnClickListener(view -> {
            JumpActivityUtil.launchActivity(this, CreateWalletActivity.class);
            // Calling finish after the launch takes this chooser off the back stack, so pressing
            // back from the next screen does not return here.
            finish();
        });
        rlimportwallet.setOnClickListener(view -> {
            JumpActivityUtil.launchActivity(this, ImportWalletActivity.class);
            finish();
        });

    }
}
