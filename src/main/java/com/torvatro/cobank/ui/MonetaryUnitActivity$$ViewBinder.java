/*
 * Binds the monetary unit screen's views to the fields of MonetaryUnitActivity by resource id, and
 * sends clicks on three option rows to that activity's onclick method. Each view is looked up with
 * findRequiredView, which fails at bind time if the layout has no view with that id, and is then
 * cast to the field's declared type. Click handlers are DebouncingOnClickListener instances, so a
 * burst of quick taps on a row triggers only one call. unbind clears every field that bind set.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class MonetaryUnitActivity$$ViewBinder<T extends MonetaryUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. It is then cast into the matching field, or
    // given a listener, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_rightAndIv, "field 'tvRightAndIv'");
    target.tvRightAndIv = finder.castView(view, R.id.tv_rightAndIv, "field 'tvRightAndIv'");
    view = finder.findRequiredView(source, R.id.rl_title_bg, "field 'rlTitleBg'");
    target.rlTitleBg = finder.castView(view, R.id.rl_title_bg, "field 'rlTitleBg'");
    view = finder.findRequiredView(source, R.id.vt_totalNoData, "field 'vtTotalNoData'");
    target.vtTotalNoData = finder.castView(view, R.id.vt_totalNoData, "field 'vtTotalNoData'");
    view = finder.findRequiredView(source, R.id.Chinese1, "field 'Chinese1'");
    target.Chinese1 = finder.castView(view, R.id.Chinese1, "field 'Chinese1'");
    // The description string names both the field and the click method, so a failure message says
    // the view was needed for both uses.
    view = finder.findRequiredView(source, R.id.Chinese, "field 'Chinese' and method 'onclick'");
    target.Chinese = finder.castView(view, R.id.Chinese, "field 'Chinese'");
    // The listener captures the final target and forwards the clicked view itself. This lets the
    // one onclick method tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.english1, "field 'english1'");
    target.english1 = finder.castView(view, R.id.english1, "field 'english1'");
    view = finder.findRequiredView(source, R.id.english, "field 'english' and method 'onclick'");
    target.english = finder.castView(view, R.id.english, "field 'english'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.japanese1, "field 'japanese1'");
    target.japanese1 = finder.castView(view, R.id.japanese1, "field 'japanese1'");
    view = finder.findRequiredView(source, R.id.japanese, "field 'japanese' and method 'onclick'");
    target.japanese = finder.castView(view, R.id.japanese, "field 'japanese'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvRightAndIv = null;
    target.rlTitleBg = null;
    target.vtTotalNoData = null;
    target.Chinese1 = null;
    target.Chinese = null;
    target.english1 = null;
    target.english = null;
    target.japanese1 = null;
    target.japanese = null;
  }
}
