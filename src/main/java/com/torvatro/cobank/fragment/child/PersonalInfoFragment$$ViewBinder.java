/*
 * Binds the fragment's layout views into its fields and sends clicks on five of them (avatar,
 * nickname, birthday, sex, school) to the fragment's onclick. unbind clears those fields. bind
 * looks up each id in the source with findRequiredView, so every listed id must exist in the
 * inflated layout, then casts the view to the field's type. The text passed with each lookup names
 * the field or method it serves. unbind pairs with bind, and after it the fragment keeps no
 * references to the views.
 */
package com.torvatro.cobank.fragment.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.torvatro.cobank.R;
import com.torvatro.cobank.view.CircleImageView;

public class PersonalInfoFragment$$ViewBinder<T extends com.torvatro.cobank.fragment.child.PersonalInfoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched as a plain View first so the same reference can be both cast into a
    // field and, for clickable rows, given a listener.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = (TextView) finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The found view is stored in headimg and also gets the click listener, so the field and the
    // click target are the same object.
    view = (View) finder.findRequiredView(source, R.id.headimg, "field 'headimg' and method 'onclick'");
    target.headimg = (CircleImageView) finder.castView(view, R.id.headimg, "field 'headimg'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      };
    });
    // The id is nickname but the field is nicknames, and the description string names both.
    view = (View) finder.findRequiredView(source, R.id.nickname, "field 'nicknames' and method 'onclick'");
    target.nicknames = (SuperTextView) finder.castView(view, R.id.nickname, "field 'nicknames'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      };
    });
    view = (View) finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onclick'");
    target.birthday = (SuperTextView) finder.castView(view, R.id.birthday, "field 'birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      };
    });
    view = (View) finder.findRequiredView(source, R.id.sex, "field 'sex' and method 'onclick'");
    target.sex = (SuperTextView) finder.castView(view, R.id.sex, "field 'sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      };
    });
    view = (View) finder.findRequiredView(source, R.id.school, "field 'Schools' and method 'onclick'");
    target.Schools = (TextView) finder.castView(view, R.id.school, "field 'Schools'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      };
    });
    // llSex gets no click listener; the fragment uses it only as the anchor for the sex popup.
    view = (View) finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = (LinearLayout) finder.castView(view, R.id.ll_sex, "field 'llSex'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind filled; the listeners stay attached to the views themselves.
    target.ivBack = null;
    target.tvTitles = null;
    target.tvRight = null;
    target.headimg = null;
    target.nicknames = null;
    target.birthday = null;
    target.sex = null;
    target.Schools = null;
    target.llSex = null;
  }
}
