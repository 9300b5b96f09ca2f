/*
 * Looks up each required view in the registration screen's layout and stores it in the matching
 * field of the target activity. It also sends clicks on four views to the target's single onClick
 * method through debouncing listeners. bind must run before the target uses those fields, and
 * unbind clears the five field references again.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class NewRegistrationActivity$$ViewBinder<T extends NewRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description if the id is missing from the source, so a
    // layout without any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.codenum, "field 'codenum' and method 'onClick'");
    target.codenum = finder.castView(view, R.id.codenum, "field 'codenum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.ed_write_code, "field 'edWriteCode'");
    target.edWriteCode = finder.castView(view, R.id.ed_write_code, "field 'edWriteCode'");
    view = finder.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
    target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tx_login and login get only a click listener and no field, so the activity reaches them only
    // through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.tx_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.edPhone = null;
    target.codenum = null;
    target.next = null;
    target.edWriteCode = null;
    target.getcode = null;
  }
}
