/*
 * Adapts one page of a shared token list to a GridView, mapping position p on page curIndex to
 * list index curIndex * pageSize + p. getView inflates item_gridview when no recycled view is
 * given, then fills the image, name and price from that token.
 */
package com.torvatro.cobank.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.HomeInitEntity;
import com.torvatro.cobank.utils.GlideUtils;

import java.util.List;

/**
 * 首页币种网格适配器: one page of the token grid, the tokens from page * pageSize on, at most
 * pageSize of them.
 */
public class GridViewAdapter extends BaseAdapter {

    private Activity mContext;
    private List<HomeInitEntity.DataBean.TokensBean> mDatas;
    private int curIndex;
    private int pageSize;

    /**
     * The list is held, not copied, so changes to it show up on the next getView or
     * notifyDataSetChanged.
     */
    public GridViewAdapter(Activity context, List<HomeInitEntity.DataBean.TokensBean> datas, int curIndex, int pageSize) {
        this.mContext = context;
        this.mDatas = datas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Example: with 10 tokens and pageSize 8, page 0 shows min(8, 10) = 8 tokens and page 1
        // shows min(8, 2) = 2. curIndex * pageSize must not exceed the list size.
        return Math.min(pageSize, mDatas.size() - curIndex * pageSize);
    }

    @Override
    public HomeInitEntity.DataBean.TokensBean getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so it is unique across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. Every field is set again below, so no earlier
        // token's content remains.
        if (convertView == null) {
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_gridview, parent, false);
        }
        HomeInitEntity.DataBean.TokensBean token = getItem(position);
        GlideUtils.loadImgWithGlide(token.getImg(), (ImageView) convertView.findViewById(R.id.pic));
        ((TextView) convertView.findViewById(R.id.name)).setText(token.getName());
        ((TextView) convertView.findViewById(R.id.price)).setText(token.getPrice());
        return convertView;
    }
}
