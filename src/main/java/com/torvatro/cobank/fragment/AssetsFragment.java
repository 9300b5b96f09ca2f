/*
 * Shows an asset total and a list of token balances, and routes taps to recharge, transfer,
 * red-envelope, collection-code, scan and help screens. Each time the fragment becomes visible, on
 * pull-to-refresh, or on certain NoticeObserver updates, getPlatformList reads the saved TOKEN and
 * calls assetinit; a successful response fills the total text and the token list and installs the
 * click handlers that depend on that list. tokenAssetsBeanList is the state they share: the list
 * adapter, the recharge dialog's adapter and both item-click handlers index into it by position.
 * Scanning asks for the camera permission, opens CaptureActivity, and onActivityResult turns a
 * result containing "&token=" into a TransferAccountsActivity launch. Registration with
 * NoticeObserver happens in onInitView and is undone in onDestroy.
 */
package com.torvatro.cobank.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.CheckAddrAdapter;
import com.torvatro.cobank.adapter.PlatformCurrencyAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.AssetInitEntity;
import com.torvatro.cobank.entity.CheckInfoEntity;
import com.torvatro.cobank.entity.TemplateEntity;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.ui.CoinDetailsActivity;
import com.torvatro.cobank.ui.MycollectioncodeActivity;
import com.torvatro.cobank.ui.RedenvelopesActivity;
import com.torvatro.cobank.ui.SinocRechargeActivity;
import com.torvatro.cobank.ui.TransactionPasswordActivity;
import com.torvatro.cobank.ui.TransferAccountsActivity;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.UiUtils;
import com.torvatro.cobank.utils.permission.PermissionFail;
import com.torvatro.cobank.utils.permission.PermissionSuccess;
import com.torvatro.cobank.utils.permission.PermissionUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 描述：资产
 */
public class AssetsFragment extends BaseFragment implements NoticeObserver.Observer {

    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.Sweepcodetwo)
    LinearLayout Sweepcodetwo;
    @Bind(R.id.MycollectioncodeTwo)
    LinearLayout MycollectioncodeTwo;
    @Bind(R.id.lltransaction)
    LinearLayout lltransaction;
    @Bind(R.id.Redenvelopes)
    LinearLayout Redenvelopes;
    @Bind(R.id.rcytype)
    RecyclerView rcytype;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.Allassets)
    TextView Allassets;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Used by the recharge dialog's item click; each click replaces it with a fresh Bundle before
     * launching.
     */
    Bundle bundle;
    /**
     * Set from each successful assetinit response and read by position in both item-click
     * handlers; it stays null until the first such response arrives.
     */
    List<AssetInitEntity.DataBean.TokenAssetsBean> tokenAssetsBeanList;
    PlatformCurrencyAdapter platformCurrencyAdapter;
    /**
     * Recreated every time the recharge dialog opens, so it lists tokenAssetsBeanList as it was at
     * that moment.
     */
    CheckAddrAdapter addrAdapter;
    /**
     * Request code passed to PermissionUtil.needPermission and matched by the PermissionSuccess
     * and PermissionFail methods below.
     */
    private static final int CAMERA = 3;
    /**
     * Request code for the CaptureActivity launch; onActivityResult ignores results carrying any
     * other code.
     */
    private static final int REQUEST_CODE = 10;


    @Override
    protected int getLayoutResource() {

        return R.layout.assets_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {
        // Pairs with removeObserver in onDestroy; between the two, update may trigger
        // getPlatformList.
        NoticeObserver.getInstance().addObserver(this);


    }

    /**
     * All view setup happens here instead of in onInitView, so it repeats on every switch to this
     * page and reloads the list each time; the bound views must already exist whenever the hint
     * turns true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断当前fragment是否可见
        if (getUserVisibleHint()) {
            ivBack.setVisibility(View.GONE);
            tvTitles.setText(getText(R.string.Asset_publisher));
            rcytype.setLayoutManager(new LinearLayoutManager(mContext));
            getPlatformList((String) SharedPreferencesUtils.getSp("TOKEN", ""));
            // finishRefresh runs right after the request is queued, so the refresh indicator stops
            // before the data returns; the list changes later, in onResponse.
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                getPlatformList((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                refreshLayout.finishRefresh();
            });
        }

    }

    /**
     * 获取列表数据
     */
    public void getPlatformList(final String token) {
        // The request is asynchronous; onResponse builds new adapters and listeners from each
        // response, so repeated calls replace rather than add to them, and a failed call leaves
        // the previous data on screen.
        ApiInterface.ApiFactory.createApi().assetinit(token).enqueue(new Callback<AssetInitEntity>() {
            @Override
            public void onResponse(Call<AssetInitEntity> call, Response<AssetInitEntity> response) {
                // Only flag 1 changes anything; any other flag leaves the screen as it was.
                if (response.body().getFlag() == 1) {
                    String total = response.body().getData().getTotal();
                    if (total != null && !TextUtils.isEmpty(total)) {
                        SpannableString textSpan = new SpannableString(total);
                        // The first character is drawn at 40 px and the rest at 70 px, so for a
                        // total of "1234.5" the "1" is small and "234.5" is large; a one-character
                        // total gets only the small size because the second range is empty.
                        textSpan.setSpan(new AbsoluteSizeSpan(40), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        textSpan.setSpan(new AbsoluteSizeSpan(70), 1, total.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        Allassets.setText(textSpan);
                    }
                    tokenAssetsBeanList = response.body().getData().getToken_assets();
                    //代币类型展示
                    platformCurrencyAdapter = new PlatformCurrencyAdapter(mContext, R.layout.item_platformcurrency, tokenAssetsBeanList);
                    rcytype.setAdapter(platformCurrencyAdapter);
                    /**
                     * 充值
                     */
                    lltransaction.setOnClickListener(v -> DialogUtils.getInstance().showSimpleDialog(mContext, R.layout.dialog_recharge_currency, R.style.dialog, (contentView, utils) -> {
                        // Outside taps and back do not close the dialog; it closes through the
                        // exit view or after a currency is picked.
                        utils.setCancelable(false);

                        RecyclerView rcyselectcurrencies = contentView.findViewById(R.id.rcyselectcurrencies);
                        LinearLayout exit = contentView.findViewById(R.id.exit);
                        exit.setOnClickListener(v1 -> {
                            utils.close();
                        });
                        rcyselectcurrencies.setLayoutManager(new LinearLayoutManager(mContext));
                        addrAdapter = new CheckAddrAdapter(mContext, R.layout.item_currencies, tokenAssetsBeanList);
                        rcyselectcurrencies.setAdapter(addrAdapter);
                        addrAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                // Sends the chosen token as the int "rleth" and its balance string
                                // to SinocRechargeActivity, then closes the dialog so it is not
                                // left open behind the new screen.
                                bundle = new Bundle();
                                bundle.putInt("rleth", tokenAssetsBeanList.get(position).getToken());
                                bundle.putString("balance", tokenAssetsBeanList.get(position).getBalance());
                                JumpActivityUtil.launchActivity(mContext, SinocRechargeActivity.class, bundle);
                                utils.close();

                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                return false;
                            }
                        });
                    }));

                    //进入详情()
                    platformCurrencyAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", tokenAssetsBeanList.get(position).getToken());
                            bundle.putString("balance", tokenAssetsBeanList.get(position).getBalance());
                            JumpActivityUtil.launchActivity(mContext, CoinDetailsActivity.class, bundle);

                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });


                }
            }

            // A failed request is dropped without any message, and the views keep what they
            // showed.
            @Override
            public void onFailure(Call<AssetInitEntity> call, Throwable t) {

            }
        });
    }


    /**
     * Dispatches on view id for every bound click; lltransaction has no case because its listener
     * is swapped out once data loads.
     */
    @OnClick({R.id.Redenvelopes, R.id.MycollectioncodeTwo, R.id.Sweepcodetwo, R.id.lltransaction, R.id.Doubt})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.Redenvelopes:
                //红包
                ApiInterface.ApiFactory.createApi().checkinfo((String) SharedPreferencesUtils.getSp("TOKEN", "")).enqueue(new Callback<CheckInfoEntity>() {
                    @Override
                    public void onResponse(Call<CheckInfoEntity> call, Response<CheckInfoEntity> response) {
                        // Stops here if the fragment was detached while the request ran, since
                        // getActivity would then return null.
                        if (!isAdded()) return;
                        if (response.body().getFlag() == 1) {
                            JumpActivityUtil.launchActivity(getActivity(), RedenvelopesActivity.class);
                        } else if (response.body().getFlag() == 2) {
                            ToastUtil.show(response.body().getMsg().toString(), 200);
                        } else if (response.body().getFlag() == 3) {
                            //未设置交易密码
                            DialogUtils.getInstance().showSimpleDialog(getActivity(), R.layout.dialog_emptywallet, R.style.dialog, (contentView, utils) -> {
                                // The dialog can only be left through cancel or submit; submit
                                // closes it before opening TransactionPasswordActivity.
                                utils.setCancelable(false);
                                TextView message = contentView.findViewById(R.id.feedback);
                                Button cancel = contentView.findViewById(R.id.cancel);
                                Button submit = contentView.findViewById(R.id.submit);
                                message.setText(getText(R.string.You_set_the_transaction_password));
                                cancel.setOnClickListener(v -> {
                                    utils.close();
                                });
                                submit.setOnClickListener(v -> {
                                    utils.close();
                                    //未设置交易密码戳戳戳
                                    JumpActivityUtil.launchActivity(getActivity(), TransactionPasswordActivity.class);
                                });
                            });
                        }

                    }

                    @Override
                    public void onFailure(Call<CheckInfoEntity> call, Throwable t) {

                    }
                });

                break;
            case R.id.MycollectioncodeTwo:
                //我的收款码
                JumpActivityUtil.launchActivity(getActivity(), MycollectioncodeActivity.class);
                break;
            case R.id.Sweepcodetwo:
                //扫码
                PermissionUtil.needPermission(this, CAMERA, android.Manifest.permission.CAMERA);
                break;
            case R.id.Doubt:
                //疑问
                DialogUtils.getInstance().showSimpleDialog(view.getContext(), R.layout.dialog_kyc_result, R.style.dialog, (contentView, utils) -> {
                    utils.setCancelable(false);
                    TextView tv_message = contentView.findViewById(R.id.tv_message);
                    //获取文章

                    ApiInterface.ApiFactory.createApi().template("app.faq.asset").enqueue(new Callback<TemplateEntity>() {
                        @Override
                        public void onResponse(Call<TemplateEntity> call, Response<TemplateEntity> response) {
                            if (response.body().getFlag() == 1) {
                                tv_message.setText(response.body().getData().toString());

                            }

                        }

                        @Override
                        public void onFailure(Call<TemplateEntity> call, Throwable t) {

                        }
                    });

                    // The exit view is the only close control set up here, since the dialog is not
                    // cancelable.
                    LinearLayout cancel = contentView.findViewById(R.id.exit);
                    cancel.setOnClickListener(v -> utils.close());


                });
                break;
        }
    }


    /**
     * Starts the scanner for a result under REQUEST_CODE, which onActivityResult checks.
     */
    @PermissionSuccess(requestCode = CAMERA)
    private void grantPermissionSuccess() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A denied permission leads to the same scanner launch as a granted one, so a tap on
     * Sweepcodetwo opens the scanner either way.
     */
    @PermissionFail(requestCode = CAMERA)
    private void grantPersmissionFail() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);

    }

    /**
     * Acts only on RESULT_OK with REQUEST_CODE and non-null extras; result_type 1 carries the
     * scanned text in result_string, and 2 shows the decoding-failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                //处理扫描结果（在界面上显示）
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");

                        if (result.contains("&token=")) {
                            // Takes everything after the last "&token=" (7 characters), so
                            // "...?utoken=ab&token=12" yields "12", which is passed as the int
                            // "rleth"; a code with anything else there is not understood.
                            String tokenId = result.substring(result.lastIndexOf("&token=") + 7);
                            // The extras Bundle is replaced, so only the keys put below reach
                            // TransferAccountsActivity.
                            bundle = new Bundle();
                            try {
                                // A tail that is not an int, such as "12x" after "&token=", throws
                                // here and ends with the failure toast before any screen opens.
                                bundle.putInt("rleth", Integer.parseInt(tokenId));
                            } catch (NumberFormatException e) {
                                Toast.makeText(mContext, getResources().getText(R.string.Analytical_Two_Dimensional_Code_Failure), Toast.LENGTH_LONG).show();
                                return;
                            }
                            bundle.putString("Sweep", "Sweep");
                            // The two markers passed to UiUtils.subString surround the utoken part
                            // of the scanned text; the value it returns is sent under the key
                            // "year".
                            String phone = UiUtils.subString(result, "?utoken=", "&token=");
                            bundle.putString("year", phone);
                            JumpActivityUtil.launchActivity(mContext, TransferAccountsActivity.class, bundle);
                            return;
                        } else {
                            // Scanned text without "&token=" is only shown in a dialog that closes
                            // from btn_left, with no further action.
                            DialogUtils.getInstance().showSimpleDialog(getActivity(), R.layout.dialog_guidethree, R.style.dialog, (contentView, utils) -> {
                                utils.setCancelable(false);
                                TextView code = contentView.findViewById(R.id.content);
                                code.setText(result);
                                TextView cofim = contentView.findViewById(R.id.btn_left);
                                cofim.setOnClickListener(v -> {
                                    utils.close();
                                });
                            });

                        }

                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(mContext, getResources().getText(R.string.Analytical_Two_Dimensional_Code_Failure), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public <T> void update(int what, T t) {
        // Constants.ZHUANZHANG and 89 both cause the same reload with the saved TOKEN; other codes
        // are ignored.
        if (what == Constants.ZHUANZHANG) {
            getPlatformList((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        } else if (what == 89) {
            getPlatformList((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops NoticeObserver from calling update on a destroyed fragment whose
        // views may no longer exist.
        NoticeObserver.getInstance().removeObserver(this);
    }
}
