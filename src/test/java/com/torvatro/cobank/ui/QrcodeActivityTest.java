/*
 * Opens the receive QR screen from the chain home screen. It checks that the QR image encodes the
 * wallet address and that the copy button puts that same address on the system clipboard as the
 * first item of the primary clip.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrcodeActivityTest {

    @Test
    public void showsAndCopiesTheAddress() throws Exception {
        WalletFlow.login();
        PublicChainListActivity home = WalletFlow.home(WalletFlow.wallet(1, WalletFlow.KEY, 1, true));
        click(home, R.id.qrcode);

        QrcodeActivity qrcode = next(QrcodeActivity.class);
        assertEquals(WalletFlow.ADDRESS, WalletFlow.qr(qrcode.findViewById(R.id.pic)));
        click(qrcode, R.id.copywalletaddress);
        ClipboardManager clipboard = (ClipboardManager) qrcode.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is used without a null check, so the test fails with an exception, not an
        // assertion, if the copy set no clip.
        assertEquals(WalletFlow.ADDRESS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
