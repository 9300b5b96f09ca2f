/*
 * Menu screen for importing a wallet: each of three option views opens its own activity, for
 * keystore, private-key or mnemonic import, and the back image closes the screen.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.JumpActivityUtil;

public class ImportWalletActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_import_wallet;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        tvTitles.setText(getString(R.string.import_the_wallet));
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Each option id maps to one target activity, and any other id falls to default and does
     * nothing. This method does not call finish after starting the target.
     */
    @OnClick({R.id.keystore, R.id.privatekey, R.id.mnemonic})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.keystore:
                JumpActivityUtil.launchActivity(ImportWalletActivity.this, KeyStoreActivity.class);
                break;
            case R.id.privatekey:
                JumpActivityUtil.launchActivity(ImportWalletActivity.this, PrivateKeyActivity.class);
                break;
            case R.id.mnemonic:
                JumpActivityUtil.launchActivity(ImportWalletActivity.this, MnemonicWordActivity.class);
                break;
            default:
                break;
        }
    }
}
