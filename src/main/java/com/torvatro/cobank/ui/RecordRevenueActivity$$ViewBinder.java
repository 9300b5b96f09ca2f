/*
 * Butter Knife binder for RecordRevenueActivity. bind looks up each required view by its resource
 * id in the given source, casts it, and stores it in the matching activity field. unbind sets the
 * same five fields back to null so the activity no longer holds view references.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torvatro.cobank.R;

public class RecordRevenueActivity$$ViewBinder<T extends RecordRevenueActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // all five ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
    target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
    // The RecyclerView with id rcyeos is stored in the field rcyinterest; the id and the field
    // name differ, so renaming either side needs care.
    view = finder.findRequiredView(source, R.id.rcyeos, "field 'rcyinterest'");
    target.rcyinterest = finder.castView(view, R.id.rcyeos, "field 'rcyinterest'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.multipleStatusView = null;
    target.rcyinterest = null;
    target.refreshLayout = null;
  }
}
