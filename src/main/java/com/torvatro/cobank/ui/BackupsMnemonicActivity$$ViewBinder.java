/*
 * Connects BackupsMnemonicActivity's four view fields to its layout. bind finds each view by id in
 * source, casts it and assigns it to the matching field. unbind nulls the same fields.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class BackupsMnemonicActivity$$ViewBinder<T extends com.torvatro.cobank.ui.BackupsMnemonicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what findRequiredView reports when the id is missing from source.
    view = finder.findRequiredView(source, R.id.back_mnemonic, "field 'backMnemonic'");
    target.backMnemonic = finder.castView(view, R.id.back_mnemonic, "field 'backMnemonic'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'title'");
    target.title = finder.castView(view, R.id.tv_titles, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these drops the activity's view references.
    target.backMnemonic = null;
    target.title = null;
    target.back = null;
    target.next = null;
  }
}
