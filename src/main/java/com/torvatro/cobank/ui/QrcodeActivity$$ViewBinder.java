/*
 * Binds the QR screen's four views into a QrcodeActivity and nulls them again on unbind. Every
 * lookup is required, so a missing id makes bind throw. No click listeners are set here, because
 * the activity attaches its own.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class QrcodeActivity$$ViewBinder<T extends QrcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.copywalletaddress, "field 'copywalletaddress'");
    target.copywalletaddress = finder.castView(view, R.id.copywalletaddress, "field 'copywalletaddress'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
  }

  /**
   * Clears the same four fields bind filled, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.pic = null;
    target.address = null;
    target.copywalletaddress = null;
    target.next = null;
  }
}
