/*
 * Stand-in for the com.meikoz.core base library (no registry serves it): a RecyclerView adapter
 * over a list, one layout a row, filled by the subclass's convert.
 */
package com.meikoz.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecycleAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, Object data, int position);

        boolean onItemLongClick(ViewGroup parent, View view, Object data, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;
    private OnItemClickListener listener;

    public RecycleAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    public abstract void convert(RecyclerViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(parent, v, mDatas.get(position), position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return listener != null && position != RecyclerView.NO_POSITION
                    && listener.onItemLongClick(parent, v, mDatas.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
