/*
 * Connects AddNewWalletActivity's seven annotated fields to views found in source. For the sinoc
 * and eth tabs it also installs debounced click listeners that forward to target.onclick, which is
 * how the @OnClick method is reached at run time. unbind clears only the fields.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class AddNewWalletActivity$$ViewBinder<T extends com.torvatro.cobank.ui.AddNewWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup, and every lookup is immediately followed by its
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.rlcreatewallet, "field 'rlcreatewallet'");
    target.rlcreatewallet = finder.castView(view, R.id.rlcreatewallet, "field 'rlcreatewallet'");
    view = finder.findRequiredView(source, R.id.rlimportwallet, "field 'rlimportwallet'");
    target.rlimportwallet = finder.castView(view, R.id.rlimportwallet, "field 'rlimportwallet'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    // The message names both the field and the method because this view also gets the onclick
    // handler.
    view = finder.findRequiredView(source, R.id.sinoc, "field 'sinoc' and method 'onclick'");
    target.sinoc = finder.castView(view, R.id.sinoc, "field 'sinoc'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap on a tab runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onclick's switch on its id picks the tab.
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eth, "field 'eth' and method 'onclick'");
    target.eth = finder.castView(view, R.id.eth, "field 'eth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This view is bound as a field only, with no click listener attached.
    view = finder.findRequiredView(source, R.id.llcreatewallet, "field 'llcreatewallet'");
    target.llcreatewallet = finder.castView(view, R.id.llcreatewallet, "field 'llcreatewallet'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay on the tab views and still
    // refer to target.
    target.rlcreatewallet = null;
    target.rlimportwallet = null;
    target.ivBack = null;
    target.tvTitles = null;
    target.sinoc = null;
    target.eth = null;
    target.llcreatewallet = null;
  }
}
