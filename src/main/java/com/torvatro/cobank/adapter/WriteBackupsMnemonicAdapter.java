/*
 * Binds each word in the list to the mnemonic TextView of the item layout passed in; the list and
 * the rows themselves are handled by RecycleAdapter.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;

import java.util.List;

/**
 * 备份助记词第二步里用户已选出的词，按选的顺序排；点一个词把它放回去。
 */
public class WriteBackupsMnemonicAdapter extends RecycleAdapter<String> {

    public WriteBackupsMnemonicAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, String word) {
        holder.setText(R.id.mnemonic, word);
    }
}
