/*
 * Builds a two-level referral tree on the test server, then checks what InviteCodeActivity shows
 * and does. Later AccountFlow.login calls log in other users, so the first user's TOKEN is read
 * right after its login and written back before the screen opens. Admin calls link each new user
 * to a code and mark the first friend's KYC as passed. The screen must show the code upper-cased,
 * one first-level and one second-level invitee, a cumulative figure of 10.00 and one list row. It
 * must then copy the code and pass the info weburl to InvitationWebActivity.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    @Test
    public void showsCodeFiguresAndInviteesCopiesAndOpensTheStrategy() throws Exception {
        AccountFlow.login("123456");
        String token = Flow.pref("TOKEN");
        String code = AccountFlow.info().get("invite_code").getAsString();
        // A friend joins with the code and passes KYC; that friend's friend joins with theirs.
        String friend = AccountFlow.login(null);
        AccountFlow.admin("invite", "phone=" + friend + "&code=" + code);
        AccountFlow.admin("kyc", "phone=" + friend + "&state=1");
        // info() is read after the friend's login, so this is the friend's own code, used to
        // invite the second-level user.
        String friendCode = AccountFlow.info().get("invite_code").getAsString();
        AccountFlow.admin("invite", "phone=" + AccountFlow.login(null) + "&code=" + friendCode);
        SharedPreferencesUtils.saveSp("TOKEN", token);

        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        TextView shown = invite.findViewById(R.id.code);
        RecyclerView invitees = invite.findViewById(R.id.rcyInvitation);
        // The code text and the adapter arrive asynchronously; waiting for both keeps the asserts
        // below from reading an empty screen.
        until(() -> shown.getText().length() > 0 && invitees.getAdapter() != null);
        assertEquals(code.toUpperCase(), shown.getText().toString());
        assertEquals("1", ((TextView) invite.findViewById(R.id.firstclass)).getText().toString());
        assertEquals("1", ((TextView) invite.findViewById(R.id.secondlevle)).getText().toString());
        assertEquals("10.00", ((TextView) invite.findViewById(R.id.Cumulative)).getText().toString());
        assertEquals(1, invitees.getAdapter().getItemCount());

        click(invite, R.id.copycode);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the upper-cased form shown on screen, not the code as the server
        // returned it.
        assertEquals(code.toUpperCase(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(invite, R.id.Bonus_strategy);
        assertEquals(AccountFlow.info().get("weburl").getAsString(),
                next(InvitationWebActivity.class).getIntent().getStringExtra("weburl"));
    }
}
