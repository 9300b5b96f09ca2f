/*
 * Lists contacts with a name, a partly masked wallet address and a round avatar showing the first
 * character of the name. Each row view stores its position as a tag. The adapter itself is the
 * click listener of every row, and it reads that tag to tell the registered item listener which
 * row was tapped. refresh swaps in a new list and redraws all rows.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import circletextimage.viviant.com.circletextimagelib.view.CircleTextImage;

import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.ContactEntity;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<ContactEntity.DataBean> list;

    public ContactsAdapter(Context context, List<ContactEntity.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // One listener, the adapter itself, serves every row; the row is identified later through
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder row = (MyViewHolder) holder;
        row.name.setText(list.get(position).getCo_name());
        if(!TextUtils.isEmpty(list.get(position).getCo_wadd())){
            // Mask the middle part of the wallet address
            StringBuilder sb = new StringBuilder();
            // Characters at indexes 0 to 5 and from 28 on are kept, and indexes 6 to 27 become
            // dots. A 42-character address shows its first 6 characters, 22 dots and its last 14,
            // and one of 6 or fewer characters is shown unchanged.
            for (int i = 0; i < list.get(position).getCo_wadd().length(); i++) {
                char c = list.get(position).getCo_wadd().charAt(i);
                if (i < 6 || i > 27) {
                    sb.append(c);
                } else {
                    sb.append('.');
                }
            }
            row.address.setText(sb.toString());
        }

        if(!TextUtils.isEmpty(list.get(position).getCo_name())) {
            // Only the first character of a non-empty name goes into the circle image.
            char[] chars = list.get(position).getCo_name().toCharArray();
            row.pic.setText4CircleImage(chars[0] + "");
        }
        // The position tag is reset on each bind, so a recycled view reports its current position
        // when clicked.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleTextImage pic;
        TextView name;
        TextView address;

        public MyViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.enter_into);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    private ContactsAdapter.OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ContactsAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void refresh(List<ContactEntity.DataBean> datas) {
        list = datas;
        notifyDataSetChanged();
    }
}
