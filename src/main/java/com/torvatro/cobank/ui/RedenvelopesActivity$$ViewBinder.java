/*
 * Butter Knife binder for RedenvelopesActivity. bind finds each of six required views by resource
 * id, casts it to the declared field type, and assigns it to the activity. unbind clears the same
 * six fields.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torvatro.cobank.R;

public class RedenvelopesActivity$$ViewBinder<T extends RedenvelopesActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    // content must be a FrameLayout in this layout, because the activity adds its code-built
    // WebView into it.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The view with id progressBar becomes mProgressBar, the bar that the WebChromeClient updates
    // with load progress.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.linearlayout_base, "field 'linearlayout_base'");
    target.linearlayout_base = finder.castView(view, R.id.linearlayout_base, "field 'linearlayout_base'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.content = null;
    target.tvRight = null;
    target.mProgressBar = null;
    target.linearlayout_base = null;
  }
}
