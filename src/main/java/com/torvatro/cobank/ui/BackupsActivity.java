/*
 * Shows the backup reminder. Tapping tx_backups passes this screen's own extras unchanged to
 * BackupsMnemonicActivity and finishes, so going back from the mnemonic screen skips this page.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.JumpActivityUtil;

/**
 * 备份钱包的第一页：提醒用户抄下助记词，然后进入 BackupsMnemonicActivity（钱包在 SP 里，助记词等在 extras 里，一并交下去）。
 */
public class BackupsActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_backups;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(R.string.backup_wallet);
        findViewById(R.id.tx_backups).setOnClickListener(v -> {
            JumpActivityUtil.launchActivity(this, BackupsMnemonicActivity.class, getIntent().getExtras());
            finish();
        });
    }
}
