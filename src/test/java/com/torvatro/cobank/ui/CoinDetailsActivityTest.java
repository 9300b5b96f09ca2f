/*
 * Tests the detail screen for coin 3 on an account funded with 100. The balance and tips come from
 * the server, and each button starts its own screen with the right extras. open builds the screen
 * the way an assets row does and waits until its title has loaded.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.started;
import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torvatro.cobank.AssetsFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoinDetailsActivityTest {

    @Test
    public void showsTheCoinAndOpensItsActions() throws Exception {
        Flow.server();
        AssetsFlow.fund(AssetsFlow.login()[1], 3, "100");
        CoinDetailsActivity sinoc = open(3);
        // The screen shows the server's balance, not the "0" passed in the intent.
        assertEquals("100.00", ((TextView) sinoc.findViewById(R.id.balance)).getText().toString());
        assertEquals("最低提现 10 SINOC，手续费 1 SINOC", ((TextView) sinoc.findViewById(R.id.tips)).getText().toString());

        click(sinoc, R.id.Cash_withdrawal);
        Intent withdraw = started(CashWithdrawalActivity.class);
        assertEquals(3, withdraw.getIntExtra("rleth", 0));
        // The withdrawal screen receives the coin and the balance as extras, the same values
        // CashWithdrawalActivityTest passes.
        assertEquals("100.00", withdraw.getStringExtra("balance"));
        click(sinoc, R.id.Recharge);
        started(SinocRechargeActivity.class);
        click(sinoc, R.id.Transfer_accounts);
        started(TransferAccountsActivity.class);
        click(sinoc, R.id.tv_right);
        // The records screen is opened for type 3, the coin being shown.
        assertEquals(3, started(RecordRevenueActivity.class).getIntExtra("type", 0));

        // coin 0 stays on the platform: no withdraw
        click(open(0), R.id.Cash_withdrawal);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** As a row of the assets tab opens it. */
    private static CoinDetailsActivity open(int coin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinDetailsActivity.class)
                .putExtra("type", coin).putExtra("balance", "0");
        CoinDetailsActivity screen = Robolectric.buildActivity(CoinDetailsActivity.class, intent).setup().get();
        // The title fills in only once the coin's details have loaded.
        until(() -> ((TextView) screen.findViewById(R.id.tv_titles)).getText().length() > 0);
        return screen;
    }
}
