/*
 * Connects AddWalletActivity's five view fields to its inflated layout. bind looks up each view by
 * id in source, casts it to the field's declared type and assigns it to target. unbind sets the
 * same fields back to null, so it should run only after the views are no longer used.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class AddWalletActivity$$ViewBinder<T extends com.torvatro.cobank.ui.AddWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is the
    // text it reports.
    view = finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
    target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.rcyeos, "field 'rcyeos'");
    target.rcyeos = finder.castView(view, R.id.rcyeos, "field 'rcyeos'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.multipleStatusView = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.tvTitles = null;
    target.rcyeos = null;
  }
}
