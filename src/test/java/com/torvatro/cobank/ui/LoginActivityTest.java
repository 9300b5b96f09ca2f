/*
 * Exercises SMS login against the test server started in setUp. logIn types a phone, requests a
 * code, waits until the code button's text moves off login_send_code, types the code Flow.sms
 * reports for that phone and taps login. A new phone lands on TransactionPasswordActivity with
 * PHONE and TOKEN saved. A user given a pin through AccountFlow.login lands on MainActivity.
 * Registration reached from the login screen follows the same steps on its own screen. The last
 * two tests cover a failed code request and empty input.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.torvatro.cobank.AccountFlow;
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
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Flow.server();
    }

    /** Asks for a code, types what the SMS brought and taps the screen's login button. */
    private static void logIn(Activity screen, String phone) throws Exception {
        type(screen, R.id.ed_phone, phone);
        click(screen, R.id.getcode);
        TextView getcode = screen.findViewById(R.id.getcode);
        // Waiting for the label to change ensures the code request has been handled before
        // Flow.sms is read for this phone.
        until(() -> !screen.getString(R.string.login_send_code).equals(getcode.getText().toString()));
        type(screen, R.id.ed_write_code, Flow.sms(phone));
        click(screen, R.id.tx_login);
    }

    @Test
    public void smsCodeLogsInAndAsksForThePin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = Flow.newPhone();
        logIn(login, phone);

        next(TransactionPasswordActivity.class);
        assertEquals(phone, Flow.pref("PHONE"));
        assertFalse(Flow.pref("TOKEN").isEmpty());
    }

    @Test
    public void aUserWithAPinGoesToMain() throws Exception {
        String phone = AccountFlow.login("112233");
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
        next(MainActivity.class);
    }

    @Test
    public void registrationFromLoginUsesItsOwnCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.email_login);
        // NewRegistrationActivity uses the same view ids, so logIn drives it unchanged.
        logIn(next(NewRegistrationActivity.class), Flow.newPhone());
        next(TransactionPasswordActivity.class);
    }

    @Test
    public void aFailedCodeRequestSaysSoAndLetsTheNextTapAsk() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_phone, Flow.newPhone());
        // The code endpoint is set to answer 500 before the tap, so this request takes the error
        // path.
        Flow.failNext("/api/v2/user/code", 500);
        click(login, R.id.getcode);
        until(() -> login.getString(R.string.error_getcode).equals(Flow.toast()));
        // clicktime back at 0 and the button text restored mean the next tap may ask for a code
        // again.
        assertEquals(0, login.clicktime);
        assertEquals(login.getString(R.string.login_send_code), ((TextView) login.findViewById(R.id.getcode)).getText().toString());
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.getcode);
        assertEquals(login.getString(R.string.phone_empty), Flow.toast());
        type(login, R.id.ed_phone, Flow.newPhone());
        click(login, R.id.tx_login);
        assertEquals(login.getString(R.string.code_empty), Flow.toast());
        // Neither refused tap may launch a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
