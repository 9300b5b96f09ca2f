/*
 * Looks up the back icon and title text in the contact screen's layout and assigns them to the
 * fragment's fields, failing during bind if either id is missing. unbind sets both fields back to
 * null. No click listeners are attached here.
 */
package com.torvatro.cobank.fragment.child;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

// Generated code from Butter Knife. Do not modify!
public class CallMeFragment$$ViewBinder<T extends com.torvatro.cobank.fragment.child.CallMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
  }
}
