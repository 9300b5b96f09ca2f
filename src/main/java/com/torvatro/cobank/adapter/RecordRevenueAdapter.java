/*
 * Binds each transaction record to a row. The timestamp is converted to a string and formatted by
 * TotalTimeUtils, and the memo, value and currency name fill their TextViews.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.TxHistoryEntity;
import com.torvatro.cobank.utils.TotalTimeUtils;

import java.util.List;

/**
 * 记录
 */
public class RecordRevenueAdapter extends RecycleAdapter<TxHistoryEntity.DataBean> {
    private Context context;

    public RecordRevenueAdapter(Context context, int layoutId, List<TxHistoryEntity.DataBean> datas) {
        super(context, layoutId, datas);
        this.context= context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, TxHistoryEntity.DataBean dataBean) {
        holder.setText(R.id.hours,TotalTimeUtils.getStrSSTime(String.valueOf(dataBean.getTime_stamp())));
        holder.setText(R.id.content,dataBean.getMemo());
        holder.setText(R.id.point,dataBean.getValue());
        holder.setText(R.id.currency,dataBean.getName());
    }
}
