/*
 * Screen for creating or importing a wallet on the sinoc side. It saves position 0 under POSITION
 * as soon as it initializes, then lets either row open CreateWalletActivity or
 * ImportWalletActivity and finish itself. The next screen gets the choice only from that stored
 * value.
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

public class AddNewSinocWalletActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rlcreatewallet)
    LinearLayout rlcreatewallet;
    @Bind(R.id.rlimportwallet)
    LinearLayout rlimportwallet;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    /**
     * 0 marks sinoc, matching the sinoc tab in AddNewWalletActivity, where eth is 1.
     */
    int position=0;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_new_sinoc_wallet;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(view -> finish());
        tvTitles.setText(getText(R.string.Create_import_sinoc));
        // This overwrites whatever earlier screen stored in POSITION, so the last chooser opened
        // decides the value.
        SharedPreferencesUtils.saveSp("POSITION", position);
        rlcreatewallet.setOnClickListener(view -> {
            JumpActivityUtil.launchActivity(this, CreateWalletActivity.class);
            // Finishing right after the launch means back from the target screen skips this
            // chooser.
            finish();
        });
        rlimportwallet.setOnClickListener(view -> {
            JumpActivityUtil.launchActivity(this, ImportWalletActivity.class);
            finish();
        });

    }
}
