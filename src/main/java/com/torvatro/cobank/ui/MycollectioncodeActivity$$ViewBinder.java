/*
 * Binds seven views of MycollectioncodeActivity by resource id and wires the currcy text view's
 * clicks to the activity's onclick method. findRequiredView and castView make a missing id or a
 * mismatched view type fail during bind rather than later. The click handler is a
 * DebouncingOnClickListener, so quick repeated taps produce one call. unbind nulls all seven
 * fields but leaves the listener on the view.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

@SuppressWarnings("unchecked")
public class MycollectioncodeActivity$$ViewBinder<T extends MycollectioncodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.currcy, "field 'currcy' and method 'onclick'");
    target.currcy = finder.castView(view, R.id.currcy, "field 'currcy'");
    // This is the binder's only click listener. Other views such as pic and name are bound as
    // fields only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.llcontent, "field 'llcontent'");
    target.llcontent = finder.castView(view, R.id.llcontent, "field 'llcontent'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.pic = null;
    target.currcy = null;
    target.llSex = null;
    target.name = null;
    target.llcontent = null;
  }
}
