/*
 * Fills the view fields of ContactsDetailActvity from a layout source and clears them again. Each
 * of the ten fields is found with findRequiredView, which throws with the quoted field name when
 * the id is missing, and is then cast to its declared type. The delete view also gets a click
 * listener that forwards to target.OnClick.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class ContactsDetailActvity$$ViewBinder<T extends ContactsDetailActvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The description names both the field and OnClick, so a missing delete view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'OnClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    // ButterKnife's debouncing listener drops taps that arrive right after one has been handled,
    // so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.name = null;
    target.address = null;
    target.phone = null;
    target.email = null;
    target.tvRight = null;
    target.delete = null;
    target.ivRight = null;
    target.head = null;
  }
}
