/*
 * Binds the language screen's views by id into LanguageActivity's fields. The Chinese, english and
 * japanese row layouts each get a click listener that forwards the clicked view to target.onclick,
 * while the ImageView fields ending in 1 are bound without listeners. unbind nulls all eight
 * fields but leaves the listeners attached to the views.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.Chinese1, "field 'Chinese1'");
    target.Chinese1 = finder.castView(view, R.id.Chinese1, "field 'Chinese1'");
    view = finder.findRequiredView(source, R.id.Chinese, "field 'Chinese' and method 'onclick'");
    target.Chinese = finder.castView(view, R.id.Chinese, "field 'Chinese'");
    // DebouncingOnClickListener filters rapid repeat clicks before they reach doClick, so a quick
    // double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.english1, "field 'english1'");
    target.english1 = finder.castView(view, R.id.english1, "field 'english1'");
    view = finder.findRequiredView(source, R.id.english, "field 'english' and method 'onclick'");
    target.english = finder.castView(view, R.id.english, "field 'english'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.japanese1, "field 'japanese1'");
    target.japanese1 = finder.castView(view, R.id.japanese1, "field 'japanese1'");
    view = finder.findRequiredView(source, R.id.japanese, "field 'japanese' and method 'onclick'");
    target.japanese = finder.castView(view, R.id.japanese, "field 'japanese'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.Chinese1 = null;
    target.Chinese = null;
    target.english1 = null;
    target.english = null;
    target.japanese1 = null;
    target.japanese = null;
  }
}
