/*
 * Binds message entries to rows showing the title, the detail, an icon chosen by message type and
 * a formatted time.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.MessageInfoEntity;
import com.torvatro.cobank.utils.TotalTimeUtils;

import java.util.List;

public class ConductAdapter extends RecycleAdapter<MessageInfoEntity.DataBean> {
    /**
     * Kept separately so convert can reach the resources for the two icons.
     */
    private Context context;

    public ConductAdapter(Context context, int layoutId, List<MessageInfoEntity.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, MessageInfoEntity.DataBean message) {
        holder.setText(R.id.content, message.getTitle());
        holder.setText(R.id.desc, message.getDetail());
        ImageView pic = holder.getConvertView().findViewById(R.id.msgpic);

        // Type 1 gets the unreadmsginfo icon; every other type, including 0, gets userinfopic.
        if(message.getM_type() == 1) {
            pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.unreadmsginfo));
        } else {
            pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.userinfopic));
        }
        // The numeric time stamp is turned into a string before TotalTimeUtils formats it for the
        // hour view.
        holder.setText(R.id.hour, TotalTimeUtils.getStrSSTime(String.valueOf(message.getTime_stamp())));
    }
}
