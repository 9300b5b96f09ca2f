/*
 * Binds the activity's views when bind runs: it stores the back icon and title text in the
 * target's fields, then gives each of five action views a debounced click listener that forwards
 * to the target's single onclick method, which branches on the clicked view's id. ButterKnife's
 * findRequiredView throws if an id is absent from the layout, and the description string names the
 * field or method in that error. unbind clears only the two fields and leaves the listeners on the
 * views.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class ManagementWalletActivity$$ViewBinder<T extends ManagementWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast are separate steps, so a view whose type doesn't match the field's
    // type fails at the cast, with the same description in the message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.walletname, "method 'onclick'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Change_Password, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privatekey, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keystore, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deletewallet, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulling the two fields drops the target's references to its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
  }
}
