/*
 * Shows a launch screen that either plays a server-supplied advert with a skip countdown or waits
 * one second through MyHandler, then routes the user onward. The advert path runs advertinfo,
 * whose response starts the four-second CountDownTimer. Its ticks, like a tap on the skip label,
 * open LoginActivity when no TOKEN is stored; otherwise they save the page suffix for the chosen
 * language and call switchLanguage. The handler path, used when the stored "1" value is not 1 or
 * the advert request fails, goes through handlerMessage, which also chooses between
 * GuideOneActivity and LoginActivity. The status field lets the timer stop touching the screen
 * once the activity is destroyed.
 */
package com.torvatro.cobank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.AdvertInfoEntity;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.MyHandler;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.UiUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity implements MyHandler.OnHandlerListener {


    @Bind(R.id.llback)
    LinearLayout llcontent;
    @Bind(R.id.splash)
    ImageView splash;
    @Bind(R.id.timer)
    TextView timers;
    /**
     * Created only on the no-advert paths; it posts message 0 back to handlerMessage through the
     * listener.
     */
    private MyHandler myHandler;
    /**
     * Lifecycle marker read by the countdown: 1 while the activity is alive, 2 after onDestroy.
     */
    private int status = 1;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }


    @Override
    protected void onInitialization(Bundle bundle) {
        // handlerMessage stores 1 under the "1" key, so once a launch has gone through that path,
        // later launches ask the server for the advert; with no stored value the default 0 skips
        // it.
        if (SharedPreferencesUtils.getInt("1", 0) == 1) {
            advertinfo("app.ad.start", 1, (String) SharedPreferencesUtils.getSp("TOKEN", ""));
        } else {
            // No advert: hide the image and skip label and post message 0 after 1000 ms for
            // handlerMessage to route.
            splash.setVisibility(View.GONE);
            timers.setVisibility(View.GONE);
            myHandler = new MyHandler<>(this);
            myHandler.setOnHandlerListener(this);
            myHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Requests the start-screen advert asynchronously; the callbacks run after this method
     * returns, and the result decides whether the image and countdown show.
     */
    public void advertinfo(String code, int type, String token) {
        ApiInterface.ApiFactory
                .createApi()
                .advertinfo(code, type, token)
                .enqueue(new Callback<AdvertInfoEntity>() {
                    @Override
                    public void onResponse(Call<AdvertInfoEntity> call, Response<AdvertInfoEntity> response) {
                        // Flag 1 means an advert came back: show it, load its image with Glide and
                        // start the countdown. Any other flag still starts the countdown so the
                        // ticks move the user on.
                        if (response.body().getFlag() == 1) {
                            timers.setVisibility(View.VISIBLE);
                            splash.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageView(SplashActivity.this, response.body().getData().getImg(), splash);
                            timer.start();
                            // Tapping the advert does nothing unless its URL is non-empty and
                            // UiUtils.isFastClick() returns true. Type 1 opens the URL inside the
                            // app; any other type hands it to an external viewer.
                            splash.setOnClickListener((view) -> {
                                if (response.body().getData().getUrl() != null && !TextUtils.isEmpty(response.body().getData().getUrl())) {
                                    if (UiUtils.isFastClick()) {
                                        if (response.body().getData().getType() == 1) {
                                            // The countdown is cancelled first so its ticks cannot
                                            // navigate while the advert page opens.
                                            timer.cancel();
                                            // Same language rule as onclick: "cn" or an empty
                                            // value selects Chinese and the ".html" suffix, "en"
                                            // selects US English and "_en.html". The locale is set
                                            // on the app resources directly here rather than
                                            // through switchLanguage, which would also open
                                            // MainActivity.
                                            if (SharedPreferencesUtils.getString("LanguageTypes", "").equals("cn") || SharedPreferencesUtils.getString("LanguageTypes", "") == "") {
                                                SharedPreferencesUtils.saveSp("language", ".html");
                                                Resources res = getResources();
                                                // Assigns the config field, not a local.
                                                config = res.getConfiguration();
                                                DisplayMetrics dm = res.getDisplayMetrics();
                                                config.locale = Locale.CHINESE;
                                                res.updateConfiguration(config, dm);
                                            } else if (SharedPreferencesUtils.getString("LanguageTypes", "").equals("en")) {
                                                SharedPreferencesUtils.saveSp("language", "_en.html");
                                                Resources res = getResources();
                                                config = res.getConfiguration();
                                                DisplayMetrics dm = res.getDisplayMetrics();
                                                config.locale = Locale.US;
                                                res.updateConfiguration(config, dm);
                                            }

                                            // The advert page opens and all activities close,
                                            // whether or not the locale changed.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", response.body().getData().getUrl());
                                            // The page title is read from the
                                            // Quality_recommendation string after the locale
                                            // change above, so it comes out in the newly chosen
                                            // language.
                                            bundle.putString("head", String.valueOf(getText(R.string.Quality_recommendation)));
                                            JumpActivityUtil.launchActivity(SplashActivity.this, AdvertisementPagActivity.class, bundle);
                                            AppManager.getAppManager().finishAllActivity();
                                        } else {
                                            // Other advert types open the URL with ACTION_VIEW in
                                            // whatever app handles it; the countdown keeps
                                            // running, so its ticks can still move this screen on.
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            Uri content_url = Uri.parse(response.body().getData().getUrl());
                                            intent.setData(content_url);
                                             startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else {
                            timer.start();
                        }
                    }

                    @Override
                    public void onFailure(Call<AdvertInfoEntity> call, Throwable t) {
                        // A failed request falls back to the same one-second handler route as the
                        // no-advert branch in onInitialization.
                        splash.setVisibility(View.GONE);
                        timers.setVisibility(View.GONE);
                        myHandler = new MyHandler<>(SplashActivity.this);
                        myHandler.setOnHandlerListener(SplashActivity.this);
                        myHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher brings an existing task to the front, this activity finishes at once,
        // leaving the task's existing screens in view.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

    }

    /**
     * Holds the configuration last taken from the resources by the advert tap handler.
     */
    Configuration config;

    /**
     * Skip label tap: with no stored TOKEN it opens LoginActivity and finishes; otherwise it
     * follows the language rule and switchLanguage opens MainActivity. A saved language other than
     * "cn", "en" or empty matches neither branch, so nothing is stored and nothing opens.
     */
    @OnClick(R.id.timer)
    public void onclick(View view) {
        if (view.getId() == R.id.timer) {
            String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
            if (TextUtils.isEmpty(token) || token == null) {
                JumpActivityUtil.launchActivity(this, LoginActivity.class);
                finish();
            } else {
                if (SharedPreferencesUtils.getString("LanguageTypes", "").equals("cn") || SharedPreferencesUtils.getString("LanguageTypes", "") == "") {
                    SharedPreferencesUtils.saveSp("language", ".html");
                    switchLanguage(Locale.CHINESE);
                } else if (SharedPreferencesUtils.getString("LanguageTypes", "").equals("en")) {
                    SharedPreferencesUtils.saveSp("language", "_en.html");
                    switchLanguage(Locale.US);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System.exit ends the process, so the super call after it is not reached.
        System.exit(0);
        super.onBackPressed();
    }

    /**
     * Counts 4000 ms down in 1000 ms steps. onFinish is empty, so navigation happens inside onTick
     * once fewer than two whole seconds remain. Example: a tick with 1990 ms left gives 1990 /
     * 1000 = 1, so it navigates; one with 2990 ms left shows the skip text with 2 and waits.
     */
    CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // The timer is not cancelled when the activity is destroyed, so this check is what
            // keeps later ticks from touching views or opening screens.
            if (status == 1) {
                // Integer division drops the fraction, so 3999 ms left shows as 3.
                timers.setText(getText(R.string.skip) + " " + millisUntilFinished / 1000 + " ");

                // Navigation here uses the same token and language rules as onclick.
                if (millisUntilFinished / 1000 == 0 || millisUntilFinished / 1000 == 1) {
                    String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                    if (TextUtils.isEmpty(token) || token == null) {
                        JumpActivityUtil.launchActivity(SplashActivity.this, LoginActivity.class);
                        finish();
                    } else {
                        if (SharedPreferencesUtils.getString("LanguageTypes", "").equals("cn") || SharedPreferencesUtils.getString("LanguageTypes", "") == "") {
                            SharedPreferencesUtils.saveSp("language", ".html");
                            switchLanguage(Locale.CHINESE);
                        } else if (SharedPreferencesUtils.getString("LanguageTypes", "").equals("en")) {
                            SharedPreferencesUtils.saveSp("language", "_en.html");
                            switchLanguage(Locale.US);
                        }
                    }
                }
            }
        }

        @Override
        public void onFinish() {
        }
    };


    /**
     * Applies the locale to the app resources, then opens MainActivity and finishes every activity.
     */
    private void switchLanguage(Locale locale) {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        config.locale = locale;
        // Updating the shared resources configuration makes screens created afterwards, including
        // MainActivity, load strings for this locale.
        res.updateConfiguration(config, dm);
        JumpActivityUtil.launchActivity(this, MainActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }


    @Override
    public void handlerMessage(Message msg) {
        // Message 0 is the only one this class sends, from the one-second delay.
        switch (msg.what) {
            case 0:
                // Records that the launch got this far, so onInitialization requests the advert on
                // later launches.
                SharedPreferencesUtils.putInt("1", 1);
                String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                if (TextUtils.isEmpty(token) || token == null) {
                    // Without a token, the saved language ("cn"/"en") gives 1 or 2. 0 or 1 selects
                    // ".html", 2 selects "_en.html", and other values leave it unchanged.
                    int type = "en".equals(SharedPreferencesUtils.getString("LanguageTypes", "")) ? 2 : 1;
                    if (type == 1 || type == 0) {
                        SharedPreferencesUtils.saveSp("language", ".html");
                    } else if (type == 2) {
                        SharedPreferencesUtils.saveSp("language", "_en.html");
                    }
                    // GUIDEONELOGIN false, the default, sends the user to GuideOneActivity; true
                    // goes straight to LoginActivity. The locale is not changed on this path.
                    Boolean flag = (Boolean) SharedPreferencesUtils.getSp("GUIDEONELOGIN", false);
                    if (flag) {
                        JumpActivityUtil.launchActivity(this, LoginActivity.class);
                        finish();
                    } else {
                        JumpActivityUtil.launchActivity(this, GuideOneActivity.class);
                        finish();
                    }

                } else {
                    // With a token, the language rule picks the suffix and switchLanguage opens
                    // MainActivity.
                    if (SharedPreferencesUtils.getString("LanguageTypes", "").equals("cn") || SharedPreferencesUtils.getString("LanguageTypes", "") == "") {
                        SharedPreferencesUtils.saveSp("language", ".html");
                        switchLanguage(Locale.CHINESE);
                    } else if (SharedPreferencesUtils.getString("LanguageTypes", "").equals("en")) {
                        SharedPreferencesUtils.saveSp("language", "_en.html");
                        switchLanguage(Locale.US);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onTick checks this value, since the countdown keeps running after the activity is
        // destroyed.
        status = 2;
    }
}
