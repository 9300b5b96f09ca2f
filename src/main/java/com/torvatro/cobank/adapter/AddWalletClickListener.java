package com.torvatro.cobank.adapter;

import android.view.View;

// 添加钱包条目的点击监听，转交给适配器处理
public final class AddWalletClickListener implements View.OnClickListener {
   private final AddWalletAdapter adapter;
   private final int first;
   private final int second;
   private final String text1;
   private final String text2;
   private final String text3;
   private final String text4;
   private final AddWalletAdapter.MyViewHolder holder;

   public AddWalletClickListener(AddWalletAdapter adapter, int first, int second, String text1, String text2, String text3, String text4, AddWalletAdapter.MyViewHolder holder) {
      this.adapter = adapter;
      this.first = first;
      this.second = second;
      this.text1 = text1;
      this.text2 = text2;
      this.text3 = text3;
      this.text4 = text4;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      this.adapter._lambda$onBindViewHolder$0$AddWalletAdapter(this.first, this.second, this.text1, this.text2, this.text3, this.text4, this.holder, view);
   }
}
