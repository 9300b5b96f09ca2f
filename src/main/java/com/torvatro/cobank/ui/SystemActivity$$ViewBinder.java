/*
 * Binds SystemActivity's message list, refresh layout, status view, back icon and title to its
 * fields by id. Each lookup is required, so a layout missing one of these ids fails during bind
 * with the quoted description. No click listeners are attached here; SystemActivity sets the back
 * action itself. unbind clears all five fields.
 */
package com.torvatro.cobank.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.view.MultipleStatusView;

public class SystemActivity$$ViewBinder<T extends SystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcyeos, "field 'rcyeos'");
    target.rcyeos = finder.castView(view, R.id.rcyeos, "field 'rcyeos'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
    target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
  }

  /**
   * Nulling the fields drops the view references once the activity unbinds.
   */
  @Override public void unbind(T target) {
    target.rcyeos = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
    target.ivBack = null;
    target.tvTitles = null;
  }
}
