/*
 * Connects IndexFragment to its inflated layout. bind looks up each of the twelve views by
 * resource id in the given source, casts it to the field's declared type and stores it on the
 * fragment; unbind clears those same fields again. Two of the views, ArietMore and
 * rlinformationmore, also get click listeners that forward to the fragment's onclick, where the
 * view id picks the screen to open. bind has to run once the layout exists and before the fragment
 * reads any of these fields.
 */
package com.torvatro.cobank.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.view.MultipleStatusView;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here, with the
   * quoted field text in the error, rather than leaving the fragment with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
    target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The description names both the field and the onclick method, because this one view feeds
    // both of them.
    view = finder.findRequiredView(source, R.id.ArietMore, "field 'ArietMore' and method 'onclick'");
    target.ArietMore = finder.castView(view, R.id.ArietMore, "field 'ArietMore'");
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // reaches onclick only once; the same pattern is repeated for rlinformationmore below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bannertwo, "field 'bannertwo'");
    target.bannertwo = finder.castView(view, R.id.bannertwo, "field 'bannertwo'");
    view = finder.findRequiredView(source, R.id.rlinformationmore, "field 'rlinformationmore' and method 'onclick'");
    target.rlinformationmore = finder.castView(view, R.id.rlinformationmore, "field 'rlinformationmore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_income, "field 'llIncome'");
    target.llIncome = finder.castView(view, R.id.ll_income, "field 'llIncome'");
    view = finder.findRequiredView(source, R.id.cruviewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.cruviewpager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.rcyHeadlines, "field 'rcyHeadlines'");
    target.rcyHeadlines = finder.castView(view, R.id.rcyHeadlines, "field 'rcyHeadlines'");
    view = finder.findRequiredView(source, R.id.rcyPopular, "field 'rcyPopular'");
    target.rcyPopular = finder.castView(view, R.id.rcyPopular, "field 'rcyPopular'");
    view = finder.findRequiredView(source, R.id.rcyinformation, "field 'rcyinformation'");
    target.rcyinformation = finder.castView(view, R.id.rcyinformation, "field 'rcyinformation'");
    view = finder.findRequiredView(source, R.id.rcyHotImage, "field 'rcyHotImage'");
    target.rcyHotImage = finder.castView(view, R.id.rcyHotImage, "field 'rcyHotImage'");
    view = finder.findRequiredView(source, R.id.ll_dot, "field 'mLlDot'");
    target.mLlDot = finder.castView(view, R.id.ll_dot, "field 'mLlDot'");
  }

  /**
   * Sets every field assigned in bind back to null so the fragment no longer holds the old views;
   * the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.multipleStatusView = null;
    target.refreshLayout = null;
    target.ArietMore = null;
    target.bannertwo = null;
    target.rlinformationmore = null;
    target.llIncome = null;
    target.mPager = null;
    target.rcyHeadlines = null;
    target.rcyPopular = null;
    target.rcyinformation = null;
    target.rcyHotImage = null;
    target.mLlDot = null;
  }
}
