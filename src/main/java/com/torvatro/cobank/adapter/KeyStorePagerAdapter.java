/*
 * Pages a list of BasePager objects. Each page's view comes from that pager's initView when the
 * ViewPager instantiates the page, and is removed when the page is destroyed. Titles come by
 * position from the tabs_import_keystore array, which needs at least as many entries as there are
 * pagers.
 */
package com.torvatro.cobank.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.cobank.R;
import com.torvatro.cobank.pager.BasePager;
import com.torvatro.cobank.utils.UiUtils;

import java.util.List;

/**
 * 导出 keystore 页的两页（文本、二维码）；页标题取 tabs_import_keystore，TabLayout.setupWithViewPager 用它们。
 */
public class KeyStorePagerAdapter extends PagerAdapter {

    private final List<BasePager> pagers;

    public KeyStorePagerAdapter(List<BasePager> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // initView runs again each time a destroyed page is re-created, so it has to be able to
        // build a fresh view.
        View view = pagers.get(position).initView(LayoutInflater.from(container.getContext()));
        container.addView(view);
        // The view itself is the page's key, which is why isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array is read on every call, and a position beyond its length throws
        // ArrayIndexOutOfBoundsException.
        return UiUtils.getStringArray(R.array.tabs_import_keystore)[position];
    }
}
