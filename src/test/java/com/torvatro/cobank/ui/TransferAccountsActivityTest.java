/*
 * Exercises the transfer screen under Robolectric. Before each test, the member from
 * AssetsFlow.login() gets 100 through AssetsFlow.fund, keyed by the same 3 that the intent passes
 * as rleth, and a second member from AssetsFlow.member() is made the payee. The screen is then
 * opened with the extras CoinDetailsActivity would send. The tests cover a successful transfer,
 * three refusals (non-member, overdraft and wrong PIN) and a failed call followed by a retry,
 * checking both balances through AssetsFlow.balance.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torvatro.cobank.AssetsFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransferAccountsActivityTest {

    /**
     * In both arrays, index 0 is what the tests type into the phone field, and index 1 is what
     * they pass to AssetsFlow.fund and AssetsFlow.balance.
     */
    private String[] me;
    private String[] payee;
    private TransferAccountsActivity screen;

    @Before
    public void setUp() throws Exception {
        Flow.server();
        me = AssetsFlow.login();
        payee = AssetsFlow.member();
        AssetsFlow.fund(me[1], 3, "100");
        // as CoinDetailsActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferAccountsActivity.class)
                .putExtra("rleth", 3).putExtra("balance", "100.00");
        screen = Robolectric.buildActivity(TransferAccountsActivity.class, intent).setup().get();
        // Each test starts only after the name field has been filled with SINOC.
        until(() -> "SINOC".equals(((TextView) screen.findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void transfersToAMember() throws Exception {
        type(screen, R.id.phone, payee[0]);
        type(screen, R.id.inputwallet, "12.5");
        type(screen, R.id.remark, "lunch");
        click(screen, R.id.Turn_out);
        AssetsFlow.pin(screen, AssetsFlow.PIN);

        next(UploadSuccessActivity.class);
        // Sending 12.5 out of the funded 100 leaves 87.5 for the sender. The payee, who is never
        // funded in setUp, ends with exactly 12.5.
        assertEquals("87.5", AssetsFlow.balance(me[1], 3));
        assertEquals("12.5", AssetsFlow.balance(payee[1], 3));
    }

    @Test
    public void refusesAStrangerAnOverdraftAndAWrongPin() throws Exception {
        type(screen, R.id.phone, Flow.newPhone());
        type(screen, R.id.inputwallet, "5");
        click(screen, R.id.Turn_out);
        until(() -> screen.getString(R.string.The_other_party_is_not_a_member).equals(Flow.toast()));

        type(screen, R.id.phone, payee[0]);
        // 100.01 is one hundredth above the 100 funded in setUp, so it is the smallest amount that
        // overdraws.
        type(screen, R.id.inputwallet, "100.01");
        click(screen, R.id.Turn_out);
        AssetsFlow.pin(screen, AssetsFlow.PIN);
        until(() -> "insufficient balance".equals(Flow.toast()));

        // The PIN is typed again without pressing Turn_out, so the keypad stays open after a
        // refusal. The closing balances show that none of the three attempts moved any money.
        AssetsFlow.pin(screen, "111111");
        until(() -> "wrong transaction password".equals(Flow.toast()));
        assertEquals("100", AssetsFlow.balance(me[1], 3));
        assertEquals("0", AssetsFlow.balance(payee[1], 3));
    }

    @Test
    public void aFailedTransferSaysSoAndTheKeypadTakesThePinAgain() throws Exception {
        type(screen, R.id.phone, payee[0]);
        type(screen, R.id.inputwallet, "10");
        // Only the first transfer call fails with 500. The PIN re-entered below therefore goes
        // through, taking the sender from 100 to 90.
        Flow.failNext("/api/v2/sto/account/userxuser", 500);
        click(screen, R.id.Turn_out);
        AssetsFlow.pin(screen, AssetsFlow.PIN);
        until(() -> screen.getString(R.string.error).equals(Flow.toast()));
        assertEquals("100", AssetsFlow.balance(me[1], 3));

        AssetsFlow.pin(screen, AssetsFlow.PIN);
        next(UploadSuccessActivity.class);
        assertEquals("90", AssetsFlow.balance(me[1], 3));
    }
}
