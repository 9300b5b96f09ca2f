/*
 * Copies each view this screen's layout declares into the matching field of a
 * PublicChainListActivity, wires click handling, and clears those fields again on unbind. bind
 * must run after the layout is set and before any field is read. Four ids (backups, llwallet,
 * addwallet, qrcode) send taps to the activity's single onclick method, which then switches on the
 * view id.
 */
package com.torvatro.cobank.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class PublicChainListActivity$$ViewBinder<T extends PublicChainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the field when the layout lacks the id. A
    // renamed or removed view id therefore breaks bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.currency, "field 'currency'");
    target.currency = finder.castView(view, R.id.currency, "field 'currency'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // backups is both stored in a field and given a listener, so the description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.backups, "field 'backups' and method 'onclick'");
    target.backups = finder.castView(view, R.id.backups, "field 'backups'");
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rcypublic, "field 'rcypublic'");
    target.rcypublic = finder.castView(view, R.id.rcypublic, "field 'rcypublic'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.llwallet, "field 'llwallet' and method 'onclick'");
    target.llwallet = finder.castView(view, R.id.llwallet, "field 'llwallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Total_price, "field 'Total_price'");
    target.Total_price = finder.castView(view, R.id.Total_price, "field 'Total_price'");
    // addwallet and qrcode get only a listener, and no field holds them.
    view = finder.findRequiredView(source, R.id.addwallet, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qrcode, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.currency = null;
    target.tvTitles = null;
    target.more = null;
    target.backups = null;
    target.rcypublic = null;
    target.address = null;
    target.llwallet = null;
    target.Total_price = null;
  }
}
