/*
 * Opens the recharge screen as the assets tab would and waits for it to show a deposit address. It
 * binds a fresh sender address through the remark field and waits for the bind toast. The server's
 * admin endpoint then posts a deposit of 30 from that sender, and the test checks that the user's
 * balance becomes 30.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torvatro.cobank.AssetsFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SinocRechargeActivityTest {

    @Test
    public void showsTheDepositAddressAndCreditsTheBoundSender() throws Exception {
        Flow.server();
        String[] me = AssetsFlow.login();
        // as the recharge dialog of the assets tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinocRechargeActivity.class)
                .putExtra("rleth", 3).putExtra("balance", "0");
        SinocRechargeActivity screen = Robolectric.buildActivity(SinocRechargeActivity.class, intent).setup().get();
        TextView address = screen.findViewById(R.id.Recharge);
        // The address arrives from the server after setup, so the test waits for the 0x prefix.
        until(() -> address.getText().toString().startsWith("0x"));

        // nanoTime formatted as 40 hex digits gives a new address-shaped sender on each run, so
        // the deposit is credited through this run's binding alone.
        String sender = String.format("0x%040x", System.nanoTime());
        type(screen, R.id.remark, sender);
        click(screen, R.id.copyremark);
        until(() -> screen.getString(R.string.bind_sunncess).equals(Flow.toast()));

        // the chain's part: the coins arrive from the bound address
        AssetsFlow.post(StubServer.API, "/admin/deposit", "from", sender, "token", "3", "value", "30");
        assertEquals("30", AssetsFlow.balance(me[1], 3));
    }
}
