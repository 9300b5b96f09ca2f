/*
 * Wires the key-store import screen's widgets into KeyStoreActivity's fields. bind looks up each
 * required view by resource id in the source, casts it to the field's type and assigns it, and
 * unbind clears the same eight fields. bind has to run after the layout is inflated, because every
 * lookup is required and the finder reports a missing id using the description string passed with
 * it.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class KeyStoreActivity$$ViewBinder<T extends KeyStoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and its cast use the same id. If the layout holds a different widget type under
   * that id, binding fails at the cast instead of later inside the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_create_password, "field 'edCreatePassword'");
    target.edCreatePassword = finder.castView(view, R.id.ed_create_password, "field 'edCreatePassword'");
    view = finder.findRequiredView(source, R.id.check_create, "field 'checkCreate'");
    target.checkCreate = finder.castView(view, R.id.check_create, "field 'checkCreate'");
    view = finder.findRequiredView(source, R.id.import_wallet, "field 'importWallet'");
    target.importWallet = finder.castView(view, R.id.import_wallet, "field 'importWallet'");
    view = finder.findRequiredView(source, R.id.keystore, "field 'keystore'");
    target.keystore = finder.castView(view, R.id.keystore, "field 'keystore'");
    view = finder.findRequiredView(source, R.id.privacy, "field 'privacy'");
    target.privacy = finder.castView(view, R.id.privacy, "field 'privacy'");
    view = finder.findRequiredView(source, R.id.keystores, "field 'keystores'");
    target.keystores = finder.castView(view, R.id.keystores, "field 'keystores'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; code that reads these
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.edCreatePassword = null;
    target.checkCreate = null;
    target.importWallet = null;
    target.keystore = null;
    target.privacy = null;
    target.keystores = null;
    target.ivBack = null;
    target.tvTitles = null;
  }
}
