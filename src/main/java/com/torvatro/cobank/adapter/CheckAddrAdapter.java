/*
 * Binds token asset entries to rows that show only each entry's name, written into the title text
 * view of the layout passed to the constructor.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.AssetInitEntity;

import java.util.List;

public class CheckAddrAdapter extends RecycleAdapter<AssetInitEntity.DataBean.TokenAssetsBean>{

    public CheckAddrAdapter(Context context,int layoutId, List<AssetInitEntity.DataBean.TokenAssetsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, AssetInitEntity.DataBean.TokenAssetsBean entity) {
        holder.setText(R.id.title,entity.getName());
    }
}
