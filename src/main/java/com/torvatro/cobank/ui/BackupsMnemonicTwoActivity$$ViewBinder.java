/*
 * Binds the eleven views of the mnemonic backup screen onto a BackupsMnemonicTwoActivity and
 * releases them again. bind looks up each view by resource id in the source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same eleven fields back to
 * null.
 */
package com.torvatro.cobank.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class BackupsMnemonicTwoActivity$$ViewBinder<T extends BackupsMnemonicTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is assigned to its field
    // straight after it is found.
    View view;
    // findRequiredView fails, with the quoted field description in its message, if the id is
    // missing from the layout. So every id here must exist in the inflated layout before bind
    // runs.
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
    view = finder.findRequiredView(source, R.id.linearlayout_base, "field 'linearlayoutBase'");
    target.linearlayoutBase = finder.castView(view, R.id.linearlayout_base, "field 'linearlayoutBase'");
    view = finder.findRequiredView(source, R.id.rcy_mnemonic1, "field 'rcyMnemonic1'");
    target.rcyMnemonic1 = finder.castView(view, R.id.rcy_mnemonic1, "field 'rcyMnemonic1'");
    view = finder.findRequiredView(source, R.id.rcy_mnemonic2, "field 'rcyMnemonic2'");
    target.rcyMnemonic2 = finder.castView(view, R.id.rcy_mnemonic2, "field 'rcyMnemonic2'");
    // The tx_cofim id is stored in the field named cofim. The quoted description uses the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.tx_cofim, "field 'cofim'");
    target.cofim = finder.castView(view, R.id.tx_cofim, "field 'cofim'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any handler that still reads these fields gets null. The fields are cleared in
    // the same order they were bound.
    target.ivBack = null;
    target.tvTitles = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvRightAndIv = null;
    target.rlTitleBg = null;
    target.vtTotalNoData = null;
    target.linearlayoutBase = null;
    target.rcyMnemonic1 = null;
    target.rcyMnemonic2 = null;
    target.cofim = null;
  }
}
