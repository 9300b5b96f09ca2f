/*
 * Binds the full notice list: each NewListEntity entry fills only the row's title TextView,
 * matching the home page notice adapter.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.NewListEntity;

import java.util.List;

public class NoticeMoreAdapter extends RecycleAdapter<NewListEntity.DataBean> {

    public NoticeMoreAdapter(Context context, int layoutId, List<NewListEntity.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, NewListEntity.DataBean entity) {
        holder.setText(R.id.title,entity.getTitle());
    }
}
