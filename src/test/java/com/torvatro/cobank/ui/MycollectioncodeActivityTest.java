/*
 * Checks the receive-code screen. Its QR image encodes a link carrying the user's phone and a coin
 * number, 3 at first. Picking the second coin from the currency popup relabels the button ETH >>
 * and redraws the QR with 1. Native graphics mode is needed so the bitmap holds real pixels that
 * qr() can decode.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvatro.cobank.AssetsFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MycollectioncodeActivityTest {

    @Test
    public void showsThePhoneAndTheChosenCoinAsQr() throws Exception {
        Flow.server();
        String phone = AssetsFlow.login()[0];
        MycollectioncodeActivity screen = Robolectric.buildActivity(MycollectioncodeActivity.class).setup().get();
        assertEquals("1qr://sinoc.c2c.tx?utoken=" + phone + "&token=3", qr(screen.findViewById(R.id.pic)));

        click(screen, R.id.currcy);
        // The popup and its rows appear asynchronously, so the test waits for the window and then
        // for all 3 rows to be laid out.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow coins = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = coins.getContentView().findViewById(R.id.rcycurrency);
        until(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        // Runs the work posted to the main looper, so the label and QR reflect the chosen coin
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ETH >>", ((TextView) screen.findViewById(R.id.currcy)).getText().toString());
        assertEquals("1qr://sinoc.c2c.tx?utoken=" + phone + "&token=1", qr(screen.findViewById(R.id.pic)));
    }

    /**
     * Reads every pixel as ARGB ints and hands them to ZXing through a luminance source and a
     * hybrid binarizer; decode throws if no QR code is found, which fails the calling test.
     */
    static String qr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
