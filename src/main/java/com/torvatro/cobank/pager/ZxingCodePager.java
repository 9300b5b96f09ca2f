/*
 * Builds a page that keeps the keystore QR code hidden until the user taps the display label. The
 * tap hides the label, reads the string saved under "keystore", and renders it into the image view
 * as a 400 by 400 bitmap through CodeUtils.createImage. A view set to GONE takes no further
 * clicks, so the code is generated once per view. initData does nothing.
 */
package com.torvatro.cobank.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ZxingCodePager extends BasePager {

    public ZxingCodePager(Context context) {
        super(context);

    }
    @Override
    public View initView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.zixingcode_pager, null);
        TextView display = view.findViewById(R.id.display);
        display.setOnClickListener((v)->{
            display.setVisibility(View.GONE);
            String keystore = (String) SharedPreferencesUtils.getSp("keystore", "");
            ImageView zixingcode = view.findViewById(R.id.zixingcode);

            //生成二维码
            Bitmap bitmap = CodeUtils.createImage(keystore, 400, 400, null);
            zixingcode.setImageBitmap(bitmap);
        });

        return view;

    }

    @Override
    public <DATA> void initData(int type, DATA data) {

    }
}
