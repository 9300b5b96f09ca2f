/*
 * Recharge screen. On start it reads the int extra "rleth", fetches the recharge details for that
 * value with the stored token, and fills in the address, existing binding, notice text, image and
 * name. Turn_out copies the address shown in Recharge through ZXingUtils, and copyremark sends the
 * text typed in remark as a binding for the same value. Both requests go through Retrofit, and the
 * bind request reports its outcome with toasts, while a failed initial fetch leaves the screen
 * unchanged.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.AssetreChargeEntity;
import com.torvatro.cobank.entity.RechargeBindEntity;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.ZXingUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SinocRechargeActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.RechargeAddress)
    TextView RechargeAddress;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.Recharge)
    TextView Recharge;
    @Bind(R.id.copyremark)
    TextView copyremark;
    @Bind(R.id.Turn_out)
    TextView Turn_out;
    @Bind(R.id.bicimage)
    ImageView bicimage;
    @Bind(R.id.zhuyi)
    TextView zhuyi;

    /**
     * The integer from the launching intent, sent unchanged with both the details fetch and the
     * bind request.
     */
    private int value;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sinoc_recharge;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.recharge));
        // If the "rleth" key is absent, getInt returns 0, and 0 is then sent with both requests.
        value = getIntent().getExtras().getInt("rleth");
        post((String) SharedPreferencesUtils.getSp("TOKEN",""),value);
        // Copies whatever Recharge currently shows, so a tap before the fetch returns copies the
        // layout's initial text.
        Turn_out.setOnClickListener(v -> ZXingUtils.copyAddress(this, Recharge.getText().toString()));
        // Shows the cursor again after it was hidden because an existing binding was loaded.
        remark.setOnClickListener(v -> remark.setCursorVisible(true));
        copyremark.setOnClickListener(v -> {
            // Empty text shows a warning toast and sends nothing; only non-empty text reaches
            // BindRechargeAddress.
            if (remark.getText().toString() == null || TextUtils.isEmpty(remark.getText().toString())){
                ToastUtil.show(getText(R.string.Recharge_Address_IsEmpty),200);
            }else {
                BindRechargeAddress((String) SharedPreferencesUtils.getSp("TOKEN",""),value,remark.getText().toString());
            }
        });
    }

    /**
     * 绑定地址
     * @param userstoken
     * @param value
     * @param address
     */
    public void BindRechargeAddress(String userstoken,int value,String address){
        ApiInterface.ApiFactory.createApi().rechargebind(userstoken,value,address).enqueue(new Callback<RechargeBindEntity>() {
            @Override
            public void onResponse(Call<RechargeBindEntity> call, Response<RechargeBindEntity> response) {
                // A flag of 1 means the binding succeeded; any other flag shows the server's msg
                // text as the toast.
                if (response.body().getFlag()==1){
                    ToastUtil.show(getText(R.string.bind_sunncess),200);
                }else {
                    ToastUtil.show(response.body().getMsg().toString(),200);
                }
            }

            @Override
            public void onFailure(Call<RechargeBindEntity> call, Throwable t) {
                ToastUtil.show(getText(R.string.please_error),200);
            }
        });
    }
    public void post(String userstoken,int value){
        ApiInterface.ApiFactory.createApi().assetrecharge(userstoken,value).enqueue(new Callback<AssetreChargeEntity>() {
            @Override
            public void onResponse(Call<AssetreChargeEntity> call, Response<AssetreChargeEntity> response) {
                if (response.body().getFlag()==1){
                    // Address and bind are each applied only when non-null and non-empty, so an
                    // empty value keeps the field's earlier text.
                    if (response.body().getData().getAddress()!=null){
                        if (!TextUtils.isEmpty(response.body().getData().getAddress())){
                            Recharge.setText(response.body().getData().getAddress());
                        }
                    }
                    if (response.body().getData().getBind()!=null){
                        if (!TextUtils.isEmpty(response.body().getData().getBind())){
                            // With an existing binding, the cursor stays hidden until the user
                            // taps remark.
                            remark.setCursorVisible(false);
                            remark.setText(response.body().getData().getBind());
                        }
                    }
                    // Unlike address and bind, msg, img and name are applied without checking for
                    // empty values.
                    zhuyi.setText(response.body().getData().getMsg());
                    GlideUtils.loadImgWithGlide(response.body().getData().getImg(),bicimage);
                    name.setText(response.body().getData().getName());
                }
            }

            // A failed fetch is ignored, leaving the fields as laid out.
            @Override
            public void onFailure(Call<AssetreChargeEntity> call, Throwable t) {

            }
        });
    }
}
