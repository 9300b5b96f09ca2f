/*
 * Holds the Context a page was built with for its subclasses, which supply the view and take data.
 */
package com.torvatro.cobank.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * ViewPager 的一页：ImportKeyStoreActivity 用 (Context) 构造方法反射创建，KeyStorePagerAdapter 调 initView 取它的视图。
 */
public abstract class BasePager {

    protected Context mContext;

    public BasePager(Context context) {
        this.mContext = context;
    }

    public abstract View initView(LayoutInflater layoutInflater);

    /**
     * DATA is chosen per call, so the page can't assume a type from the signature alone.
     */
    public abstract <DATA> void initData(int type, DATA data);

    public void onDestroy() {
    }
}
