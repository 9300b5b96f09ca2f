/*
 * Looks up the wallet list RecyclerView and the add-wallet layout by id and assigns them to the
 * fragment's fields; a missing id fails during bind. unbind sets both fields back to null.
 */
package com.torvatro.cobank.fragment.child;

import android.view.View;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

// Generated code from Butter Knife. Do not modify!
public class EthFragment$$ViewBinder<T extends com.torvatro.cobank.fragment.child.EthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcysinoc, "field 'rcysinoc'");
    target.rcysinoc = finder.castView(view, R.id.rcysinoc, "field 'rcysinoc'");
    view = finder.findRequiredView(source, R.id.rladd, "field 'rladd'");
    target.rladd = finder.castView(view, R.id.rladd, "field 'rladd'");
  }

  @Override
  public void unbind(T target) {
    target.rcysinoc = null;
    target.rladd = null;
  }
}
