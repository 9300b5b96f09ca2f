/*
 * Pager adapter that serves a prepared list of fragments and a parallel array of tab titles, with
 * fragments and titles matched by position.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AIFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private ArrayList<Fragment> fragments;
    private String[] tabs;

    public AIFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, String[] tabs) {
        super(fm);
        mContext = context;
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty fragment list yields null instead of a page.
        if (fragments != null && fragments.size() > 0){
            return fragments.get(position);
        }
        return null;
    }

    /**
     * The page count comes from the titles, so the fragment list must hold at least as many
     * entries as there are tabs.
     */
    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
