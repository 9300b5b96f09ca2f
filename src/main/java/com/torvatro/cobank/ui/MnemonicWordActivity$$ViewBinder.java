/*
 * Connects the view fields of MnemonicWordActivity to views in its layout. bind looks up each
 * required view by id in the given source, casts it to the field's type and assigns it. unbind
 * sets the same ten fields back to null, so it undoes exactly what bind set.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class MnemonicWordActivity$$ViewBinder<T extends com.torvatro.cobank.ui.MnemonicWordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView locates the view by id and fails with the quoted
   * field description when it is absent. castView then converts the view to the field's declared
   * type, so the layout ids and the field types must agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_create_password, "field 'edCreatePassword'");
    target.edCreatePassword = finder.castView(view, R.id.ed_create_password, "field 'edCreatePassword'");
    view = finder.findRequiredView(source, R.id.ed_create_cofim_password, "field 'edCreateCofimPassword'");
    target.edCreateCofimPassword = finder.castView(view, R.id.ed_create_cofim_password, "field 'edCreateCofimPassword'");
    view = finder.findRequiredView(source, R.id.ed_create_hint_password, "field 'edCreateHintPassword'");
    target.edCreateHintPassword = finder.castView(view, R.id.ed_create_hint_password, "field 'edCreateHintPassword'");
    view = finder.findRequiredView(source, R.id.check_create, "field 'checkCreate'");
    target.checkCreate = finder.castView(view, R.id.check_create, "field 'checkCreate'");
    view = finder.findRequiredView(source, R.id.btn_mw_import, "field 'btnMwImport'");
    target.btnMwImport = finder.castView(view, R.id.btn_mw_import, "field 'btnMwImport'");
    view = finder.findRequiredView(source, R.id.et_mw_content, "field 'etMwContent'");
    target.etMwContent = finder.castView(view, R.id.et_mw_content, "field 'etMwContent'");
    view = finder.findRequiredView(source, R.id.Words, "field 'Words'");
    target.Words = finder.castView(view, R.id.Words, "field 'Words'");
    view = finder.findRequiredView(source, R.id.privacy, "field 'privacy'");
    target.privacy = finder.castView(view, R.id.privacy, "field 'privacy'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
  }

  /**
   * Clearing the references lets the views be released once the activity is torn down. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.edCreatePassword = null;
    target.edCreateCofimPassword = null;
    target.edCreateHintPassword = null;
    target.checkCreate = null;
    target.btnMwImport = null;
    target.etMwContent = null;
    target.Words = null;
    target.privacy = null;
    target.ivBack = null;
    target.tvTitles = null;
  }
}
