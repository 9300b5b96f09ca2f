/*
 * Lists, in a vertical RecyclerView, the wallets whose TOKEN matches the saved login token and
 * whose TYPE is 0. Tapping a row saves that wallet's address to shared preferences, passes its
 * fields to a new PublicChainListActivity and closes the host activity. onInitView reads the list
 * once, before getSinocList builds the adapter from it, and the add row opens
 * AddNewSinocWalletActivity.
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
import com.torvatro.cobank.ui.AddNewSinocWalletActivity;
import com.torvatro.cobank.ui.PublicChainListActivity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.List;

/**
 * The click handler indexes list by the adapter's reported position, so list and the adapter's
 * data must stay in the same order.
 */
public class SinocFragment extends BaseFragment {
    @Bind(R.id.rcysinoc)
    RecyclerView rcysinoc;
    @Bind(R.id.rladd)
    RelativeLayout rladd;
    private SinocAdapter sinocAdapter;
    private String token;
    List<WalletEntity> list;

    @Override
    protected int getLayoutResource() {
        return R.layout.sinoc_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {
        rcysinoc.setLayoutManager(new LinearLayoutManager(mContext));
        // The result is cast to String, matching the String default passed in.
        token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        // The query matches TOKEN to the saved token and TYPE to the string 0.
        list = WalletDao.getInstance().
                queryWalletByParams("WHERE T.\"TOKEN\"=\"" + token + "\" AND T.\"TYPE\"=\"0\"");
        // Must follow the query, because getSinocList builds the adapter from list and would
        // otherwise receive null.
        getSinocList();
        rladd.setOnClickListener(v -> JumpActivityUtil.launchActivity(mContext, AddNewSinocWalletActivity.class));
    }

    /**
     * Each call creates a new adapter from the current list, replacing the previous adapter and
     * its click listener.
     */
    public void getSinocList() {
        sinocAdapter = new SinocAdapter(mContext, list);
        rcysinoc.setAdapter(sinocAdapter);
        sinocAdapter.setOnItemClickListener((view, position) -> {
            // Asks AppManager to finish PublicChainListActivity before a new one is launched below
            // with this row's data.
            AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
            // The address is also persisted under AccountAddress, so it outlives the bundle passed
            // below.
            SharedPreferencesUtils.saveSp("AccountAddress", list.get(position).getAccountAddress());
            Bundle bundle = new Bundle();
            bundle.putString("AccountName", list.get(position).getAccountName());
            bundle.putString("AccountAddress", list.get(position).getAccountAddress());
            bundle.putBoolean("Backup", list.get(position).getIsBackup());
            bundle.putString("Pwd", list.get(position).getPwd());
            bundle.putString("Privatekey", list.get(position).getPrivatekey());
            bundle.putString("Keystore", list.get(position).getKeystore());
            bundle.putString("MnemonicCode", list.get(position).getMnemonicCode());
            bundle.putInt("type", list.get(position).getType());
            bundle.putLong("id", list.get(position).getId());
            //跳转
            JumpActivityUtil.launchActivity(mContext, PublicChainListActivity.class, bundle);
            // Finishing after the launch removes this activity from the back stack, so going back
            // from PublicChainListActivity does not return here.
            getActivity().finish();
        });
    }
}
