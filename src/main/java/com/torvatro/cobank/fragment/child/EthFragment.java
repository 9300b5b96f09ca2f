/*
 * Lists the wallets saved in the local database for the current login token with TYPE "1", shows
 * them in a RecyclerView, and offers an add button that opens AddNewEthWalletActivity. onInitView
 * loads the list before getEthList builds the adapter, and the item click handler reads the same
 * list field, so adapter positions index that list. Tapping a wallet saves its address, passes its
 * stored fields to PublicChainListActivity and finishes the hosting activity.
 */
package com.torvatro.cobank.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseFragment;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.SinocAdapter;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.ui.AddNewEthWalletActivity;
import com.torvatro.cobank.ui.PublicChainListActivity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.List;

public class EthFragment extends BaseFragment {

    @Bind(R.id.rcysinoc)
    RecyclerView rcysinoc;
    @Bind(R.id.rladd)
    RelativeLayout rladd;
    private SinocAdapter sinocAdapter;
    List<WalletEntity> list;
    private String token;
    @Override
    protected int getLayoutResource() {
        return R.layout.eth_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {
        rcysinoc.setLayoutManager(new LinearLayoutManager(mContext));
        // The token is the empty string when none has been saved, so the query then matches rows
        // whose token is empty.
        token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        // double quotes inside the token are doubled so it stays a single quoted value
        String escapedToken = String.valueOf(token).replace("\"", "\"\"");
        // With the token ab"c the clause becomes WHERE T."TOKEN"="ab""c" AND T."TYPE"="1".
        list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\"=\"" + escapedToken + "\" AND T.\"TYPE\"=\"1\"");
        getEthList();
        rladd.setOnClickListener(v->JumpActivityUtil.launchActivity(mContext,AddNewEthWalletActivity.class));
    }


    /**
     * Must run after list is set; each call builds a new adapter over that list.
     */
    public void getEthList(){
        sinocAdapter = new SinocAdapter(mContext, list);
        rcysinoc.setAdapter(sinocAdapter);
        sinocAdapter.setOnItemClickListener((view, position) -> {
            // Closes an existing PublicChainListActivity through AppManager before the new one is
            // launched with the tapped wallet's data.
            AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
            // The tapped address is saved as "AccountAddress" in preferences before the launch,
            // alongside the copy in the bundle.
            SharedPreferencesUtils.saveSp("AccountAddress", list.get(position).getAccountAddress());
            Bundle bundle=new Bundle();
            bundle.putString("AccountName",list.get(position).getAccountName());
            bundle.putString("AccountAddress",list.get(position).getAccountAddress());
            bundle.putBoolean("Backup",list.get(position).getIsBackup());
            bundle.putString("Pwd",list.get(position).getPwd());
            bundle.putString("Privatekey",list.get(position).getPrivatekey());
            bundle.putString("Keystore",list.get(position).getKeystore());
            bundle.putString("MnemonicCode",list.get(position).getMnemonicCode());
            bundle.putInt("type",list.get(position).getType());
            bundle.putLong("id",list.get(position).getId());
            JumpActivityUtil.launchActivity(mContext, PublicChainListActivity.class,bundle);
            // The hosting activity is finished after the launch, so going back does not return to
            // this list.
            getActivity().finish();
        });
    }

}
