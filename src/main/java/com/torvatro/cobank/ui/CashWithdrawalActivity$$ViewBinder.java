/*
 * Connects each annotated view field of a CashWithdrawalActivity to the view with the matching id
 * in the inflated layout, and sends clicks on four views to the activity's single oncick handler.
 * Every lookup uses findRequiredView, so bind fails as soon as any listed id is missing, and the
 * quoted text names the field or method in that error. Clicks go through
 * DebouncingOnClickListener, so a second tap that follows the first too closely is dropped. unbind
 * clears the fields again, but the listeners stay attached to the views.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

/**
 * The type bound lets the same binder fill the fields of CashWithdrawalActivity or of any subclass
 * that inherits them.
 */
public class CashWithdrawalActivity$$ViewBinder<T extends CashWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; castView then converts it to the declared
    // type of the field it is stored in.
    View view;
    view = finder.findRequiredView(source, R.id.bicimage, "field 'bicimage'");
    target.bicimage = finder.castView(view, R.id.bicimage, "field 'bicimage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
    target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
    view = finder.findRequiredView(source, R.id.Rotatable, "field 'Rotatable'");
    target.Rotatable = finder.castView(view, R.id.Rotatable, "field 'Rotatable'");
    // selectwallet is both stored as a field and given a click listener, so the description names
    // both uses for the error message.
    view = finder.findRequiredView(source, R.id.selectwallet, "field 'selectwallet' and method 'oncick'");
    target.selectwallet = finder.castView(view, R.id.selectwallet, "field 'selectwallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncick(p0);
      }
    });
    // Allforward, Toapply and selectwallet each get their own listener instance, but all of them
    // call the same method, which tells the sources apart by view id.
    view = finder.findRequiredView(source, R.id.Allforward, "field 'Allforward' and method 'oncick'");
    target.Allforward = finder.castView(view, R.id.Allforward, "field 'Allforward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inputwallet, "field 'inputwallet'");
    target.inputwallet = finder.castView(view, R.id.inputwallet, "field 'inputwallet'");
    view = finder.findRequiredView(source, R.id.ly, "field 'ly'");
    target.ly = finder.castView(view, R.id.ly, "field 'ly'");
    view = finder.findRequiredView(source, R.id.selectaccount, "field 'selectaccount'");
    target.selectaccount = finder.castView(view, R.id.selectaccount, "field 'selectaccount'");
    view = finder.findRequiredView(source, R.id.Toapply, "field 'Toapply' and method 'oncick'");
    target.Toapply = finder.castView(view, R.id.Toapply, "field 'Toapply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.actual, "field 'actual'");
    target.actual = finder.castView(view, R.id.actual, "field 'actual'");
    // cofim has no field, so its view is looked up only to attach the click listener, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cofim, "method 'oncick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigned is set back to null, so the activity no longer holds the
    // views after unbinding.
    target.bicimage = null;
    target.name = null;
    target.ivBack = null;
    target.tvTitles = null;
    target.Rotatable = null;
    target.selectwallet = null;
    target.Allforward = null;
    target.inputwallet = null;
    target.ly = null;
    target.selectaccount = null;
    target.Toapply = null;
    target.remark = null;
    target.rl_bottom = null;
    target.detail = null;
    target.actual = null;
  }
}
