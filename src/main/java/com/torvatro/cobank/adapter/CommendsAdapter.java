/*
 * Binds CommendsBean entries to rows, copying four text fields into the row's views without
 * formatting.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.AppInitEntity;

import java.util.List;

public class CommendsAdapter extends RecycleAdapter<AppInitEntity.DataBean.CommendsBean> {

    public CommendsAdapter(Context context, int layoutId, List<AppInitEntity.DataBean.CommendsBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    public void convert(RecyclerViewHolder holder, AppInitEntity.DataBean.CommendsBean entity) {
        // Field and view names do not all match: tag goes to Proportion and code goes to memo,
        // while name fills title and desc fills desc.
        holder.setText(R.id.title,entity.getName());
        holder.setText(R.id.Proportion,entity.getTag());
        holder.setText(R.id.desc,entity.getDesc());
        holder.setText(R.id.memo,entity.getCode());
    }
}
