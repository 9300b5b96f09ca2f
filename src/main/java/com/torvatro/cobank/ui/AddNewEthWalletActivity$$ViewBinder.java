/*
 * Connects the four annotated fields of AddNewEthWalletActivity to views looked up in source
 * through the ButterKnife finder, and clears them again on unbind. bind has to run before
 * onInitialization uses those fields.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class AddNewEthWalletActivity$$ViewBinder<T extends com.torvatro.cobank.ui.AddNewEthWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.rlcreatewallet, "field 'rlcreatewallet'");
    // castView converts to the field's declared type, so a layout whose view under this id has a
    // different type fails here.
    target.rlcreatewallet = finder.castView(view, R.id.rlcreatewallet, "field 'rlcreatewallet'");
    view = finder.findRequiredView(source, R.id.rlimportwallet, "field 'rlimportwallet'");
    target.rlimportwallet = finder.castView(view, R.id.rlimportwallet, "field 'rlimportwallet'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, reading any of the four fields yields null.
    target.rlcreatewallet = null;
    target.rlimportwallet = null;
    target.ivBack = null;
    target.tvTitles = null;
  }
}
