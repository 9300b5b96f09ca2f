/*
 * Wires ChangePasswordActivity to its layout: bind looks up six views by id and casts each into
 * the matching activity field. It also attaches a debounced click listener to each of the tx_login
 * and forgetpassword views, and both forward to target.onclick, which tells them apart by view id.
 * unbind only nulls the six fields, so the listeners set in bind stay on the views.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    // The old-password field is taken from the view with id ed_phone.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edOldPassword'");
    target.edOldPassword = finder.castView(view, R.id.ed_phone, "field 'edOldPassword'");
    view = finder.findRequiredView(source, R.id.ed_write_password, "field 'edWritePassword'");
    target.edWritePassword = finder.castView(view, R.id.ed_write_password, "field 'edWritePassword'");
    view = finder.findRequiredView(source, R.id.ed_cofim_password, "field 'edCofimPassword'");
    target.edCofimPassword = finder.castView(view, R.id.ed_cofim_password, "field 'edCofimPassword'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tx_login, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpassword, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.edOldPassword = null;
    target.edWritePassword = null;
    target.edCofimPassword = null;
    target.linearLayout = null;
  }
}
