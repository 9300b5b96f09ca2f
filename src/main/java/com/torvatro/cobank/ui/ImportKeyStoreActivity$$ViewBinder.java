/*
 * Finds the six views that ImportKeyStoreActivity uses and stores them in its fields; no click
 * handlers are attached here. The tab layout and pager come from the ids fragment_mycenter and
 * fragment_mypager. findRequiredView fails with the quoted field name when any id is absent.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class ImportKeyStoreActivity$$ViewBinder<T extends ImportKeyStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.fragment_mycenter, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.fragment_mycenter, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_mypager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fragment_mypager, "field 'mViewPager'");
  }

  /**
   * Clears the same six references set in bind. The pager objects themselves are destroyed
   * separately in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.ivRight = null;
    target.tvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
