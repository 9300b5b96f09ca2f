/*
 * Binds the single FrameLayout that hosts MyActivity's fragments, failing at bind if
 * R.id.framcontent is missing, and nulls that field again on unbind.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class MyActivity$$ViewBinder<T extends MyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framcontent, "field 'framcontent'");
    target.framcontent = finder.castView(view, R.id.framcontent, "field 'framcontent'");
  }

  @Override
  public void unbind(T target) {
    target.framcontent = null;
  }
}
