/*
 * Lists wallets as bordered cards showing the account name and a shortened address; the border
 * drawable depends on the wallet type.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.db.entity.WalletEntity;

import java.util.List;

public class PublicchainAdapter extends RecycleAdapter<WalletEntity> {

    public PublicchainAdapter(Context context, int layoutId, List<WalletEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WalletEntity entity) {
        LinearLayout llcontent = holder.getConvertView().findViewById(R.id.llcontent);

        // Type 0 takes bg_sinoc_border; every other type takes bg_eth_border.
        if(entity.getType()==0){
            llcontent.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sinoc_border));
        }else{
            llcontent.setBackground(mContext.getResources().getDrawable(R.drawable.bg_eth_border));
        }


        holder.setText(R.id.accountname, entity.getAccountName());

        // Keeps the first 7 characters and those at indexes 35 to 41, with dots between. The
        // address must therefore be at least 42 characters long, or substring throws.
        holder.setText(R.id.address,entity.getAccountAddress().substring(0,7)+"........"+entity.getAccountAddress().substring(35,42));
    }
}
