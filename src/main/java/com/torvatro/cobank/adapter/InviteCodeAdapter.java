/*
 * Lists invited users for the invite statistics screen. Each row shows the day, the user id, and a
 * localized yes or no for the KYC flag.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.StatisticEntity;

import java.util.List;

public class InviteCodeAdapter extends RecycleAdapter<StatisticEntity.DataBeanX.DataBean> {
    Context context;
    public InviteCodeAdapter(Context context, int layoutId, List<StatisticEntity.DataBeanX.DataBean> datas) {
        super(context, layoutId, datas);
        this.context= context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, StatisticEntity.DataBeanX.DataBean bean) {
        holder.setText(R.id.date,bean.getDay());
        holder.setText(R.id.phone,bean.getUserid());
        // Only the exact string "1" counts as yes; any other value shows no, and a null flag
        // throws NullPointerException from equals.
        if(bean.getIs_kyc().equals("1")){
            holder.setText(R.id.yes, (String) context.getText(R.string.yes));
        }else{
            holder.setText(R.id.yes, (String) context.getText(R.string.no));
        }

    }
}
