/*
 * Wires the views of an IntegralWallActivity to its fields by resource id and sends clicks on the
 * start-task view to the activity's startTask method. bind looks up each required view in the
 * source, casts it to the field's type and stores it. unbind clears those same seven fields. bind
 * has to run before the activity reads any of these fields.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class IntegralWallActivity$$ViewBinder<T extends IntegralWallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding failed. The same view object then receives the click listener below.
    view = finder.findRequiredView(source, R.id.startTask, "field 'startTask' and method 'startTask'");
    target.startTask = finder.castView(view, R.id.startTask, "field 'startTask'");
    // The debouncing listener groups rapid repeat taps, so one burst of taps leads to a single
    // startTask call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startTask(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.complete, "field 'complete'");
    target.complete = finder.castView(view, R.id.complete, "field 'complete'");
    view = finder.findRequiredView(source, R.id.Intotal, "field 'Intotal'");
    target.Intotal = finder.castView(view, R.id.Intotal, "field 'Intotal'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set. No click listener is removed here.
    target.startTask = null;
    target.ivBack = null;
    target.tvTitles = null;
    target.content = null;
    target.title = null;
    target.complete = null;
    target.Intotal = null;
  }
}
