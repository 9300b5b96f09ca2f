/*
 * Shows a QR code that encodes the stored "PHONE" value and a token number, and fills in the
 * username fetched from the server. The activity registers as a NoticeObserver at start and
 * unregisters in onDestroy. Tapping currcy fetches the token asset list and, if it has entries,
 * opens a CurrencyPopwindow over it. An update with code 38 carrying a "label&token" string
 * renames currcy and regenerates the QR code with that token.
 */
package com.torvatro.cobank.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.AssetInitEntity;
import com.torvatro.cobank.entity.UserInfoEntity;
import com.torvatro.cobank.popuwindow.CurrencyPopwindow;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MycollectioncodeActivity extends BaseActivity implements NoticeObserver.Observer {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.pic)
    ImageView pic;
    @Bind(R.id.currcy)
    TextView currcy;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    /**
     * Holds the QR image made in update. onInitialization declares a local of the same name, so
     * its first image is never stored here.
     */
    Bitmap bitmap;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.llcontent)
    LinearLayout llcontent;
    /**
     * Replaced on each successful asset fetch. It is passed whole to the popup window.
     */
    private List<AssetInitEntity.DataBean.TokenAssetsBean> resultBeanList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mycollectioncode;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        NoticeObserver.getInstance().addObserver(this);
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.destroy_chatroom));
        // Before any choice is made, the code is drawn with token 3 at 200 by 200 pixels, with no
        // logo bitmap passed.
        Bitmap bitmap = CodeUtils.createImage("1qr://sinoc.c2c.tx?utoken=" + SharedPreferencesUtils.getSp("PHONE", "") + "&token=" + 3, 200, 200, null);
        pic.setImageBitmap(bitmap);
        getUserInfo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
    }

    /**
     * A flag of 1 counts as success. Other flags and network failures end with nothing shown and
     * no message.
     */
    public void getPlatformList(String token) {
        Call<AssetInitEntity> assetInitCall = ApiInterface.ApiFactory.createApi().assetinit(token);
        assetInitCall.enqueue(new Callback<AssetInitEntity>() {
            @Override
            public void onResponse(Call<AssetInitEntity> call, Response<AssetInitEntity> response) {
                if (response.body().getFlag() == 1) {
                    resultBeanList = response.body().getData().getToken_assets();
                    if (resultBeanList.size() > 0) {
                        CurrencyPopwindow currencyPopwindow = new CurrencyPopwindow(MycollectioncodeActivity.this, resultBeanList);

                        // The popup is shown with bottom gravity, using llSex only to reach its
                        // window.
                        currencyPopwindow.showAtLocation(llSex, Gravity.BOTTOM, 0, 0);
                    }

                }
            }

            @Override
            public void onFailure(Call<AssetInitEntity> call, Throwable t) {
            }
        });
    }

    /**
     * Only a flag of 1 fills in the name. A network failure shows the please_error toast instead.
     */
    public void getUserInfo(String token) {
        Call<UserInfoEntity> userInfoCall = ApiInterface.ApiFactory.createApi().getinfos(token);
        userInfoCall.enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                if (response.body().getFlag() == 1) {

                    name.setText(response.body().getData().getUsername());
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                ToastUtil.show(getString(R.string.please_error), 25);
            }
        });
    }

    @OnClick(R.id.currcy)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.currcy:
                // Each tap fetches the list again with the saved "TOKEN" value, so the popup
                // reflects the current server data.
                getPlatformList((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                break;
        }
    }

    @Override
    public <T> void update(int what, T object) {
        switch (what) {
            case 38:
                // Code 38 expects a String split on "&". For example, "ABC&7" sets the text to
                // "ABC >>" and rebuilds the QR code ending in token=7.
                String[] strings = ((String) object).split("&");
                currcy.setText(strings[0] + " >>");
                bitmap = CodeUtils.createImage("1qr://sinoc.c2c.tx?utoken=" + SharedPreferencesUtils.getSp("PHONE", "") + "&token=" + strings[1], 200, 200, null);
                pic.setImageBitmap(bitmap);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared NoticeObserver from calling update on a destroyed
        // activity's views.
        NoticeObserver.getInstance().removeObserver(this);
    }
}
