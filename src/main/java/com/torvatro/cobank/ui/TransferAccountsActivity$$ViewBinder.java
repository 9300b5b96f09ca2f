/*
 * Connects the transfer screen's views to the activity's fields. bind looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. It also gives the
 * Turn_out view a click listener that forwards to the activity's onclick. unbind clears the same
 * twelve fields so the activity keeps no view references. bind must run before any of these fields
 * are read, because findRequiredView fails with the given description when a view is missing.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class TransferAccountsActivity$$ViewBinder<T extends TransferAccountsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.Transfer, "field 'Transfer'");
    target.Transfer = finder.castView(view, R.id.Transfer, "field 'Transfer'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.inputwallet, "field 'inputwallet'");
    target.inputwallet = finder.castView(view, R.id.inputwallet, "field 'inputwallet'");
    // The description names both the field and the handler because this one view is stored and
    // also gets the click listener below, which reuses the same view reference.
    view = finder.findRequiredView(source, R.id.Turn_out, "field 'Turn_out' and method 'onclick'");
    target.Turn_out = finder.castView(view, R.id.Turn_out, "field 'Turn_out'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps starts only one
    // recipient lookup in onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.Allforward, "field 'Allforward'");
    target.Allforward = finder.castView(view, R.id.Allforward, "field 'Allforward'");
    view = finder.findRequiredView(source, R.id.bicimage, "field 'bicimage'");
    target.bicimage = finder.castView(view, R.id.bicimage, "field 'bicimage'");
    view = finder.findRequiredView(source, R.id.zhuyi, "field 'zhuyi'");
    target.zhuyi = finder.castView(view, R.id.zhuyi, "field 'zhuyi'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled; the click listener is left on the view itself.
    target.ivBack = null;
    target.tvTitles = null;
    target.Transfer = null;
    target.phone = null;
    target.inputwallet = null;
    target.Turn_out = null;
    target.ivRight = null;
    target.Allforward = null;
    target.bicimage = null;
    target.zhuyi = null;
    target.name = null;
    target.remark = null;
  }
}
