/*
 * Copies seven views from a layout source into the package-visible fields of ContactsActivity and
 * later releases them. bind handles each field the same way. findRequiredView looks up the id and
 * throws an exception naming the quoted field if it is absent. castView then converts the view to
 * the field's declared type. unbind nulls the same seven fields.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class ContactsActivity$$ViewBinder<T extends ContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rcyeos, "field 'rcyeos'");
    target.rcyeos = finder.castView(view, R.id.rcyeos, "field 'rcyeos'");
    view = finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
    target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rcyeos = null;
    target.multipleStatusView = null;
    target.refreshLayout = null;
  }
}
