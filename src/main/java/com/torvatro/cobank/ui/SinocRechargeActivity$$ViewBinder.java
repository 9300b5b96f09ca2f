/*
 * Butter Knife binder for SinocRechargeActivity. bind looks up ten required views by id and casts
 * each to its field's type, so remark must be an EditText, bicimage an ImageView and the rest
 * TextViews. unbind nulls all ten fields.
 */
package com.torvatro.cobank.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torvatro.cobank.R;

public class SinocRechargeActivity$$ViewBinder<T extends SinocRechargeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The ids RechargeAddress and Recharge point to different views; the activity writes the
    // fetched address into Recharge.
    view = finder.findRequiredView(source, R.id.RechargeAddress, "field 'RechargeAddress'");
    target.RechargeAddress = finder.castView(view, R.id.RechargeAddress, "field 'RechargeAddress'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.Recharge, "field 'Recharge'");
    target.Recharge = finder.castView(view, R.id.Recharge, "field 'Recharge'");
    // copyremark is the tappable view that submits the text from the remark field.
    view = finder.findRequiredView(source, R.id.copyremark, "field 'copyremark'");
    target.copyremark = finder.castView(view, R.id.copyremark, "field 'copyremark'");
    view = finder.findRequiredView(source, R.id.Turn_out, "field 'Turn_out'");
    target.Turn_out = finder.castView(view, R.id.Turn_out, "field 'Turn_out'");
    view = finder.findRequiredView(source, R.id.bicimage, "field 'bicimage'");
    target.bicimage = finder.castView(view, R.id.bicimage, "field 'bicimage'");
    // zhuyi is the TextView that receives the msg text of the recharge response.
    view = finder.findRequiredView(source, R.id.zhuyi, "field 'zhuyi'");
    target.zhuyi = finder.castView(view, R.id.zhuyi, "field 'zhuyi'");
  }

  /**
   * Clearing the fields lets the activity drop its view references after unbinding; a callback
   * that runs later would find them null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.name = null;
    target.RechargeAddress = null;
    target.remark = null;
    target.Recharge = null;
    target.copyremark = null;
    target.Turn_out = null;
    target.bicimage = null;
    target.zhuyi = null;
  }
}
