/*
 * Builds the receive-payment screen from saved preferences instead of intent extras. It reads the
 * address stored under "AccountDetailAddress", shows it as text and as a 500×500 QR code, and
 * loads the avatar by appending the stored "headpic" path to a fixed server base. The copy button
 * hands the address to ZXingUtils.copyAddress. Whatever screen opens this one must have saved
 * those preference keys first.
 */
package com.torvatro.cobank.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ZXingUtils;
import com.torvatro.cobank.view.CircleImageView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 收款二维码
 */
public class ReceivablesActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.pic)
    ImageView pic;
    @Bind(R.id.headimg)
    CircleImageView headimg;
    @Bind(R.id.copyaddress)
    TextView copyaddress;
    private String walletAddress;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_receivables;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        ivBack.setOnClickListener(view -> {
            finish();
        });
        tvTitles.setText(getString(R.string.gathering));
        // Defaults to an empty string when no address has been saved, so the text field is then
        // blank.
        walletAddress = (String) SharedPreferencesUtils.getSp("AccountDetailAddress", "");
        // An unsaved "headpic" leaves the bare server base as the image URL.
        GlideUtils.loadImgWithGlide("https://api.wallet-service.example:38701"+String.valueOf(SharedPreferencesUtils.getSp("headpic", "")), headimg);
        address.setText(walletAddress);
        Bitmap bitmap = CodeUtils.createImage(walletAddress, 500, 500, null);
        pic.setImageBitmap(bitmap);
        copyaddress.setOnClickListener(view -> {
            // Copies the same address the QR code encodes, since both read walletAddress.
            ZXingUtils.copyAddress(ReceivablesActivity.this, walletAddress);
        });
    }
}
