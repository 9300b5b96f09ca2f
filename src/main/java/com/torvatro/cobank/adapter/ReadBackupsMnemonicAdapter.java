/*
 * Shows mnemonic words as tappable items for the backup check. A parallel list of flags, one per
 * word and made in the constructor, records which words were tapped. A tap sets its flag, redraws
 * every row, and then tells the registered listener which view and position were picked. Tapped
 * words lose their gray background.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.cobank.R;

import java.util.ArrayList;
import java.util.List;

public class ReadBackupsMnemonicAdapter extends RecyclerView.Adapter<ReadBackupsMnemonicAdapter.ViewHolder> {
    private List<String> list;
    private Context context;
    /**
     * Sized to the word list once in the constructor and never resized here, so the word list must
     * not grow after construction.
     */
    private List<Boolean>isClicks;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public ReadBackupsMnemonicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        //设置背景
          isClicks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }

    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view ,int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_mnemonic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mnemonic.setText(list.get(position).toString());

        if (mOnItemClickListener != null) {
            // Only rows bound after setOnItemClickListener get a handler. getLayoutPosition reads
            // the row's current position at tap time.
            holder.itemView.setOnClickListener(v -> {
                    int clickedPosition = holder.getLayoutPosition();
                    isClicks.set(clickedPosition,true);
                    // Rebinding every row is what clears the tapped word's gray background before
                    // the listener runs.
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(holder.itemView, clickedPosition);
            });
        }

        // The tag lets code holding the item view reach the word's TextView.
        holder.itemView.setTag(holder.mnemonic);
        // No flag returns to false in this class, so a tapped word stays without its background.
        if(isClicks.get(position)){
            holder.mnemonic.setBackground(null);
        }else{
            holder.mnemonic.setBackgroundResource(R.drawable.bg_dc_gray);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  mnemonic;

        public ViewHolder(View view) {
            super(view);
            mnemonic = view.findViewById(R.id.mnemonic);
        }
    }
}
