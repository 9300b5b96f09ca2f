/*
 * Connects an AssetsFragment's annotated fields and its single onclick handler to the views of its
 * inflated layout. bind looks up each view by id in the source, casts it into the matching field
 * on the target, and for five ids wraps target.onclick in a DebouncingOnClickListener so rapid
 * repeated taps are not all delivered. unbind clears the same nine fields that bind filled and
 * does not touch the click listeners. bind must run after the layout exists, and unbind reverses
 * only the field assignments.
 */
package com.torvatro.cobank.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;

public class AssetsFragment$$ViewBinder<T extends AssetsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source layout; the quoted text only
    // names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    // This view both fills a field and takes a click handler, so the same local reference is
    // reused for the listener that follows.
    view = finder.findRequiredView(source, R.id.Sweepcodetwo, "field 'Sweepcodetwo' and method 'onclick'");
    target.Sweepcodetwo = finder.castView(view, R.id.Sweepcodetwo, "field 'Sweepcodetwo'");
    // Every listener here forwards to the one onclick method, which tells the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.MycollectioncodeTwo, "field 'MycollectioncodeTwo' and method 'onclick'");
    target.MycollectioncodeTwo = finder.castView(view, R.id.MycollectioncodeTwo, "field 'MycollectioncodeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lltransaction, "field 'lltransaction' and method 'onclick'");
    target.lltransaction = finder.castView(view, R.id.lltransaction, "field 'lltransaction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Redenvelopes, "field 'Redenvelopes' and method 'onclick'");
    target.Redenvelopes = finder.castView(view, R.id.Redenvelopes, "field 'Redenvelopes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcytype, "field 'rcytype'");
    target.rcytype = finder.castView(view, R.id.rcytype, "field 'rcytype'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.Allassets, "field 'Allassets'");
    target.Allassets = finder.castView(view, R.id.Allassets, "field 'Allassets'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Doubt gets a click handler but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.Doubt, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's view references; any use of them after unbind would
    // meet null.
    target.tvTitles = null;
    target.Sweepcodetwo = null;
    target.MycollectioncodeTwo = null;
    target.lltransaction = null;
    target.Redenvelopes = null;
    target.rcytype = null;
    target.refreshLayout = null;
    target.Allassets = null;
    target.ivBack = null;
  }
}
