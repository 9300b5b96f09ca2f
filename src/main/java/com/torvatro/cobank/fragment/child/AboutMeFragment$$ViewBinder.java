/*
 * Binds the about screen's back icon, title, content text and version text to the fragment's
 * fields, and sends clicks on three views to its onclick method. Each lookup uses
 * findRequiredView, so a layout that lacks any of these ids fails during bind instead of leaving a
 * null field behind. The click listeners are DebouncingOnClickListener instances, which drop rapid
 * repeated taps before calling onclick. unbind clears the four fields again.
 */
package com.torvatro.cobank.fragment.child;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

// Generated code from Butter Knife. Do not modify!
public class AboutMeFragment$$ViewBinder<T extends com.torvatro.cobank.fragment.child.AboutMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.currentversion, "field 'currentversion'");
    target.currentversion = finder.castView(view, R.id.currentversion, "field 'currentversion'");
    // The privacy, new version and user protocol views all share one onclick method, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.Privacyclause, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newversion, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Userprotocol, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four bound fields are set back to null here; the click listeners attached in bind
    // are not removed.
    target.ivBack = null;
    target.tvTitles = null;
    target.content = null;
    target.currentversion = null;
  }
}
