/*
 * Binds the password-change screen's views from the layout into UpdatePwdActivity fields and later
 * clears them. bind looks up each required view by id, casts it to the field's type, and for the
 * three eye icons also attaches a debounced click listener that forwards to the activity's
 * onclick. unbind sets the same ten fields back to null so the activity no longer holds those
 * views. bind must run before the activity reads any bound field.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

/**
 * Generic over the target type, so any subclass of UpdatePwdActivity is bound by the same code.
 */
public class UpdatePwdActivity$$ViewBinder<T extends com.torvatro.cobank.ui.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. Each lookup fails with the quoted description when
   * the id is missing from the layout, so a renamed id shows up at bind time rather than as a
   * later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.cofim_pwd, "field 'cofimPwd'");
    target.cofimPwd = finder.castView(view, R.id.cofim_pwd, "field 'cofimPwd'");
    view = finder.findRequiredView(source, R.id.accomplish, "field 'accomplish'");
    target.accomplish = finder.castView(view, R.id.accomplish, "field 'accomplish'");
    // Each eye icon is both a stored field and a click source, so the one view reference serves
    // for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.usedeye, "field 'usedeye' and method 'onclick'");
    target.usedeye = finder.castView(view, R.id.usedeye, "field 'usedeye'");
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // fast double tap cannot toggle visibility twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.neweye, "field 'neweye' and method 'onclick'");
    target.neweye = finder.castView(view, R.id.neweye, "field 'neweye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cofimneweye, "field 'cofimneweye' and method 'onclick'");
    target.cofimneweye = finder.castView(view, R.id.cofimneweye, "field 'cofimneweye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.ivRight = null;
    target.pwd = null;
    target.newPwd = null;
    target.cofimPwd = null;
    target.accomplish = null;
    target.usedeye = null;
    target.neweye = null;
    target.cofimneweye = null;
  }
}
