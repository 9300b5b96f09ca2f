/*
 * Adapter built on RecycleAdapter that shows each AppsBean as a rounded image. convert finds the
 * img view in the row layout given to the constructor and lets GlideUtils load the bean's image
 * into it.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.StotokenEntity;
import com.torvatro.cobank.utils.GlideUtils;

import java.util.List;


/**
 * 有币支持银行
 */

public class SupportAdapter extends RecycleAdapter<StotokenEntity.DataBean.AppsBean> {
    private Context context;

    public SupportAdapter(Context context, int layoutId, List<StotokenEntity.DataBean.AppsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, StotokenEntity.DataBean.AppsBean app) {
        ImageView pic = holder.getConvertView().findViewById(R.id.img);
        GlideUtils.loadRoundImage(context, app.getImg(), pic);
    }


}
