/*
 * Turns each tag string of an entry into an icon for the nested horizontal tag lists that the
 * information adapters build.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;

import java.util.List;

public class LableAdapter extends RecycleAdapter<String> {

    public LableAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, String tag) {
        ImageView pic = holder.getConvertView().findViewById(R.id.pic);
        // The known tags are dig, hot, official and turn, with dig drawing R.mipmap.ding. Any
        // other tag leaves the icon untouched, so a reused row can keep its previous image. A null
        // tag throws from the switch.
        switch (tag) {
            case "dig":
                pic.setImageResource(R.mipmap.ding);
                break;
            case "hot":
                pic.setImageResource(R.mipmap.hot);
                break;
            case "official":
                pic.setImageResource(R.mipmap.official);
                break;
            case "turn":
                pic.setImageResource(R.mipmap.turn);
                break;

        }
    }
}
