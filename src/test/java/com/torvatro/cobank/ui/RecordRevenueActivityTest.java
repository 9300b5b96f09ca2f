/*
 * Makes a transfer and a withdrawal through the server's v2 account API, with the sender funded
 * first. It then opens the expenditure records from the success screen. It checks that the list
 * shows the newest entry first: the withdrawal, then the transfer, then the initial funding.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvatro.cobank.AssetsFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordRevenueActivityTest {

    @Test
    public void listsTheTransferAndWithdrawalJustMade() throws Exception {
        Flow.server();
        String[] me = AssetsFlow.login();
        String[] payee = AssetsFlow.member();
        AssetsFlow.fund(me[1], 3, "100");
        // The password sent with both posts is a fixed string combined with the MD5 of the PIN
        // through MD5Util.encode.
        String pwd = MD5Util.encode("CHANGEME", MD5Util.md5(AssetsFlow.PIN));
        // Each request carries its own nonce, fetched from the server just before it is built.
        AssetsFlow.post(StubServer.TWO, "/api/v2/sto/account/userxuser", "from", me[1], "to", payee[1], "token", "3",
                "value", "20", "pwd", pwd, "nonce", nonce(me[1]), "timestamp", "0", "memo", "rent");
        AssetsFlow.post(StubServer.TWO, "/api/v2/sto/account/withdraw", "from", me[1], "to", "0x" + "ab".repeat(20),
                "token", "3", "value", "30", "pwd", pwd, "memo", "", "real_value", "29", "nonce", nonce(me[1]), "timestamp", "0");

        // as the transfer and withdraw screens leave it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadSuccessActivity.class).putExtra("type", 3);
        UploadSuccessActivity done = Robolectric.buildActivity(UploadSuccessActivity.class, intent).setup().get();
        click(done, R.id.expenditure);
        RecordRevenueActivity records = next(RecordRevenueActivity.class);
        RecyclerView rows = records.findViewById(R.id.rcyeos);
        // The test waits for three rows, one each for the funding, the transfer and the
        // withdrawal, because the list loads asynchronously.
        until(() -> rows.getChildCount() == 3);
        // Rows run newest first: the withdrawal of 30 (shown as its full value, not the real_value
        // of 29), then the transfer of 20, then the deposit of 100 from fund.
        assertEquals("-30", text(rows, 0, R.id.point));
        assertEquals("-20", text(rows, 1, R.id.point));
        assertEquals("100", text(rows, 2, R.id.point));
        assertEquals("SINOC", text(rows, 1, R.id.currency));
    }

    /**
     * Posts the user token to the nonce endpoint and returns data.nonce from the reply as a
     * string.
     */
    private static String nonce(String token) throws Exception {
        return AssetsFlow.post(StubServer.TWO, "/api/v2/sto/account/nonce", "u_token", token)
                .getAsJsonObject("data").get("nonce").getAsString();
    }

    /**
     * Reads a TextView by child index. A child index matches the adapter position only while every
     * row is laid out on screen, which holds for three rows.
     */
    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }
}
