/*
 * Binds app entries to recycled rows. Each entry's image is loaded into the pic view through
 * GlideUtils and its name goes into the name text view; these are the only two fields shown.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.AppInitEntity;
import com.torvatro.cobank.utils.GlideUtils;

import java.util.List;

public class AppsBeanAdapter extends RecycleAdapter<AppInitEntity.DataBean.AppsBean> {

    public AppsBeanAdapter(Context context, int layoutId, List<AppInitEntity.DataBean.AppsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, AppInitEntity.DataBean.AppsBean entity) {
        ImageView pic =holder.getConvertView().findViewById(R.id.pic);
        GlideUtils.loadImgWithGlide(entity.getImg(),pic);
        holder.setText(R.id.name,entity.getName());
    }
}
