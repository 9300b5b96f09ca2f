/*
 * Binds the six views of the receive-payment screen into a ReceivablesActivity and nulls the same
 * six fields on unbind. Every lookup is required, so a layout without one of these ids makes bind
 * throw, and the screen sets up its own listeners.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;
import com.torvatro.cobank.view.CircleImageView;

public class ReceivablesActivity$$ViewBinder<T extends ReceivablesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.headimg, "field 'headimg'");
    // The cast target is CircleImageView, so the headimg id must belong to that view type in the
    // layout, or the cast fails.
    target.headimg = finder.castView(view, R.id.headimg, "field 'headimg'");
    view = finder.findRequiredView(source, R.id.copyaddress, "field 'copyaddress'");
    target.copyaddress = finder.castView(view, R.id.copyaddress, "field 'copyaddress'");
  }

  /**
   * Only fields are cleared; nothing else was attached during bind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.address = null;
    target.pic = null;
    target.headimg = null;
    target.copyaddress = null;
  }
}
