/*
 * Connects AddNewSinocWalletActivity's back icon, title and two action rows to their layout views
 * through the ButterKnife finder, and nulls them again on unbind. The activity's onInitialization
 * dereferences all four, so bind must come first.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class AddNewSinocWalletActivity$$ViewBinder<T extends com.torvatro.cobank.ui.AddNewSinocWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message built from the quoted field text,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rlcreatewallet, "field 'rlcreatewallet'");
    // A view whose type does not match the field's declared type makes castView fail.
    target.rlcreatewallet = finder.castView(view, R.id.rlcreatewallet, "field 'rlcreatewallet'");
    view = finder.findRequiredView(source, R.id.rlimportwallet, "field 'rlimportwallet'");
    target.rlimportwallet = finder.castView(view, R.id.rlimportwallet, "field 'rlimportwallet'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
  }

  @Override
  public void unbind(T target) {
    // All four fields are cleared, so any later access sees null.
    target.rlcreatewallet = null;
    target.rlimportwallet = null;
    target.ivBack = null;
    target.tvTitles = null;
  }
}
