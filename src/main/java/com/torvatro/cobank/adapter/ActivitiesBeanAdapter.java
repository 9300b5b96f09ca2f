/*
 * Binds activity entries to rows by loading each entry's banner URL into the row's pic image view.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.app.App;
import com.torvatro.cobank.entity.HomeInitEntity;

import java.util.List;

public class ActivitiesBeanAdapter extends RecycleAdapter<HomeInitEntity.DataBean.ActivitiesBean> {

    public ActivitiesBeanAdapter(Context context,int layoutId, List<HomeInitEntity.DataBean.ActivitiesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, HomeInitEntity.DataBean.ActivitiesBean entity) {
        ImageView pic =holder.getConvertView().findViewById(R.id.pic);
        // Loading goes through the application context, so the request follows the app's lifecycle
        // rather than a screen's. The image is decoded as a still bitmap with no fade-in, and the
        // same default image shows while loading and on error.
        Glide.with(App.getAppContext()).load(entity.getBannerurl())
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.ic_default_adimage)
                .error(R.drawable.ic_default_adimage)
                .into(pic);
    }
}
