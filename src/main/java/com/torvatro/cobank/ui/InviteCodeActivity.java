/*
 * Runs the my-invitation screen with the token stored under "TOKEN". It shows the invite code, the
 * level counts, the income, a message and a list of invitees. The status field gates the
 * asynchronous callbacks: it starts at 1 and becomes 2 when the user presses back or notice 27
 * arrives. After that, late responses no longer touch the views. The copy button copies the shown
 * code. The bonus-strategy button opens a web page or a verification screen, depending on whether
 * the details returned a share url. The activity registers with NoticeObserver at start and
 * unregisters in onDestroy.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.InviteCodeAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.StatisticEntity;
import com.torvatro.cobank.entity.UserInfoEntity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ZXingUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteCodeActivity extends BaseActivity implements NoticeObserver.Observer {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.copycode)
    TextView copycode;
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.firstclass)
    TextView firstclass;
    @Bind(R.id.Cumulative)
    TextView Cumulative;
    @Bind(R.id.secondlevle)
    TextView secondlevle;
    @Bind(R.id.rcyInvitation)
    RecyclerView rcyInvitation;
    @Bind(R.id.Bonus_strategy)
    TextView BonusStrategy;
    @Bind(R.id.rewardfirst)
    TextView rewardfirst;
    /**
     * Set from the details response and passed to the web screen under the key "weburl".
     */
    private String weburl;
    /**
     * Holds 1 while responses may update the views and 2 once the screen is closing. Both
     * callbacks check it before writing.
     */
    private int status = 1;
    InviteCodeAdapter inviteCodeAdapter;
    /**
     * Stays null until the details call succeeds. Only whether it is empty is used, to choose the
     * bonus-strategy target.
     */
    private String h5shareurl;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invite_code;
    }


    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        // Registered first so that notice 27 can close the screen at any point. It is removed
        // again in onDestroy.
        NoticeObserver.getInstance().addObserver(this);
        ivBack.setOnClickListener(v -> {
            // Set before finishing so that any pending callback skips its view updates.
            status = 2;
            this.finish();
        });
        tvTitles.setText(getText(R.string.My_invitation));
        rcyInvitation.setLayoutManager(new LinearLayoutManager(this));
        // The statistics request and the details request below run concurrently. They write to
        // different views, so their order of arrival does not matter.
        invitestatistics((String) SharedPreferencesUtils.getSp("TOKEN",""));
        //详情接口
        ApiInterface.ApiFactory.createApi().getinfos((String) SharedPreferencesUtils.getSp("TOKEN","")).enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                if (status == 1) {
                    if (response.body().getFlag() == 1) {
                        // The invite code is shown upper-cased, so "ab12" appears as "AB12". This
                        // shown text is what the copy button copies.
                        code.setText(response.body().getData().getInvite_code().toUpperCase());
                        h5shareurl = response.body().getData().getH5shareurl();
                        weburl = response.body().getData().getWeburl();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
            }
        });

    }


    @OnClick({R.id.copycode, R.id.Bonus_strategy})
    public void onclick(View view) {
        switch (view.getId()) {
//            复制
            case R.id.copycode: {
                // Copies whatever text the code view holds at that moment, which is its layout
                // text until the details arrive.
                ZXingUtils.copyAddress(this, code.getText().toString());
            }
            break;
//            活动规则
            case R.id.Bonus_strategy: {
                // Until the details call returns, h5shareurl is null, so the verification
                // screen opens. Once it is non-empty, weburl is passed under key "weburl".
                if (h5shareurl == null || TextUtils.isEmpty(h5shareurl)) {
                    JumpActivityUtil.launchActivity(this, InvitationVerificationCodeActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("weburl", weburl);
                    JumpActivityUtil.launchActivity(this, InvitationWebActivity.class, bundle);
                }
            }
            break;

        }
    }

    public void invitestatistics(String token) {
        ApiInterface.ApiFactory.createApi().invitestatistics(token).enqueue(new Callback<StatisticEntity>() {
            @Override
            public void onResponse(Call<StatisticEntity> call, Response<StatisticEntity> response) {
                if (status == 1) {
                    if (response.body().getFlag() == 1) {
                        // Only the first-level count is checked. A null or empty value keeps the
                        // current text, while the other fields are set as they arrive.
                        if ((response.body().getData().getOne_level_num())!= null&&!TextUtils.isEmpty(response.body().getData().getOne_level_num())){
                            firstclass.setText(response.body().getData().getOne_level_num());
                        }
                        secondlevle.setText(response.body().getData().getTwo_level_num());
                        Cumulative.setText(response.body().getData().getIncome());
                        rewardfirst.setText(response.body().getData().getMsg());
                        // A new adapter is built on each successful response, so the list shows
                        // only the latest data. If the list is null, the current adapter stays.
                        if (response.body().getData().getData() != null) {
                            List<StatisticEntity.DataBeanX.DataBean> dataBeanList = response.body().getData().getData();
                            inviteCodeAdapter = new InviteCodeAdapter(InviteCodeActivity.this, R.layout.item_invitecode, dataBeanList);
                            rcyInvitation.setAdapter(inviteCodeAdapter);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<StatisticEntity> call, Throwable t) {

            }
        });
    }


    @Override
    public <T> void update(int what, T t) {
        // Notice 27 marks the screen as closing and finishes it through AppManager. Every other
        // notice code is ignored.
        if (what == 27) {
            status = 2;
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the observer singleton from keeping a reference to this
        // destroyed activity.
        NoticeObserver.getInstance().removeObserver(this);
    }


}
