/*
 * Lets the user pick one of three options, saved as the int preference "MonetaryUnit" with values
 * 1, 2 or 3. A check image appears beside the chosen row. On start, the first row's image is shown
 * by default, and the saved value then overrides that default. A tap saves the new value,
 * relaunches MainActivity with a "wallet" extra and closes this screen. A separate helper applies
 * a Locale to the app resources and restarts MainActivity only when the locale really changes.
 */
package com.torvatro.cobank.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.util.Locale;

public class MonetaryUnitActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_rightAndIv)
    TextView tvRightAndIv;
    @Bind(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @Bind(R.id.vt_totalNoData)
    ViewStub vtTotalNoData;
    @Bind(R.id.Chinese1)
    ImageView Chinese1;
    /**
     * A new Bundle is built for each click, so extras never carry over from an earlier choice.
     */
    Bundle bundle;
    @Bind(R.id.Chinese)
    RelativeLayout Chinese;
    @Bind(R.id.english1)
    ImageView english1;
    @Bind(R.id.english)
    RelativeLayout english;
    @Bind(R.id.japanese1)
    ImageView japanese1;
    @Bind(R.id.japanese)
    RelativeLayout japanese;
    private LoadingDialog loadingDialog;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_monetary_unit;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        // This default state covers a missing preference, which getInt returns as 0, and any value
        // outside 1 to 3. The switch below has no case for those, so the first row stays marked.
        Chinese1.setVisibility(View.VISIBLE);
        japanese1.setVisibility(View.GONE);

  english1.setVisibility(View.GONE);
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getString(R.string.Monetaryunit));
        // Saved values match the click handler below: 1 for the Chinese row, 2 for english and 3
        // for japanese.
        int type=  SharedPreferencesUtils.getInt("MonetaryUnit",0);
        switch (type){
            case 1:
                Chinese1.setVisibility(View.VISIBLE);
                japanese1.setVisibility(View.GONE);

                english1.setVisibility(View.GONE);
                break;
            case 2:
                english1.setVisibility(View.VISIBLE);
                Chinese1.setVisibility(View.GONE);
                japanese1.setVisibility(View.GONE);
                break;
            case 3:
                english1.setVisibility(View.GONE);
                Chinese1.setVisibility(View.GONE);
                japanese1.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.Chinese, R.id.english, R.id.japanese})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.Chinese:
                Chinese1.setVisibility(View.VISIBLE);
                japanese1.setVisibility(View.GONE);
                english1.setVisibility(View.GONE);
               // The choice is saved before leaving, so the next time this screen opens,
               // onInitialization restores the same mark.
               SharedPreferencesUtils.putInt("MonetaryUnit",1);
               bundle=new Bundle();
                // Every option passes the same "wallet"/"wallet" extra to MainActivity. Only the
                // saved preference tells the choices apart.
                bundle.putString("wallet","wallet");
                JumpActivityUtil.launchActivity(this, MainActivity.class,bundle);
                // Finishing right after the launch takes this screen off the back stack, so the
                // visibility changes above are seen only briefly.
                finish();
                break;
                case R.id.english:
                english1.setVisibility(View.VISIBLE);
                Chinese1.setVisibility(View.GONE);
                japanese1.setVisibility(View.GONE);
                SharedPreferencesUtils.putInt("MonetaryUnit",2);
                bundle=new Bundle();
                bundle.putString("wallet","wallet");
                JumpActivityUtil.launchActivity(this, MainActivity.class,bundle);
                finish();
                break;
            case R.id.japanese:
                english1.setVisibility(View.GONE);
                Chinese1.setVisibility(View.GONE);
                japanese1.setVisibility(View.VISIBLE);
                SharedPreferencesUtils.putInt("MonetaryUnit",3);
                bundle=new Bundle();
                bundle.putString("wallet","wallet");
                JumpActivityUtil.launchActivity(this, MainActivity.class,bundle);
                finish();
                break;



        }
    }

    private void switchLanguage(Locale locale) {
        Resources resources = getResources();// 获得res资源对象
        Configuration config = resources.getConfiguration();// 获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
        // The previous locale is kept before config.locale is overwritten, because the comparison
        // below needs both values.
        Locale currentLocal = config.locale;
        config.locale = locale; // 语言更改
        resources.updateConfiguration(config, dm); // 语言更改
        // Picking the locale already in use leaves the activity open. Only a real change restarts
        // MainActivity.
        if (!currentLocal.equals(config.locale)) {
            loadingDialog.dismiss();
            JumpActivityUtil.launchActivity(this,MainActivity.class);
            finish();
        }

    }
}
