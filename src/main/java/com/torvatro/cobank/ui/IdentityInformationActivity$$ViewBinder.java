/*
 * Connects the five views of IdentityInformationActivity to its fields and sends clicks on the
 * confirm view to its onclick method. Each lookup fails with the quoted field name if its id is
 * missing from the layout, and unbind clears the same five fields.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class IdentityInformationActivity$$ViewBinder<T extends IdentityInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.identity, "field 'identity'");
    target.identity = finder.castView(view, R.id.identity, "field 'identity'");
    view = finder.findRequiredView(source, R.id.cofim, "field 'cofim' and method 'onclick'");
    target.cofim = finder.castView(view, R.id.cofim, "field 'cofim'");
    // Debounced, so a quick double tap on confirm calls onclick once. That call starts the
    // identity check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the confirm view.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.name = null;
    target.identity = null;
    target.cofim = null;
  }
}
