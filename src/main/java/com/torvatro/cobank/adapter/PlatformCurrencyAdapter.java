/*
 * Shows one token asset per row. The name, balance and value go into their TextViews exactly as
 * the entity returns them, and GlideUtils loads the token image into pic.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.AssetInitEntity;
import com.torvatro.cobank.utils.GlideUtils;

import java.util.List;

public class PlatformCurrencyAdapter extends RecycleAdapter<AssetInitEntity.DataBean.TokenAssetsBean> {
    public PlatformCurrencyAdapter(Context context, int layoutId, List<AssetInitEntity.DataBean.TokenAssetsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, AssetInitEntity.DataBean.TokenAssetsBean entity) {
        holder.setText(R.id.title, entity.getName());
        // The balance is written as returned, with no decimal scaling, unlike the public chain
        // token list.
        holder.setText(R.id.Currency_balance,entity.getBalance());
        holder.setText(R.id.price_balance, entity.getValue());
        ImageView pic = holder.getConvertView().findViewById(R.id.pic);
        GlideUtils.loadImgWithGlide(entity.getImg(),pic);
    }
}
