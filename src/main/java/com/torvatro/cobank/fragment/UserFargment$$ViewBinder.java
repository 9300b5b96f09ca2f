/*
 * Connects a UserFargment to the views of its inflated layout. bind looks up each id in source
 * through the Finder and stores the view in the matching fragment field, when there is one. It
 * also routes clicks on twelve of the views to the fragment's single onClick, which switches on
 * the view id. unbind clears the ten stored fields but leaves the click listeners in place. The
 * fields are package-private, so the binder can assign them directly because it sits in the
 * fragment's package.
 */
package com.torvatro.cobank.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class UserFargment$$ViewBinder<T extends com.torvatro.cobank.fragment.UserFargment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted description goes
   * into the error message. castView casts to the field's declared type, so a layout whose view
   * has another type fails here, at bind time, rather than later in the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the stored field and the click source
    // are always the same view.
    view = finder.findRequiredView(source, R.id.addwallet, "field 'addwallet' and method 'onClick'");
    target.addwallet = finder.castView(view, R.id.addwallet, "field 'addwallet'");
    // DebouncingOnClickListener disables clicks on every debounced view until the main thread runs
    // its posted re-enable. A quick double tap therefore delivers one onClick and does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // info_nikename, setting, ivRight, rcy_Publicchain, rlwallet and llheight get no listener
    // here. setting and ivRight get theirs in the fragment's setUserVisibleHint instead.
    view = finder.findRequiredView(source, R.id.info_nikename, "field 'info_nikename'");
    target.info_nikename = finder.castView(view, R.id.info_nikename, "field 'info_nikename'");
    view = finder.findRequiredView(source, R.id.headpic, "field 'headpic' and method 'onClick'");
    target.headpic = finder.castView(view, R.id.headpic, "field 'headpic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rcy_Publicchain, "field 'rcy_Publicchain'");
    target.rcy_Publicchain = finder.castView(view, R.id.rcy_Publicchain, "field 'rcy_Publicchain'");
    view = finder.findRequiredView(source, R.id.rlwallet, "field 'rlwallet'");
    target.rlwallet = finder.castView(view, R.id.rlwallet, "field 'rlwallet'");
    view = finder.findRequiredView(source, R.id.llheight, "field 'llheight'");
    target.llheight = finder.castView(view, R.id.llheight, "field 'llheight'");
    view = finder.findRequiredView(source, R.id.sinoc, "field 'sinoc' and method 'onClick'");
    target.sinoc = finder.castView(view, R.id.sinoc, "field 'sinoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eth, "field 'eth' and method 'onClick'");
    target.eth = finder.castView(view, R.id.eth, "field 'eth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From kyc on, the views are only click sources. No field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.kyc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_me, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Business_cooperation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Helpcenter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Contacts, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.usersmanual, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields assigned in bind, so fragment code that reads them afterwards
   * sees null. The listeners stay attached to the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.addwallet = null;
    target.info_nikename = null;
    target.headpic = null;
    target.setting = null;
    target.ivRight = null;
    target.rcy_Publicchain = null;
    target.rlwallet = null;
    target.llheight = null;
    target.sinoc = null;
    target.eth = null;
  }
}
