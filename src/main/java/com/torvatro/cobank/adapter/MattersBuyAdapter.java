/*
 * Lists wallets by name and, for each wallet not yet backed up, shows a backups link that opens
 * BackupsActivity. The click handler passes the wallet's stored password, mnemonic, private key
 * and keystore in a Bundle. Before launching, it records the account's address, id, type and name
 * in SharedPreferences, so the backup screen can read both sources. Backed-up wallets have the
 * link hidden.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.ui.BackupsActivity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.util.List;

public class MattersBuyAdapter extends RecycleAdapter<WalletEntity> {
    private Context context;

    public MattersBuyAdapter(Context context, int layoutId, List<WalletEntity> datas) {
        super(context, layoutId, datas);
        this.context= context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, WalletEntity walletEntity) {
        holder.setText(R.id.walletname,walletEntity.getAccountName());

        if(!walletEntity.getIsBackup()){
            TextView textView = holder.getView(R.id.backups);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v->{
                String password = walletEntity.getPwd();
                String mnemonicCode = walletEntity.getMnemonicCode();
                Bundle bundle = new Bundle();
                //密码散列交给备份页
                bundle.putString("PASSWORD", password);

                //助记词交给备份页
                bundle.putString("Auxiliary", mnemonicCode);

                // These preference writes run before the launch, so the values are in place when
                // BackupsActivity starts. The id is stored twice, under AccountId and under
                // WALLETID.
                SharedPreferencesUtils.saveSp("AccountAddress", walletEntity.getAccountAddress());
                SharedPreferencesUtils.saveSp("AccountId", walletEntity.getId()+"");
                SharedPreferencesUtils.saveSp("WALLETID", walletEntity.getId()+"");
                SharedPreferencesUtils.saveSp("type", walletEntity.getType());
                SharedPreferencesUtils.saveSp("accountName", walletEntity.getAccountName());
                bundle.putString("KEYSWEI", walletEntity.getPrivatekey());
                bundle.putString("KeyStore", walletEntity.getKeystore());

                // The bundle's type 2 is separate from the wallet type saved in preferences above.
                bundle.putInt("type", 2);
                JumpActivityUtil.launchActivity(context, BackupsActivity.class, bundle);

            });
        } else {
            holder.getView(R.id.backups).setVisibility(View.GONE);
        }

    }
}
