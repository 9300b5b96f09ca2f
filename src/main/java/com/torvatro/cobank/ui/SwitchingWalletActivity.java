/*
 * Lets the user pick between two wallet screens, shown as EthFragment or SinocFragment inside the
 * framcontent container, and remembers the choice under SWITCHWALLET. onInitialization restores
 * the saved choice and onclick changes it; both paths set the two icons to highlighted or gray and
 * commit a transaction built by switchFragment, which tracks the visible fragment in
 * currentFragment.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.fragment.child.EthFragment;
import com.torvatro.cobank.fragment.child.SinocFragment;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.io.IOException;

public class SwitchingWalletActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.sinoc)
    ImageView sinoc;
    @Bind(R.id.eth)
    ImageView eth;
    /**
     * Starts as a blank Fragment that was never added; switchFragment replaces it with each
     * fragment it shows.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_switching_wallet;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        ivBack.setOnClickListener((v) -> finish());
        tvTitles.setText(getText(R.string.Switching_Wallet));
        // Any stored value other than 1, including the default 0, shows the Sinoc screen.
        if (SharedPreferencesUtils.getInt("SWITCHWALLET", 0) == 1) {
            eth.setImageResource(R.mipmap.eths);
            sinoc.setImageResource(R.mipmap.graysinoc);
            switchFragment(new EthFragment()).commit();
        } else {
            sinoc.setImageResource(R.mipmap.sinoc);
            eth.setImageResource(R.mipmap.grayeth);
            switchFragment(new SinocFragment()).commit();
        }
    }

    @OnClick({R.id.eth, R.id.sinoc})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.eth:
                SharedPreferencesUtils.putInt("SWITCHWALLET", 1);
                eth.setImageResource(R.mipmap.eths);
                sinoc.setImageResource(R.mipmap.graysinoc);
                switchFragment(new EthFragment()).commit();
                break;
            case R.id.sinoc:
                SharedPreferencesUtils.putInt("SWITCHWALLET", 0);
                sinoc.setImageResource(R.mipmap.sinoc);
                eth.setImageResource(R.mipmap.grayeth);
                switchFragment(new SinocFragment()).commit();
                break;
        }
    }

    /**
     * Builds but does not commit the transaction; callers commit it. Every caller here passes a
     * new instance that is not yet added, so the add branch runs: the current fragment is hidden
     * and the new one is added under its class name. Earlier fragments stay in the manager,
     * hidden.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.framcontent, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;

        return transaction;
    }


}
