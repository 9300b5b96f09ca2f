/*
 * Fills each row of a weekly reward list from a WeekMelonsBean. The turn text joins the localized
 * Effective_holding label with the valid share value, and the date shows the day. The gain shows
 * the melon amount with a leading plus sign, so 5 becomes "+5".
 */
package com.torvatro.cobank.adapter;

import android.content.Context;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.ShareInitEntity;

import java.util.List;

/**
 * 吃瓜奖励适配器
 */

public class WeekMelonsAdapter extends RecycleAdapter<ShareInitEntity.DataBean.WeekMelonsBean> {
    Context context;

    public WeekMelonsAdapter(Context context, int layoutId, List<ShareInitEntity.DataBean.WeekMelonsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ShareInitEntity.DataBean.WeekMelonsBean weekDatasEntity) {
        holder.setText(R.id.turn, context.getText(R.string.Effective_holding) + weekDatasEntity.getValid_share());
        holder.setText(R.id.date, weekDatasEntity.getDay());
        holder.setText(R.id.gain, "+" + weekDatasEntity.getMelon());
    }
}
