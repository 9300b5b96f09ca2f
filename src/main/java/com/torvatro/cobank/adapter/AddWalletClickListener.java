/*
 * Click listener for one row of AddWalletAdapter that keeps the row's values and view holder from
 * the moment it is created, so a later click reports those captured values; onClick hands them,
 * with the clicked view, to the adapter's onToggleClick.
 */
package com.torvatro.cobank.adapter;

import android.view.View;

// 添加钱包条目的点击监听，转交给适配器处理
public final class AddWalletClickListener implements View.OnClickListener {
   private final AddWalletAdapter adapter;
   private final int position;
   private final int type;
   private final String name;
   private final String bToken;
   private final String token;
   private final String address;
   private final AddWalletAdapter.MyViewHolder holder;

   public AddWalletClickListener(AddWalletAdapter adapter, int position, int type, String name, String bToken, String token, String address, AddWalletAdapter.MyViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.type = type;
      this.name = name;
      this.bToken = bToken;
      this.token = token;
      this.address = address;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.onToggleClick(this.position, this.type, this.name, this.bToken, this.token, this.address, this.holder, view);
   }
}
