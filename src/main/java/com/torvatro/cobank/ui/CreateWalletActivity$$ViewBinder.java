/*
 * Connects CreateWalletActivity's view fields to the views in its layout and sends clicks to its
 * onClick method. bind looks up each id in source through the finder and casts the view into the
 * matching target field. For check_create, tx_create_wallet and privacy it also installs a
 * debouncing listener that passes the clicked view to target.onClick. unbind nulls the twelve
 * fields that bind set.
 */
package com.torvatro.cobank.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvatro.cobank.R;

public class CreateWalletActivity$$ViewBinder<T extends CreateWalletActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The wallet-name field comes from the view whose id is ed_create_phone. The quoted text only
    // names the member in the error raised when that view is absent.
    view = finder.findRequiredView(source, R.id.ed_create_phone, "field 'edWalletName'");
    target.edWalletName = finder.castView(view, R.id.ed_create_phone, "field 'edWalletName'");
    view = finder.findRequiredView(source, R.id.ed_create_password, "field 'edCreatePassword'");
    target.edCreatePassword = finder.castView(view, R.id.ed_create_password, "field 'edCreatePassword'");
    view = finder.findRequiredView(source, R.id.cryptographic_strength, "field 'cryptographicStrength'");
    target.cryptographicStrength = finder.castView(view, R.id.cryptographic_strength, "field 'cryptographicStrength'");
    view = finder.findRequiredView(source, R.id.tx_hint_password, "field 'txHintPassword'");
    target.txHintPassword = finder.castView(view, R.id.tx_hint_password, "field 'txHintPassword'");
    view = finder.findRequiredView(source, R.id.strength_icon, "field 'strengthIcon'");
    target.strengthIcon = finder.castView(view, R.id.strength_icon, "field 'strengthIcon'");
    view = finder.findRequiredView(source, R.id.ed_create_hint_password, "field 'edCreateHintPassword'");
    target.edCreateHintPassword = finder.castView(view, R.id.ed_create_hint_password, "field 'edCreateHintPassword'");
    view = finder.findRequiredView(source, R.id.ed_create_cofim_password, "field 'edCreateCofimPassword'");
    target.edCreateCofimPassword = finder.castView(view, R.id.ed_create_cofim_password, "field 'edCreateCofimPassword'");
    // check_create both fills checkCreate and gets a click listener, so the same View reference is
    // reused for setOnClickListener after the cast.
    view = finder.findRequiredView(source, R.id.check_create, "field 'checkCreate' and method 'onClick'");
    target.checkCreate = finder.castView(view, R.id.check_create, "field 'checkCreate'");
    // The debouncing listener forwards only the first click of a rapid burst to doClick, so one
    // burst of taps does not run onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol, "field 'protocol'");
    target.protocol = finder.castView(view, R.id.protocol, "field 'protocol'");
    view = finder.findRequiredView(source, R.id.tx_create_wallet, "field 'txCreateWallet' and method 'onClick'");
    target.txCreateWallet = finder.castView(view, R.id.tx_create_wallet, "field 'txCreateWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'title'");
    target.title = finder.castView(view, R.id.tv_titles, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    // privacy is looked up only to attach its listener. No field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.privacy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding the views. The listeners set in bind
    // remain on the views themselves.
    target.edWalletName = null;
    target.edCreatePassword = null;
    target.cryptographicStrength = null;
    target.txHintPassword = null;
    target.strengthIcon = null;
    target.edCreateHintPassword = null;
    target.edCreateCofimPassword = null;
    target.checkCreate = null;
    target.protocol = null;
    target.txCreateWallet = null;
    target.title = null;
    target.back = null;
  }
}
