package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Flow.server();
    }

    @Test
    public void smsCodeLogsInAndAsksForThePin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = Flow.newPhone();
        type(login, R.id.ed_phone, phone);
        click(login, R.id.getcode);
        until(() -> !login.getString(R.string.login_send_code).equals(((android.widget.TextView) login.findViewById(R.id.getcode)).getText().toString()));
        type(login, R.id.ed_write_code, Flow.sms(phone));
        click(login, R.id.tx_login);

        next(TransactionPasswordActivity.class);
        assertEquals(phone, Flow.pref("PHONE"));
        assertFalse(Flow.pref("TOKEN").isEmpty());
    }
}
