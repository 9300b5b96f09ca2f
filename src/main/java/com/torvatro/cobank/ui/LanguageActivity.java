/*
 * Lets the user pick the app language. onInitialization shows a tick beside the saved choice.
 * onclick stores the choice under LanguageTypes and a page suffix under language, then
 * switchLanguage applies the new locale to the resources. When the locale actually changes,
 * MainActivity is launched and AppManager's finishAllActivity is called.
 */
package com.torvatro.cobank.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.Chinese1)
    ImageView Chinese1;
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
        return R.layout.language_activity;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Chinese is ticked first, so an empty or unrecognised LanguageTypes value leaves Chinese
        // shown as selected.
        Chinese1.setVisibility(View.VISIBLE);
        japanese1.setVisibility(View.GONE);
        english1.setVisibility(View.GONE);
        ivBack.setOnClickListener(view -> finish());
        tvTitles.setText(getString(R.string.language_selection));
        String type = SharedPreferencesUtils.getString("LanguageTypes", "");
        switch (type) {
            case "cn":
                Chinese1.setVisibility(View.VISIBLE);
                japanese1.setVisibility(View.GONE);
                english1.setVisibility(View.GONE);
                break;
            case "en":
                english1.setVisibility(View.VISIBLE);
                Chinese1.setVisibility(View.GONE);
                japanese1.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.Chinese, R.id.english, R.id.japanese})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.Chinese:
                SharedPreferencesUtils.putString("LanguageTypes", "cn");
                // Two keys are written for each choice: LanguageTypes decides which tick appears
                // the next time this screen opens, and language holds ".html" for Chinese or
                // "_en.html" for English.
                SharedPreferencesUtils.saveSp("language", ".html");
                switchLanguage(Locale.CHINESE);
                break;
            case R.id.english:
                SharedPreferencesUtils.saveSp("language", "_en.html");
                SharedPreferencesUtils.putString("LanguageTypes", "en");
                switchLanguage(Locale.US);
                break;
        }
    }

    private void switchLanguage(Locale locale) {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // The old locale is read before config.locale is overwritten. The Configuration object is
        // changed in place, and the comparison below needs the previous value.
        Locale currentLocal = config.locale;
        config.locale = locale;
        res.updateConfiguration(config, dm);

        // Choosing the language that is already active still updates the configuration, but
        // restarts nothing.
        if (!currentLocal.equals(config.locale)) { //语言有变化则重启app
            JumpActivityUtil.launchActivity(this, MainActivity.class);
            AppManager.getAppManager().finishAllActivity();
        }
    }
}
