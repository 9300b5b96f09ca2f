/*
 * Connects the password screen's back arrow, title text and code-entry view from a layout to the
 * activity's fields, and clears them again; bind has to run before the activity uses those fields,
 * and after unbind they are all null.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class TransactionPasswordActivity$$ViewBinder<T extends com.torvatro.cobank.ui.TransactionPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field if the id is missing
    // from the source; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.verificationcodeview, "field 'verificationcodeview'");
    target.verificationcodeview = finder.castView(view, R.id.verificationcodeview, "field 'verificationcodeview'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that still reads these fields gets null.
    target.ivBack = null;
    target.tvTitles = null;
    target.verificationcodeview = null;
  }
}
