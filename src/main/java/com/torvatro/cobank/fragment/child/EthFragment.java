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
    private String tokens;
    @Override
    protected int getLayoutResource() {
        return R.layout.eth_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {
        rcysinoc.setLayoutManager(new LinearLayoutManager(mContext));
        tokens = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        // double quotes inside the token are doubled so it stays a single quoted value
        String escapedToken = String.valueOf(tokens).replace("\"", "\"\"");
        list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\"=\"" + escapedToken + "\" AND T.\"TYPE\"=\"1\"");
        getEthList();
        rladd.setOnClickListener(v->JumpActivityUtil.launchActivity(mContext,AddNewEthWalletActivity.class));
    }


    public void getEthList(){
        sinocAdapter = new SinocAdapter(mContext, list);
        rcysinoc.setAdapter(sinocAdapter);
        sinocAdapter.setOnItemClickListener((view, position) -> {
            AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
            SharedPreferencesUtils.saveSp("AccountAddress", list.get(position).getAccountAddress());
            Bundle bundle1=new Bundle();
            bundle1.putString("AccountName",list.get(position).getAccountName());
            bundle1.putString("AccountAddress",list.get(position).getAccountAddress());
            bundle1.putBoolean("Backup",list.get(position).getIsBackup());
            bundle1.putString("Pwd",list.get(position).getPwd());
            bundle1.putString("Privatekey",list.get(position).getPrivatekey());
            bundle1.putString("Keystore",list.get(position).getKeystore());
            bundle1.putString("MnemonicCode",list.get(position).getMnemonicCode());
            bundle1.putInt("type",list.get(position).getType());
            bundle1.putLong("id",list.get(position).getId());
            JumpActivityUtil.launchActivity(mContext, PublicChainListActivity.class,bundle1);
            getActivity().finish();
        });
    }

}
