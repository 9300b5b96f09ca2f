/*
 * Binds SplashActivity's layout views to its fields: each id is looked up as a required view, cast
 * and stored, and the timer view also gets a debounced click listener that forwards to onclick.
 * The quoted descriptions feed the error text when a view is missing.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The llback id is stored in the field named llcontent, matching the @Bind on that field.
    view = finder.findRequiredView(source, R.id.llback, "field 'llcontent'");
    target.llcontent = finder.castView(view, R.id.llback, "field 'llcontent'");
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = finder.castView(view, R.id.splash, "field 'splash'");
    view = finder.findRequiredView(source, R.id.timer, "field 'timers' and method 'onclick'");
    target.timers = finder.castView(view, R.id.timer, "field 'timers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llcontent = null;
    target.splash = null;
    target.timers = null;
  }
}
