/*
 * Renders the full list of news entries on its own RecyclerView.Adapter with a private view
 * holder. onCreateViewHolder inflates item_information and caches its child views in MyViewHolder.
 * onBindViewHolder then picks one of two layouts per entry, depending on whether it has an image,
 * resets the title margins, and fills a nested horizontal list of tag icons through LableAdapter.
 * A listener registered with setOnItemClickListener before rows are bound receives the tapped
 * row's position.
 */
package com.torvatro.cobank.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.NewListEntity;
import com.torvatro.cobank.utils.GlideUtils;

import java.util.List;

public class InfoMoreAdapter extends RecyclerView.Adapter<InfoMoreAdapter.MyViewHolder> {
    /**
     * The list is kept as passed in; getItemCount reads its size, so changes made to it show only
     * once the adapter is notified.
     */
    private List<NewListEntity.DataBean> entities;
    private Activity mContext;
    /**
     * Stays null until setOnItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public InfoMoreAdapter(Activity context, List<NewListEntity.DataBean> list) {
        this.mContext = context;
        entities = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InfoMoreAdapter.MyViewHolder holder, int position) {
        // An entry whose image is null or empty shows its date in create_time and hides both pic
        // and date; otherwise the image loads, the date goes into date, and create_time hides.
        // Both branches set all three visibilities because a reused holder may still carry the
        // other layout.
        if (entities.get(position).getImg() == null || TextUtils.isEmpty(entities.get(position).getImg())) {
            holder.pic.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
            holder.create_time.setVisibility(View.VISIBLE);
            holder.create_time.setText(entities.get(position).getDate());
        } else {
            GlideUtils.loadImgWithGlide(entities.get(position).getImg(), holder.pic);
            holder.date.setVisibility(View.VISIBLE);
            holder.pic.setVisibility(View.VISIBLE);
            holder.create_time.setVisibility(View.GONE);
            holder.date.setText(entities.get(position).getDate());
        }


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 50 left, 65 top, 350 right, 0 bottom. The new params replace
        // whatever the title had in the inflated layout.
        layoutParams.setMargins(50, 65, 350, 0);
        holder.title.setLayoutParams(layoutParams);

        // Each bind builds a fresh horizontal layout manager and LableAdapter for the nested tag
        // list, so a reused holder does not keep the previous entry's tags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.labelList.setLayoutManager(layoutManager);
        LableAdapter lableAdapter = new LableAdapter(mContext, R.layout.item_lable, entities.get(position).getTags());
        holder.labelList.setAdapter(lableAdapter);

        holder.title.setText(entities.get(position).getTitle());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this holder had when onBindViewHolder ran, captured in
                    // the listener.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 条目触摸的回调
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //自己建一个ViewHolder方便在onCreatViewHolder时找控件
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView create_time, date, title;
        ImageView pic;

        View view;
        RecyclerView labelList;


        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            // Child views are looked up once per inflated row here, so binding does not search the
            // view tree again.
            create_time = itemView.findViewById(R.id.create_time);
            date = itemView.findViewById(R.id.date);
            title = itemView.findViewById(R.id.title);
            pic = itemView.findViewById(R.id.pic);
            labelList = itemView.findViewById(R.id.rcylable);

        }
    }

}
