/*
 * Checks the chain home screen and the screens below it. An ETH balance is credited to the test
 * address first. The test then checks the first row and the total, the token screen's balance and
 * record, its receive QR code, and the record's detail with its gas and note.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static com.torvatro.cobank.WalletFlow.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicChainListActivityTest {

    @Test
    public void showsBalancesAndATokensRecords() throws Exception {
        WalletFlow.login();
        // The amount is credited in smallest units. 1500000000000000000 appears as 1.5000 in the
        // row, with four decimals, and as +1.50000000 in the record, with eight.
        WalletFlow.credit(WalletFlow.ADDRESS, "eth", "1500000000000000000");
        PublicChainListActivity home = WalletFlow.home(WalletFlow.wallet(1, WalletFlow.KEY, 1, true));

        View eth = Flow.row(home.findViewById(R.id.rcypublic), 0);
        assertEquals("ETH", text(eth, R.id.name));
        assertEquals("1.5000", text(eth, R.id.balance));
        assertEquals("¥19500.00", text(home, R.id.Total_price));
        eth.performClick();

        EOSActivity token = next(EOSActivity.class);
        assertEquals("1.5000", text(token, R.id.balance));
        View record = Flow.row(token.findViewById(R.id.rcy_record), 0);
        assertEquals("+1.50000000", text(record, R.id.money));
        click(token, R.id.receivables);
        assertEquals(WalletFlow.ADDRESS, WalletFlow.qr(next(ReceivablesActivity.class).findViewById(R.id.pic)));
        record.performClick();

        TransactionRecordActivity detail = next(TransactionRecordActivity.class);
        assertEquals(WalletFlow.ADDRESS, text(detail, R.id.collection));
        // The gas field fills in later than the rest of the detail, so it is polled rather than
        // read once.
        until(() -> text(detail, R.id.gas).endsWith("21000"));
        assertEquals("faucet", text(detail, R.id.note));
    }
}
