/*
 * Fills the home page's popular entries: each row loads the entry image into headpic through
 * GlideUtils and writes the title and description into their TextViews.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.HomeInitEntity;
import com.torvatro.cobank.utils.GlideUtils;

import java.util.List;

public class PopularAdapter extends RecycleAdapter<HomeInitEntity.DataBean.HotsBean> {

    public PopularAdapter(Context context, int layoutId, List<HomeInitEntity.DataBean.HotsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, HomeInitEntity.DataBean.HotsBean entity) {
        ImageView headpic = holder.getConvertView().findViewById(R.id.headpic);
        GlideUtils.loadImgWithGlide(entity.getImg(),headpic);
        holder.setText(R.id.title,entity.getTitle());
        holder.setText(R.id.desc,entity.getDesc());
    }
}
