/*
 * Shows one wallet account's token balances, fetched from the server for the chain picked by the
 * "type" extra (0 gives request code 3 and the sinoc styling, any other value gives code 1 and the
 * eth styling). onInitialization reads the intent extras, fills the header and starts
 * getpublicChainList. Its asynchronous reply fills the total and the list, and tapping a row opens
 * EOSActivity with the scaled balance. onclick forwards the account's credentials to four other
 * screens. The activity also registers with NoticeObserver, so update can rename the account, swap
 * the password and keystore, or reload the list. The status field blocks replies that arrive after
 * leaving.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.PublicChainListAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.WalletTokenlistEntity;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicChainListActivity extends BaseActivity implements NoticeObserver.Observer {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.currency)
    ImageView currency;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.backups)
    TextView backups;
    @Bind(R.id.rcypublic)
    RecyclerView rcypublic;
    PublicChainListAdapter publicChainListAdapter;
    String Pwd;
    String Keystore;
    String mnemonicCode;
    String names;
    @Bind(R.id.address)
    TextView address;
    String AccountName;
    String AccountAddress;
    @Bind(R.id.llwallet)
    RelativeLayout llwallet;
    /**
     * 0 selects the sinoc chain; every other value is treated as eth.
     */
    int type;
    @Bind(R.id.Total_price)
    TextView Total_price;
    /**
     * Filled from getBoolean, so an absent extra reads as false and the backup button is shown.
     */
    Boolean Backup;
    String Privatekey;
    Long walletId;
    /**
     * 1 while the screen is live. Leaving with the back button or destroying the screen sets it to
     * 2, so a late network reply no longer touches the views.
     */
    int status = 1;
    /**
     * Shared by every onclick branch; each branch replaces it with a fresh Bundle before filling
     * it.
     */
    private Bundle bundle;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_public_chain_list;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        // Paired with removeObserver in onDestroy; without that removal the shared observer list
        // would keep calling into a dead activity.
        NoticeObserver.getInstance().addObserver(this);
        type = getIntent().getExtras().getInt("type");
        // status is set before finish so a request still in flight is ignored when it returns.
        ivBack.setOnClickListener(v -> {
            status = 2;
            finish();
        });
        // Tells the switching screen which chain is open: 1 only when type is 1, otherwise 0.
        more.setOnClickListener(v -> {
            if (type == 1) {
                SharedPreferencesUtils.putInt("SWITCHWALLET", 1);
            } else {
                SharedPreferencesUtils.putInt("SWITCHWALLET", 0);
            }
            JumpActivityUtil.launchActivity(PublicChainListActivity.this, SwitchingWalletActivity.class);
        });
        rcypublic.setLayoutManager(new LinearLayoutManager(PublicChainListActivity.this));
        AccountName = getIntent().getExtras().getString("AccountName");
        AccountAddress = getIntent().getExtras().getString("AccountAddress");
        Pwd = getIntent().getExtras().getString("Pwd");
        Privatekey = getIntent().getExtras().getString("Privatekey");
        Keystore = getIntent().getExtras().getString("Keystore");
        mnemonicCode = getIntent().getExtras().getString("MnemonicCode");
        Backup = getIntent().getExtras().getBoolean("Backup");
        // getLong yields 0 when the "id" extra is missing.
        walletId = getIntent().getExtras().getLong("id");
        if (type == 0) {
            currency.setImageResource(R.mipmap.sinoc);
            llwallet.setBackgroundResource(R.drawable.bg_public_border);
        } else {
            currency.setImageResource(R.mipmap.eths);
            llwallet.setBackgroundResource(R.drawable.bg_eth_border);
        }
        if (!Backup) {
            backups.setVisibility(View.VISIBLE);
        } else {
            backups.setVisibility(View.GONE);
        }
        // Shortens the address to its first 10 characters, eight dots and characters 30 to 41.
        // This needs at least 42 characters. A 42-character address therefore shows its first 10
        // and last 12 characters.
        address.setText(AccountAddress.substring(0, 10) + "........" + AccountAddress.substring(30, 42));
        tvTitles.setText(AccountName);
        /*公链列表*/
        if (type == 0) {//sinoc
            // The request code differs by chain (3 for sinoc, 1 for eth). The login token comes
            // from preferences and defaults to an empty string.
            getpublicChainList(3, (String) SharedPreferencesUtils.getSp("TOKEN", ""), AccountAddress);
        } else {//eth
            getpublicChainList(1, (String) SharedPreferencesUtils.getSp("TOKEN", ""), AccountAddress);
        }
    }

    /**
     * Enqueues the call, so the method returns at once. On Android, Retrofit delivers the reply on
     * the main thread, which lets the callback touch views directly. A repeat call builds a fresh
     * adapter and replaces the old list.
     */
    public void getpublicChainList(int token, String u_token, String w_add) {
        Call<WalletTokenlistEntity> walletTokenlistEntityCall = ApiInterface.ApiFactory.createApi().wallettokenlist(token, u_token, w_add);
        walletTokenlistEntityCall.enqueue(new Callback<WalletTokenlistEntity>() {
            @Override
            public void onResponse(Call<WalletTokenlistEntity> call, Response<WalletTokenlistEntity> response) {

                // Only a reply whose flag is 1 updates anything; any other flag leaves the screen
                // as it was.
                if (response.body().getFlag() == 1) {
                    if (status == 1) {
                        String total = response.body().getData().getTotal();
                        // A null or empty total keeps the previous text in Total_price.
                        if (total != null && !TextUtils.isEmpty(total)) {
                            SpannableString textSpan = new SpannableString(total);
                            // The first character is drawn at 40 px and the rest at 70 px. For
                            // example, "$12.50" shows a small "$" followed by a large "12.50".
                            textSpan.setSpan(new AbsoluteSizeSpan(40), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            textSpan.setSpan(new AbsoluteSizeSpan(70), 1, total.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            Total_price.setText(textSpan);
                        }
                        List<WalletTokenlistEntity.DataBean.BalancesBean> dataBeanList = response.body().getData().getBalances();
                        // The click listener below captures this reply's list, so a tapped
                        // position always indexes the rows the adapter is showing.
                        publicChainListAdapter = new PublicChainListAdapter(PublicChainListActivity.this, R.layout.item_publicchainlist, dataBeanList);
                        rcypublic.setAdapter(publicChainListAdapter);
                        publicChainListAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("tokens", dataBeanList.get(position).getB_token());
                                bundle.putString("address", AccountAddress);
                                bundle.putString("name", dataBeanList.get(position).getName());
                                bundle.putString("num", dataBeanList.get(position).getNum() + "");
                                bundle.putInt("category", type);
                                // The balance arrives as a raw integer string and is scaled by 10
                                // to the power minus num, then rounded half-up to 4 places. For
                                // example, balance "1234567" with num "4" gives 123.4567, and with
                                // num "6" gives 1.234567, shown as "1.2346".
                                BigDecimal bigbalance = new BigDecimal(dataBeanList.get(position).getBalance());
                                bundle.putString("balance", bigbalance.multiply(BigDecimal.valueOf(Math.pow(10, -Long.parseLong(dataBeanList.get(position).getNum())))).setScale(4, BigDecimal.ROUND_HALF_UP).toString());
                                JumpActivityUtil.launchActivity(PublicChainListActivity.this, EOSActivity.class, bundle);
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                // Returning false leaves long presses unconsumed.
                                return false;
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<WalletTokenlistEntity> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.addwallet, R.id.backups, R.id.llwallet, R.id.qrcode})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.addwallet:
                bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("AccountAddress", AccountAddress);
                JumpActivityUtil.launchActivity(context, AddWalletActivity.class, bundle);
                break;
            case R.id.qrcode:
                bundle = new Bundle();
                bundle.putString("AccountAddress", AccountAddress);
                bundle.putInt("type", type);
                JumpActivityUtil.launchActivity(PublicChainListActivity.this, QrcodeActivity.class, bundle);
                break;
            case R.id.backups:
                // Besides the bundle, the wallet id, chain type, address and current name are
                // written to preferences, with the id stored as a string under both "WALLETID" and
                // "AccountId".
                SharedPreferencesUtils.saveSp("WALLETID", "" + walletId);
                bundle = new Bundle();
                bundle.putString("PASSWORD", Pwd);
                SharedPreferencesUtils.saveSp("type", type);
                bundle.putString("Auxiliary", mnemonicCode);
                SharedPreferencesUtils.saveSp("AccountAddress", AccountAddress);
                SharedPreferencesUtils.saveSp("AccountId", "" + walletId);
                SharedPreferencesUtils.saveSp("accountName", tvTitles.getText().toString());
                bundle.putString("KEYSWEI", Privatekey);
                bundle.putString("KeyStore", Keystore);
                JumpActivityUtil.launchActivity(context, BackupsActivity.class, bundle);
                break;
            case R.id.llwallet:
                bundle = new Bundle();
                bundle.putString("AccountAddress", AccountAddress);
                bundle.putString("keystore", Keystore);
                bundle.putString("Pwd", Pwd);
                // Uses the title's current text rather than the original extra, so a rename
                // received through update is passed on.
                bundle.putString("AccountName", tvTitles.getText().toString());
                bundle.putString("privatekey", Privatekey);
                bundle.putLong("id", walletId);
                bundle.putInt("type", type);
                bundle.putString("mnemonic", mnemonicCode);
                JumpActivityUtil.launchActivity(PublicChainListActivity.this, ManagementWalletActivity.class, bundle);
                break;
        }
    }

    /**
     * Called through NoticeObserver. Code 99 carries a new account name. UPDATEPASSWORD carries
     * "password&keystore", and only the first two pieces after splitting on "&" are used. Code 10
     * reloads the list for the same chain.
     */
    @Override
    public <T> void update(int what, T t) {
        if (what == 99) {
            names = (String) t;
            tvTitles.setText(names);
        } else if (what == Constants.UPDATEPASSWORD) {
            String[] strings = ((String) t).split("&");
            Pwd = strings[0];
            Keystore = strings[1];
        } else if (what == 10) {
            //公链列表网络请求
            if (type == 0) {//sinoc
                getpublicChainList(3, (String) SharedPreferencesUtils.getSp("TOKEN", ""), AccountAddress);
            } else {//eth
                getpublicChainList(1, (String) SharedPreferencesUtils.getSp("TOKEN", ""), AccountAddress);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so a reply still in flight skips the view updates.
        status = 2;
        NoticeObserver.getInstance().removeObserver(this);
    }

}
