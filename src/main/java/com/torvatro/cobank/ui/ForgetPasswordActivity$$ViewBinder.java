/*
 * Runs the password-reset screen: the user enters a phone number, requests a verification code,
 * then enters and confirms a new password. Tapping get-code checks the phone with CommonUtils,
 * requests a code from the API and, on a successful reply, stores the returned code id in codeid
 * and starts the countdown helper on the button. Tapping confirm checks the password lengths and
 * the whole form, hashes the confirmation password, and sends it with codeid, the phone, the typed
 * code and the stored token. A successful reset closes ChangePasswordActivity through AppManager
 * and then this screen. codeid is shared between the two taps: confirm sends whatever the last
 * successful code request stored, or 0 if none has succeeded.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view id in source, casts it to the field's type and stores it on target.
   * findRequiredView fails with the quoted field name when an id is absent, so all eight views
   * must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    // The get-code and confirm views both forward to the single onclick method, which tells them
    // apart by view id. The debouncing listener drops taps that come too quickly one after
    // another.
    view = finder.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onclick'");
    target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cofim, "field 'cofim' and method 'onclick'");
    target.cofim = finder.castView(view, R.id.cofim, "field 'cofim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.cofim_pwd, "field 'cofimPwd'");
    target.cofimPwd = finder.castView(view, R.id.cofim_pwd, "field 'cofimPwd'");
  }

  /**
   * Releases the eight view references set in bind. The click listeners attached in bind are left
   * on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.edPhone = null;
    target.getcode = null;
    target.cofim = null;
    target.code = null;
    target.password = null;
    target.cofimPwd = null;
  }
}
