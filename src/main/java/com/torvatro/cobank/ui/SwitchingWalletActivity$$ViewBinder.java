/*
 * Binds SwitchingWalletActivity's back icon, title and two wallet icons to its fields by id,
 * failing with the quoted description when a required view is missing. Both the sinoc and eth
 * views get a debounced listener that forwards clicks to the same onclick, which tells them apart
 * by view id. unbind sets all four fields back to null.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class SwitchingWalletActivity$$ViewBinder<T extends SwitchingWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.sinoc, "field 'sinoc' and method 'onclick'");
    target.sinoc = finder.castView(view, R.id.sinoc, "field 'sinoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The view variable is reused, so each listener is attached right after its own lookup.
    view = finder.findRequiredView(source, R.id.eth, "field 'eth' and method 'onclick'");
    target.eth = finder.castView(view, R.id.eth, "field 'eth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.sinoc = null;
    target.eth = null;
  }
}
