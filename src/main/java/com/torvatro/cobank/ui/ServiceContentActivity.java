/*
 * Displays the fixed activity_service_content layout, with a back icon that finishes the activity
 * and a title taken from the User_Authorizations string. The bound content TextView is not written
 * here, so it shows whatever the layout holds.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;

import java.io.IOException;

public class ServiceContentActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.content)
    TextView content;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_service_content;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.User_Authorizations));
    }


}
