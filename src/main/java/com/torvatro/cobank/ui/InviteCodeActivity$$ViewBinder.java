/*
 * Connects InviteCodeActivity's ten view fields to the views with matching ids. Clicks on the
 * copy-code view and on the bonus-strategy view both go to the one onclick method, which tells
 * them apart by id. bind looks up, casts and stores each view; unbind sets the same fields back to
 * null. A missing id makes findRequiredView fail, and its description string names the field.
 */
package com.torvatro.cobank.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class InviteCodeActivity$$ViewBinder<T extends InviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    // The description names both a field and a method, because this view gets a click listener as
    // well as a field.
    view = finder.findRequiredView(source, R.id.copycode, "field 'copycode' and method 'onclick'");
    target.copycode = finder.castView(view, R.id.copycode, "field 'copycode'");
    // Each clickable view gets its own debouncing listener. Both listeners call onclick with the
    // clicked view, so onclick's switch on getId picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.firstclass, "field 'firstclass'");
    target.firstclass = finder.castView(view, R.id.firstclass, "field 'firstclass'");
    view = finder.findRequiredView(source, R.id.Cumulative, "field 'Cumulative'");
    target.Cumulative = finder.castView(view, R.id.Cumulative, "field 'Cumulative'");
    view = finder.findRequiredView(source, R.id.secondlevle, "field 'secondlevle'");
    target.secondlevle = finder.castView(view, R.id.secondlevle, "field 'secondlevle'");
    view = finder.findRequiredView(source, R.id.rcyInvitation, "field 'rcyInvitation'");
    target.rcyInvitation = finder.castView(view, R.id.rcyInvitation, "field 'rcyInvitation'");
    // This is the second view routed to onclick, and it is handled by the Bonus_strategy case
    // there.
    view = finder.findRequiredView(source, R.id.Bonus_strategy, "field 'BonusStrategy' and method 'onclick'");
    target.BonusStrategy = finder.castView(view, R.id.Bonus_strategy, "field 'BonusStrategy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rewardfirst, "field 'rewardfirst'");
    target.rewardfirst = finder.castView(view, R.id.rewardfirst, "field 'rewardfirst'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references stored in bind, in the same set of fields.
    target.ivBack = null;
    target.tvTitles = null;
    target.copycode = null;
    target.code = null;
    target.firstclass = null;
    target.Cumulative = null;
    target.secondlevle = null;
    target.rcyInvitation = null;
    target.BonusStrategy = null;
    target.rewardfirst = null;
  }
}
