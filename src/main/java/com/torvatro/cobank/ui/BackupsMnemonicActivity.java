/*
 * The screen opens with a screenshot dialog that cannot be dismissed by cancelling. It also shows
 * the mnemonic, and next forwards it to the following step.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;

/**
 * Shows the mnemonic given in the "Auxiliary" extra and passes it, with the other extras, on to
 * BackupsMnemonicTwoActivity.
 */
public class BackupsMnemonicActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.tv_titles)
    TextView title;
    @Bind(R.id.back_mnemonic)
    TextView backMnemonic;
    @Bind(R.id.next)
    TextView next;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_backups_mnemonic;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        title.setText(getString(R.string.backup_wallet));
        back.setOnClickListener(v -> finish());
        // setCancelable(false) means only the btn_left button inside the dialog closes it.
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_screenshot, R.style.dialog, (contentView, utils) -> {
            utils.setCancelable(false);
            TextView got = contentView.findViewById(R.id.btn_left);
            got.setOnClickListener(v -> utils.close());
        });

        String mnemonic = getIntent().getStringExtra("Auxiliary");
        backMnemonic.setText(mnemonic);

        next.setOnClickListener(v -> {
            Bundle extras = new Bundle();
            // All incoming extras are copied so the next screen still receives them, plus the
            // displayed text under "backMnemonics".
            extras.putAll(getIntent().getExtras());
            extras.putString("backMnemonics", backMnemonic.getText().toString());
            JumpActivityUtil.launchActivity(this, BackupsMnemonicTwoActivity.class, extras);
            // Finishing here means going back from the next screen does not return to this one.
            finish();
        });
    }
}
