/*
 * Shows a trading status page whose two actions either close it or open RecordRevenueActivity.
 * onInitialization reads the "type" extra into a field, and onclick passes that value on under the
 * same key, so the caller's type reaches the record screen unchanged.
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

import java.io.IOException;

public class UploadSuccessActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    /**
     * 判断来源
     */
    int type;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_upload_success;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.Trading_status));
        // The launching intent must carry extras; a missing "type" key reads as 0 and is forwarded
        // as 0.
        type = getIntent().getExtras().getInt("type");
    }

    @OnClick({R.id.back, R.id.expenditure})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The status page stays open underneath the record screen, since only the back case
            // calls finish.
            case R.id.expenditure:
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                JumpActivityUtil.launchActivity(UploadSuccessActivity.this, RecordRevenueActivity.class, bundle);
                break;
        }
    }
}
