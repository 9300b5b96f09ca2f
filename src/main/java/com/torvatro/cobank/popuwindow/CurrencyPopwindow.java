/*
 * Shows a full-width popup listing coins from the given list; tapping a row broadcasts that coin
 * through NoticeObserver and closes the popup.
 */
package com.torvatro.cobank.popuwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meikoz.core.adapter.RecycleAdapter;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.CheckAddrAdapter;
import com.torvatro.cobank.entity.AssetInitEntity;
import com.torvatro.cobank.utils.NoticeObserver;

import java.util.List;

/**
 * 币种选择弹窗: lists the platform coins; a pick is told through NoticeObserver 38 as
 * "name&token" and closes the window.
 */
public class CurrencyPopwindow extends android.widget.PopupWindow {

    /**
     * The list is captured by the click listener and indexed by position, so it must stay the list
     * the adapter shows; if it changes afterwards the picked entry may not match the tapped row.
     */
    public CurrencyPopwindow(Activity activity, List<AssetInitEntity.DataBean.TokenAssetsBean> list) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_currency, null);
        RecyclerView recyclerView = view.findViewById(R.id.rcycurrency);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        CheckAddrAdapter adapter = new CheckAddrAdapter(activity, R.layout.item_currencies, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {
                // Observers of code 38 get one string joined by '&': name "ETH" and token "0xab"
                // give "ETH&0xab".
                NoticeObserver.getInstance().notifyObservers(38, list.get(position).getName() + "&" + list.get(position).getToken());
                dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
                // Returning false leaves long presses unhandled here.
                return false;
            }
        });
        view.findViewById(R.id.exit).setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focus plus outside touch, with a background drawable set below, lets a tap outside or
        // the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
