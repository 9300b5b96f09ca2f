/*
 * Shows the account address passed in the "AccountAddress" extra as text and as a 500×500 QR code,
 * with no logo in its center. The copy button places the address on the system clipboard as plain
 * text and shows a toast. The next button closes the screen with the in_from_top animation.
 */
package com.torvatro.cobank.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;

public class QrcodeActivity extends BaseActivity {

    @Bind(R.id.pic)
    ImageView pic;
    @Bind(R.id.address)
    TextView address;
    String addresskey;
    @Bind(R.id.copywalletaddress)
    TextView copywalletaddress;
    @Bind(R.id.next)
    ImageView next;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        addresskey = getIntent().getExtras().getString("AccountAddress");
        // The null fourth argument means the QR image is drawn without a center logo.
        Bitmap bitmap = CodeUtils.createImage(addresskey, 500, 500, null);
        pic.setImageBitmap(bitmap);
        address.setText(addresskey);
        copywalletaddress.setOnClickListener(c -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", addresskey);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtil.show(getString(R.string.copy_success), 25);
        });
        next.setOnClickListener(view -> {
            finish();
            // Must follow finish: 0 gives the screen underneath no enter animation, while this
            // screen leaves with in_from_top.
            overridePendingTransition(0,R.anim.in_from_top);
        });
    }

}
