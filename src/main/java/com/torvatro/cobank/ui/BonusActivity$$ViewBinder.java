/*
 * Connects BonusActivity's fields and click handler to the inflated layout. bind() looks up ten
 * views by id in the source and casts each into the matching field on the target. It also attaches
 * one debounced click listener to each of two buttons, and both forward to target.onclick, which
 * tells them apart by view id. unbind() clears the same ten fields but leaves the listeners on the
 * views, so the fields can be used only between bind and unbind.
 */
package com.torvatro.cobank.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class BonusActivity$$ViewBinder<T extends com.torvatro.cobank.ui.BonusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every one of these ids must exist in the bound layout; castView then assigns the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rcyactivities, "field 'rcyactivities'");
    target.rcyactivities = finder.castView(view, R.id.rcyactivities, "field 'rcyactivities'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.wallet, "field 'wallet'");
    target.wallet = finder.castView(view, R.id.wallet, "field 'wallet'");
    view = finder.findRequiredView(source, R.id.currency, "field 'currency'");
    target.currency = finder.castView(view, R.id.currency, "field 'currency'");
    view = finder.findRequiredView(source, R.id.Effectivebalance, "field 'Effectivebalance'");
    target.Effectivebalance = finder.castView(view, R.id.Effectivebalance, "field 'Effectivebalance'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.melon, "field 'melon'");
    target.melon = finder.castView(view, R.id.melon, "field 'melon'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.alert, "field 'alert'");
    target.alert = finder.castView(view, R.id.alert, "field 'alert'");
    // Turn_out and To_change_into share the single onclick handler, and DebouncingOnClickListener
    // suppresses rapid repeat taps before they reach it.
    view = finder.findRequiredView(source, R.id.Turn_out, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.To_change_into, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are nulled here, and the click listeners set in bind stay attached to
    // their views.
    target.ivBack = null;
    target.rcyactivities = null;
    target.tvTitles = null;
    target.wallet = null;
    target.currency = null;
    target.Effectivebalance = null;
    target.total = null;
    target.melon = null;
    target.desc = null;
    target.alert = null;
  }
}
