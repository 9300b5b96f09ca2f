/*
 * Wires the task-strategy screen's views into the activity's fields. bind looks up each id in the
 * source, casts the view to the field's declared type and stores it on the target, and unbind sets
 * the same fields back to null.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class TaskStrategyActivity$$ViewBinder<T extends TaskStrategyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is handed straight to castView and
    // stored before the next lookup.
    View view;
    // findRequiredView treats every id as mandatory: if the layout lacks the id, binding fails,
    // and the quoted field description names the field in the error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.rcytask, "field 'rcytask'");
    target.rcytask = finder.castView(view, R.id.rcytask, "field 'rcytask'");
    view = finder.findRequiredView(source, R.id.rl_receive, "field 'rl_receive'");
    target.rl_receive = finder.castView(view, R.id.rl_receive, "field 'rl_receive'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.gold1, "field 'gold1'");
    target.gold1 = finder.castView(view, R.id.gold1, "field 'gold1'");
    view = finder.findRequiredView(source, R.id.gold2, "field 'gold2'");
    target.gold2 = finder.castView(view, R.id.gold2, "field 'gold2'");
    view = finder.findRequiredView(source, R.id.gold3, "field 'gold3'");
    target.gold3 = finder.castView(view, R.id.gold3, "field 'gold3'");
    view = finder.findRequiredView(source, R.id.gold4, "field 'gold4'");
    target.gold4 = finder.castView(view, R.id.gold4, "field 'gold4'");
    // The reward fields bind to the minute ids, so here the field names and the id names differ;
    // renaming either side means updating both this lookup and the cast.
    view = finder.findRequiredView(source, R.id.minute, "field 'reward'");
    target.reward = finder.castView(view, R.id.minute, "field 'reward'");
    view = finder.findRequiredView(source, R.id.minute2, "field 'reward2'");
    target.reward2 = finder.castView(view, R.id.minute2, "field 'reward2'");
    view = finder.findRequiredView(source, R.id.minute3, "field 'reward3'");
    target.reward3 = finder.castView(view, R.id.minute3, "field 'reward3'");
    view = finder.findRequiredView(source, R.id.minute4, "field 'reward4'");
    target.reward4 = finder.castView(view, R.id.minute4, "field 'reward4'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
    view = finder.findRequiredView(source, R.id.content3, "field 'content3'");
    target.content3 = finder.castView(view, R.id.content3, "field 'content3'");
    view = finder.findRequiredView(source, R.id.content4, "field 'content4'");
    target.content4 = finder.castView(view, R.id.content4, "field 'content4'");
  }

  /**
   * Must clear the same fields that bind filled, so any field added to bind needs its matching
   * null here.
   */
  @Override
  public void unbind(T target) {
    // Clears all 17 fields that bind set, so the activity stops holding references to these views
    // after unbind.
    target.ivBack = null;
    target.tvTitles = null;
    target.rcytask = null;
    target.rl_receive = null;
    target.close = null;
    target.gold1 = null;
    target.gold2 = null;
    target.gold3 = null;
    target.gold4 = null;
    target.reward = null;
    target.reward2 = null;
    target.reward3 = null;
    target.reward4 = null;
    target.content = null;
    target.content2 = null;
    target.content3 = null;
    target.content4 = null;
  }
}
