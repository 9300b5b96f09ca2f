/*
 * Assigns the four views of the KYC result screen to KycResultActivity's fields by resource id;
 * unbind clears the same fields. The view with id resultpic is stored in the field pic, so that
 * field's name and id differ.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class KycResultActivity$$ViewBinder<T extends KycResultActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.resultpic, "field 'pic'");
    target.pic = finder.castView(view, R.id.resultpic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.resultname, "field 'resultname'");
    target.resultname = finder.castView(view, R.id.resultname, "field 'resultname'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitles = null;
    target.pic = null;
    target.resultname = null;
  }
}
