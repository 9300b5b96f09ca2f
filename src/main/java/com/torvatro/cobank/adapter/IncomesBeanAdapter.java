/*
 * Shows one income entry per row as a picture only. convert finds the pic ImageView in the row
 * layout and hands the entry's image URL to GlideUtils to load into it. No text from the entry is
 * bound.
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

public class IncomesBeanAdapter extends RecycleAdapter<AppInitEntity.DataBean.IncomesBean> {

    public IncomesBeanAdapter(Context context, int layoutId, List<AppInitEntity.DataBean.IncomesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, AppInitEntity.DataBean.IncomesBean entity) {
        ImageView pic = holder.getConvertView().findViewById(R.id.pic);
        GlideUtils.loadImgWithGlide(entity.getImg(), pic);
    }
}
