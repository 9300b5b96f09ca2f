/*
 * Binds each home page notice to a row by writing its title into the title TextView; no other
 * field of the entry is shown.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.HomeInitEntity;

import java.util.List;

public class NoticeAdapter extends RecycleAdapter<HomeInitEntity.DataBean.NoticesBean> {

    public NoticeAdapter(Context context, int layoutId, List<HomeInitEntity.DataBean.NoticesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, HomeInitEntity.DataBean.NoticesBean entity) {
        holder.setText(R.id.title,entity.getTitle());
    }
}
