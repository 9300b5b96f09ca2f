/*
 * Tests moving coin 3 into and out of the bonus share. Moving in is checked against the account
 * balance and moving out against the share; both need the PIN on the activity's keypad. After each
 * move the test checks the share shown on screen and the balance the server holds. open waits for
 * the dialog a button opens, and text reads a TextView inside a dialog.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.HomeFlow;
import com.torvatro.cobank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BonusActivityTest {

    @Test
    public void shareMovesInAndOutAgainstThePinAndTheBalance() throws Exception {
        Flow.server();
        String token = HomeFlow.login();
        HomeFlow.credit(token, 3, "100");
        Flow.freshTaps();
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        TextView share = bonus.findViewById(R.id.wallet);
        // A new account's share shows "0.00" once it has loaded.
        until(() -> "0.00".equals(share.getText().toString()));

        Dialog in = open(bonus, R.id.To_change_into);
        assertEquals("100.00", text(in, R.id.Accountbalance));
        ((TextView) in.findViewById(R.id.writewallet)).setText("200");
        // 200 is more than the 100 available, so the move is refused with a toast before any PIN
        // is asked.
        in.findViewById(R.id.to_change_into).performClick();
        assertEquals(bonus.getString(R.string.Insufficient_available_balance), Flow.toast());
        ((TextView) in.findViewById(R.id.writewallet)).setText("40");
        in.findViewById(R.id.to_change_into).performClick();
        HomeFlow.pin(bonus.mKeypad, "111111");
        // A wrong PIN is refused, and the server's message comes back as the toast.
        until(() -> "wrong transaction password".equals(Flow.toast()));
        HomeFlow.pin(bonus.mKeypad, HomeFlow.PIN);
        until(() -> "40.00".equals(share.getText().toString()));
        // 100 − 40 leaves 60 in the account, and the share shows 40.00.
        assertEquals("60", HomeFlow.balance(token, 3));

        Dialog out = open(bonus, R.id.Turn_out);
        assertEquals("40.00", text(out, R.id.Rotatable));
        ((TextView) out.findViewById(R.id.inputwallet)).setText("50");
        out.findViewById(R.id.Turn_out).performClick();
        // 50 is more than the 40 in the share, so it is refused.
        assertEquals(bonus.getString(R.string.Please_enter_the_correct_amount), Flow.toast());
        ((TextView) out.findViewById(R.id.inputwallet)).setText("15");
        out.findViewById(R.id.Turn_out).performClick();
        HomeFlow.pin(bonus.mKeypad, HomeFlow.PIN);
        until(() -> "25.00".equals(share.getText().toString()));
        // 40 − 15 leaves a share of 25.00, and the account goes from 60 + 15 to 75.
        assertEquals("75", HomeFlow.balance(token, 3));
    }

    /** Taps the button and waits for the dialog it opens. */
    private static Dialog open(BonusActivity bonus, int button) {
        // Remembers the current dialog so the wait below only accepts one opened by this click.
        Dialog before = ShadowDialog.getLatestDialog();
        Flow.click(bonus, button);
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
