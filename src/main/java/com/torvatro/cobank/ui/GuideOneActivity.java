package com.torvatro.cobank.ui;

import android.os.Bundle;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

/**
 * The first-run guide: its start button marks the guide as seen and goes on to login.
 */
public class GuideOneActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_guide_one;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        findViewById(R.id.start).setOnClickListener(v -> {
            SharedPreferencesUtils.saveSp("GUIDEONELOGIN", true);
            JumpActivityUtil.launchActivity(this, LoginActivity.class);
            finish();
        });
    }
}
