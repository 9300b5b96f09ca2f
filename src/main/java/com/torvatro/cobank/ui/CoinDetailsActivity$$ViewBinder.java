/*
 * Binds CoinDetailsActivity's back arrow, title, balance, tips, coin image, description and
 * top-right text by id. Clicks on the Cash_withdrawal, Recharge and Transfer_accounts views go to
 * target.onclick, which switches on the clicked view's id. Each listener is a
 * DebouncingOnClickListener, so a repeat click that arrives before the listener re-enables itself
 * on the main thread is dropped.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class CoinDetailsActivity$$ViewBinder<T extends CoinDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.bicimage, "field 'bicimage'");
    target.bicimage = finder.castView(view, R.id.bicimage, "field 'bicimage'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // These three views have no fields and only get listeners, so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.Cash_withdrawal, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Recharge, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Transfer_accounts, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the seven view fields are cleared here; the click listeners still hold target.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.balance = null;
    target.tips = null;
    target.bicimage = null;
    target.desc = null;
    target.tvRight = null;
  }
}
