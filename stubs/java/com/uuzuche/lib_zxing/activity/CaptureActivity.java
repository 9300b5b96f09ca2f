/*
 * Stand-in for lib_zxing's CaptureActivity (no registry serves it): the scanner screen. There is
 * no camera here, so the frames come through decode(Bitmap), read with zxing core, or the scanned
 * text through handleDecode(String). It answers its caller as the library does: RESULT_OK with
 * result_type 1 and result_string, or result_type 2 when a frame holds no code.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CaptureActivity extends Activity {

    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView frame = new TextView(this);
        frame.setBackgroundColor(Color.BLACK);
        frame.setTextColor(Color.WHITE);
        frame.setGravity(Gravity.CENTER);
        frame.setText("[ ]");
        setContentView(frame);
    }

    /** One camera frame: its QR code's text is the result, or the scan fails. */
    public void decode(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels);
        try {
            handleDecode(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            finishWith(RESULT_FAILED, "");
        }
    }

    /** The text the scanner read. */
    public void handleDecode(String text) {
        finishWith(RESULT_SUCCESS, text);
    }

    private void finishWith(int type, String text) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_string", text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
