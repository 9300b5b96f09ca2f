/*
 * Injects the back arrow, the title and the VerificationCodeView into
 * CofimTransactionPasswordActivity by id, failing with the quoted field name if any is missing.
 * unbind nulls the same three fields. No click listeners are set here; the activity attaches its
 * own in onInitialization.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class CofimTransactionPasswordActivity$$ViewBinder<T extends CofimTransactionPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.verificationcodeview, "field 'verificationcodeview'");
    target.verificationcodeview = finder.castView(view, R.id.verificationcodeview, "field 'verificationcodeview'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.verificationcodeview = null;
  }
}
