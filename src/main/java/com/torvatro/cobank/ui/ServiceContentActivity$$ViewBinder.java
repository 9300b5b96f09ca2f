/*
 * Butter Knife binder for ServiceContentActivity: it finds the back icon, the title and content by
 * id, casts them into the activity's three fields, and unbind nulls them again.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torvatro.cobank.R;

public class ServiceContentActivity$$ViewBinder<T extends ServiceContentActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    // Here content is cast to a TextView, matching the field type in ServiceContentActivity,
    // unlike the FrameLayout used under the same id elsewhere.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.content = null;
  }
}
