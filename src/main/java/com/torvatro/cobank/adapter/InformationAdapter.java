/*
 * Fills the home page's information rows through the RecycleAdapter base, which calls convert with
 * a row holder and its entry. Like the full news list adapter, it switches between an image layout
 * and a text-only date layout per entry. It also resets the title margins in pixels and builds a
 * nested horizontal tag list through LableAdapter.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.HomeInitEntity;
import com.torvatro.cobank.utils.GlideUtils;

import java.util.List;

public class InformationAdapter extends RecycleAdapter<HomeInitEntity.DataBean.InfosBean> {
    private Context context;

    public InformationAdapter(Context context, int layoutId, List<HomeInitEntity.DataBean.InfosBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, HomeInitEntity.DataBean.InfosBean entity) {
        ImageView pic = holder.getConvertView().findViewById(R.id.pic);
        TextView create_time = holder.getConvertView().findViewById(R.id.create_time);
        TextView date = holder.getConvertView().findViewById(R.id.date);
        // With a null or empty image, the date goes into create_time and pic and date are hidden.
        // With an image, Glide loads it and the date goes into date instead. Every visibility is
        // set on both paths so a reused row does not keep the other state.
        if (entity.getImg() == null || TextUtils.isEmpty(entity.getImg())) {
            pic.setVisibility(View.GONE);
            date.setVisibility(View.GONE);
            create_time.setVisibility(View.VISIBLE);
            holder.setText(R.id.create_time, entity.getDate());
        } else {
            GlideUtils.loadImgWithGlide(entity.getImg(), pic);
            date.setVisibility(View.VISIBLE);
            pic.setVisibility(View.VISIBLE);
            create_time.setVisibility(View.GONE);
            holder.setText(R.id.date, entity.getDate());
        }


        TextView title = holder.getConvertView().findViewById(R.id.title);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(50, 65, 350, 0);
        title.setLayoutParams(layoutParams);

        RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.rcylable);
        // mContext comes from the RecycleAdapter base, while the tag adapter below gets this
        // class's own context field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        LableAdapter lableAdapter = new LableAdapter(context, R.layout.item_lable, entity.getTags());
        recyclerView.setAdapter(lableAdapter);


        holder.setText(R.id.title, entity.getTitle());

    }
}
