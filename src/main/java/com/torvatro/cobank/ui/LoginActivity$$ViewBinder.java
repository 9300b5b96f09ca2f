/*
 * Connects the login screen's views to LoginActivity's fields and sends their clicks to its
 * onClick. bind looks up each view by id, casts it into the matching field, and gives four views a
 * debouncing listener that calls target.onClick. unbind clears the five fields again.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message if the layout has no view with
    // this id, so a renamed id shows up as soon as the screen binds.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_write_code, "field 'edWriteCode'");
    target.edWriteCode = finder.castView(view, R.id.ed_write_code, "field 'edWriteCode'");
    view = finder.findRequiredView(source, R.id.email_login, "field 'emaillogin' and method 'onClick'");
    target.emaillogin = finder.castView(view, R.id.email_login, "field 'emaillogin'");
    // The debouncing listener drops rapid repeat taps before they reach onClick, which limits
    // duplicate code requests or logins from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.codenum, "field 'codenum' and method 'onClick'");
    target.codenum = finder.castView(view, R.id.codenum, "field 'codenum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
    target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tx_login gets a click handler but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tx_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These nulls release the view references held in the activity's fields; bind must run again
    // before the fields are used.
    target.edPhone = null;
    target.edWriteCode = null;
    target.emaillogin = null;
    target.codenum = null;
    target.getcode = null;
  }
}
