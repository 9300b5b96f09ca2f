/*
 * Drives the two-step transaction PIN setup under Robolectric, with Flow.server() and
 * Flow.signUp() run before each test. A six-digit code typed on TransactionPasswordActivity leads
 * to CofimTransactionPasswordActivity, where the same code should open MainActivity and a
 * different one should be refused with the password_comparison toast.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransactionPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        Flow.server();
        Flow.signUp();
    }

    @Test
    public void twoMatchingEntriesSetThePinAndOpenMain() {
        TransactionPasswordActivity first = Robolectric.buildActivity(TransactionPasswordActivity.class).setup().get();
        type(first, R.id.verificationcodeview, "246810");
        CofimTransactionPasswordActivity confirm = next(CofimTransactionPasswordActivity.class);
        type(confirm, R.id.verificationcodeview, "246810");
        // The first test passes only if next(MainActivity.class) finds the main screen started
        // after the matching second entry.
        next(MainActivity.class);
    }

    @Test
    public void aDifferentSecondEntryIsRefused() {
        TransactionPasswordActivity first = Robolectric.buildActivity(TransactionPasswordActivity.class).setup().get();
        type(first, R.id.verificationcodeview, "246810");
        CofimTransactionPasswordActivity confirm = next(CofimTransactionPasswordActivity.class);
        // The two codes differ only in the last digit (246810 against 246811), so the whole code
        // must be compared for the refusal to happen.
        type(confirm, R.id.verificationcodeview, "246811");
        assertEquals(confirm.getString(R.string.password_comparison), Flow.toast());
        // A null here means no further activity start is waiting after the refusal, so the user
        // stays on the confirm screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
