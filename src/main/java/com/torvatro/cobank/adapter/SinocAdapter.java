/*
 * Lists wallets by name and address in a RecyclerView, shows a check mark on the selected one and
 * a backup button on wallets not yet backed up. Selection lives in isClicks, a boolean list
 * parallel to the wallets. A row click clears every flag, sets the clicked row and reports it to
 * the registered listener. Binding also flags the row whose address equals the stored
 * AccountAddress. The backup button makes that row's wallet the current account in preferences and
 * opens BackupsActivity with its secrets.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.cobank.R;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.ui.BackupsActivity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换钱包适配器
 */

public class SinocAdapter extends RecyclerView.Adapter<SinocAdapter.ViewHolder> {
    private Context context;
    private List<WalletEntity> list;
    /**
     * Holds one flag per wallet at the same index as list. It is filled only in the constructor,
     * so it must keep the same length as list.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener;
    //自定义事件监听器
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SinocAdapter(Context context, List<WalletEntity> list) {
        this.context = context;
        this.list = list;
        isClicks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override//为RecycleView条目Item添加布局
    public SinocAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.switchingpurse_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.walletname.setText(list.get(position).getAccountName());
        holder.walletaddress.setText(list.get(position).getAccountAddress());

        if (mOnItemClickListener != null) {// 为事件绑定监听器
            // The listener is attached only if one was set before this row was bound.
            holder.itemView.setOnClickListener(v -> {
                // Reads the holder's layout position at click time rather than the position
                // captured when binding.
                int clickedPosition = holder.getLayoutPosition();
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                // Only the flags change here; the check icons follow them only when rows are bound
                // again.
                isClicks.set(clickedPosition, true);
                mOnItemClickListener.onItemClick(holder.itemView, clickedPosition);
            });
        }
        // Binding only ever sets a flag and never clears one; clearing happens only in the click
        // handler above.
        String address = (String) SharedPreferencesUtils.getSp("AccountAddress", "");
        if (address.equals(list.get(position).getAccountAddress())) {
            isClicks.set(position, true);
        }
        holder.itemView.setTag(holder.walletname);
        if (isClicks.get(position)) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        if (!list.get(position).getIsBackup()) {
            holder.backups.setVisibility(View.VISIBLE);
            holder.backups.setOnClickListener(v -> {
                // These reads use the position captured at binding, not the holder's current
                // position.
                String password = list.get(position).getPwd();
                String mnemonicCode = list.get(position).getMnemonicCode();
                Bundle bundle = new Bundle();
                bundle.putString("PASSWORD", password);
                bundle.putString("Auxiliary", mnemonicCode);
                // Before launching, stores this wallet's address, id as text, type and name as the
                // current account. The secrets travel in the Bundle along with type 1.
                SharedPreferencesUtils.saveSp("AccountAddress", list.get(position).getAccountAddress());
                SharedPreferencesUtils.saveSp("WALLETID", list.get(position).getId() + "");//ID
                SharedPreferencesUtils.saveSp("type", list.get(position).getType());
                SharedPreferencesUtils.saveSp("accountName", list.get(position).getAccountName());//账号名称
                bundle.putString("KEYSWEI", list.get(position).getPrivatekey());
                bundle.putString("KeyStore", list.get(position).getKeystore());
                bundle.putInt("type", 1);
                JumpActivityUtil.launchActivity(context, BackupsActivity.class, bundle);
            });
        } else {
            holder.backups.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView walletname, walletaddress, backups;
        public ImageView check;

        public ViewHolder(View view) {
            super(view);
            walletname = view.findViewById(R.id.walletname);
            walletaddress = view.findViewById(R.id.walletaddress);
            check = view.findViewById(R.id.check);
            backups = view.findViewById(R.id.backups);
        }
    }
}
