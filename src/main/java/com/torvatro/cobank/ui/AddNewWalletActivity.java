/*
 * Wallet create-or-import screen with two tabs, sinoc (position 0) and eth (position 1). The
 * intent extra type chooses the starting tab, and every tab change writes position to the POSITION
 * preference key. The two rows open CreateWalletActivity or ImportWalletActivity and finish,
 * leaving the chosen kind in POSITION for the next screen.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.io.IOException;

public class AddNewWalletActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rlcreatewallet)
    LinearLayout rlcreatewallet;
    @Bind(R.id.rlimportwallet)
    LinearLayout rlimportwallet;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.sinoc)
    TextView sinoc;
    @Bind(R.id.eth)
    TextView eth;
    @Bind(R.id.llcreatewallet)
    LinearLayout llcreatewallet;
    /**
     * This starts at the sinoc tab value and is only ever set to 0 or 1.
     */
    int position=0;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_new_wallet;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(view -> finish());
        tvTitles.setText(getText(R.string.Create_import));
        // getExtras is dereferenced directly, so the launching intent must carry extras. With
        // extras but no type key, getInt returns 0, which takes the else branch and selects eth.
        if (getIntent().getExtras().getInt("type")==1){
            // type 1 keeps position 0 and leaves the tab styling as it was inflated from the
            // layout.
            SharedPreferencesUtils.saveSp("POSITION",position);
        }else {
            // Any other type, for example 2 or the missing-key 0, selects eth and repaints both
            // tabs exactly as the eth case in onclick does.
            position=1;
            SharedPreferencesUtils.saveSp("POSITION",position);
            sinoc.setBackgroundResource(R.drawable.create_left_border);
            eth.setBackgroundResource(R.drawable.create_wallet_entity);
            sinoc.setTextColor(getResources().getColor(R.color.color_338));
            eth.setTextColor(getResources().getColor(R.color.white));
        }

        // Both rows read no tab state. The chosen tab reaches the next screen only through the
        // POSITION value already saved.
        rlcreatewallet.setOnClickListener(view -> {
            JumpActivityUtil.launchActivity(this, CreateWalletActivity.class);
            finish();
        });
        rlimportwallet.setOnClickListener(view -> {
            JumpActivityUtil.launchActivity(this, ImportWalletActivity.class);
            finish();
        });

    }

    /**
     * Tab handler reached through the binder's debounced listeners. Each case sets position, saves
     * it at once, then swaps the drawables and text colors between the two tabs so only the chosen
     * one is drawn as selected.
     */
    @OnClick({R.id.eth, R.id.sinoc})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.sinoc:
                // Saving on every tap means POSITION reflects the last tab tapped, even if the
                // user leaves without opening a target screen.
                position=0;
                SharedPreferencesUtils.saveSp("POSITION",position);
                sinoc.setBackgroundResource(R.drawable.create_left_entity);
                sinoc.setTextColor(getResources().getColor(R.color.white));
                eth.setTextColor(getResources().getColor(R.color.color_338));
                // sinoc gets create_left_entity with white text and eth gets create_wallet_border
                // with color_338 text, the reverse of the eth case below.
                eth.setBackgroundResource(R.drawable.create_wallet_border);
                break;
            case R.id.eth:
                // This branch and the else branch in onInitialization must stay identical, or the
                // starting eth look will differ from a tapped eth.
                position=1;
                SharedPreferencesUtils.saveSp("POSITION",position);
                sinoc.setBackgroundResource(R.drawable.create_left_border);
                eth.setBackgroundResource(R.drawable.create_wallet_entity);
                sinoc.setTextColor(getResources().getColor(R.color.color_338));
                eth.setTextColor(getResources().getColor(R.color.white));
                break;

        }
    }
}
