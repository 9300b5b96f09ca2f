/*
 * Shows one coin account, chosen by the integer type extra, and links to withdrawal, recharge,
 * transfer and the expenditure record. onInitialization registers the activity with NoticeObserver
 * and loads the account through accountinfo. A ZHUANZHANG notice sent to update reloads the
 * account, and onDestroy unregisters the activity. Each outgoing bundle carries the coin type as
 * rleth and the balance text currently shown. The status field guards the asynchronous response so
 * it cannot write into views after the user has left.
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
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.StotokenInfoEntity;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.Utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * coin详情
 */

public class CoinDetailsActivity extends BaseActivity implements NoticeObserver.Observer{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.bicimage)
    ImageView bicimage;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_coin_details;
    }

    /**
     * This is 1 while the screen is showing and 2 once back is tapped or onDestroy runs.
     * accountinfo applies a response only while it is 1, so a reply that arrives after leaving is
     * ignored.
     */
    int status=1;
    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        NoticeObserver.getInstance().addObserver(this);//把观察者加入到观察者列表中
        ivBack.setOnClickListener(v -> {
            status=2;
            finish();
        });
        // Bundle.getInt returns 0 when type is absent, and a currency of 0 also turns the
        // withdrawal button into a no-op.
        currency = getIntent().getExtras().getInt("type");
        accountinfo((String) SharedPreferencesUtils.getSp("TOKEN", ""), currency);
        tvRight.setText(getText(R.string.Record_expenditure));
        tvRight.setTextSize(12);
        // The record screen receives the same coin type, but under the key type rather than rleth.
        tvRight.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", currency);
            JumpActivityUtil.launchActivity(this, RecordRevenueActivity.class, bundle);
        });
    }

    int currency;

    @OnClick({R.id.Cash_withdrawal, R.id.Transfer_accounts, R.id.Recharge})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.Cash_withdrawal:
                // Withdrawal does nothing for coin type 0, while recharge and transfer have no
                // such check.
                if (currency != 0) {
                    bundle = new Bundle();
                    bundle.putInt("rleth", currency);
                    // Passes the balance as displayed, already cut to two decimals by
                    // Utils.twoDecimals, or the layout's initial text if the account has not
                    // loaded yet.
                    bundle.putString("balance", balance.getText().toString());
                    JumpActivityUtil.launchActivity(this, CashWithdrawalActivity.class, bundle);
                }

                break;
            case R.id.Recharge:
                bundle = new Bundle();
                bundle.putInt("rleth", currency);
                bundle.putString("balance", balance.getText().toString());
                JumpActivityUtil.launchActivity(this, SinocRechargeActivity.class, bundle);

                break;
            case R.id.Transfer_accounts:
                bundle = new Bundle();
                bundle.putInt("rleth", currency);
                bundle.putString("balance", balance.getText().toString());
                JumpActivityUtil.launchActivity(this, TransferAccountsActivity.class, bundle);
                break;
        }
    }

    public void accountinfo(String token, int rleth) {
        ApiInterface.ApiFactory.createApi().
                stotokensinfo(token, rleth)
                .enqueue(new Callback<StotokenInfoEntity>() {
                    @Override
                    public void onResponse(Call<StotokenInfoEntity> call, Response<StotokenInfoEntity> response) {
                        // status is checked first, so body() is not read once the screen is gone;
                        // a flag other than 1 leaves the previous values on screen.
                        if (status==1&&response.body().getFlag() == 1) {
                            GlideUtils.loadImgWithGlide(response.body().getData().getImg(), bicimage);
                            tvTitles.setText(response.body().getData().getName());
                            desc.setText(response.body().getData().getDesc());
                            balance.setText(Utils.twoDecimals(response.body().getData().getBalance()));
                            tips.setText(response.body().getData().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<StotokenInfoEntity> call, Throwable t) {
                    }
                });
    }
    /**
     * Shared by all three buttons and replaced on each click, so no values carry over from one
     * button to another.
     */
    Bundle bundle;
    @Override
    public <T> void update(int what, T t) {
        switch (what){
            case Constants.ZHUANZHANG:
                accountinfo((String) SharedPreferencesUtils.getSp("TOKEN", ""), currency);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set to 2 before unregistering, so a request still in flight does not touch the views.
        status=2;
        NoticeObserver.getInstance().removeObserver(this);//解绑观察者
    }
}
