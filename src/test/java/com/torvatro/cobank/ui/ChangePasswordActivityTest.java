/*
 * Tests changing the transaction PIN. Mismatched new PINs are refused on the device, a wrong old
 * PIN is refused by the server, and the right old PIN sets the new one. The second test covers the
 * forgotten-PIN path through an identity check and an SMS code. reset confirms which PIN the
 * server holds by resetting that PIN to itself and reading the returned flag.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.toast;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * Fills the old, new and confirm fields, then submits.
     */
    private static void pins(ChangePasswordActivity change, String old, String pin, String confirm) {
        type(change, R.id.ed_phone, old);
        type(change, R.id.ed_write_password, pin);
        type(change, R.id.ed_cofim_password, confirm);
        click(change, R.id.tx_login);
    }

    /** The server takes the PIN as the one in force. */
    private static int reset(String old) throws Exception {
        // Old and new are the same PIN, so the call only succeeds if it is the current one, and it
        // leaves the PIN unchanged.
        return AccountFlow.post("user/txpwd/reset", "u_token=" + Flow.pref("TOKEN") + "&oldpwd=" + AccountFlow.pin(old)
                + "&pwd=" + AccountFlow.pin(old)).get("flag").getAsInt();
    }

    @Test
    public void changeRefusesAWrongOldPinThenSetsTheNewOne() throws Exception {
        AccountFlow.login("123456");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        pins(change, "123456", "654321", "654320");
        // 654321 against 654320 fails locally, with a toast and no request.
        assertEquals(change.getString(R.string.Two_inconsistent_password_input), toast());
        pins(change, "111111", "654321", "654321");
        // A wrong old PIN is refused by the server, and its message is shown as the toast.
        until(() -> "原交易密码错误".equals(toast()));
        pins(change, "123456", "654321", "654321");
        until(change::isFinishing);
        assertEquals(change.getString(R.string.Set_up_successfully), toast());
        // Flag 1: the server now holds 654321.
        assertEquals(1, reset("654321"));
    }

    @Test
    public void forgottenPinIsResetAfterTheIdentityCheckAndSmsCode() throws Exception {
        String phone = AccountFlow.login("123456");
        // Gives the phone's account an identity record on the server for the identity screen to
        // check against.
        AccountFlow.admin("kyc", "phone=" + phone + "&state=1&realname=" + AccountFlow.enc("张三") + "&visa_no=110101199001011234");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        click(change, R.id.forgetpassword);
        IdentityInformationActivity identity = next(IdentityInformationActivity.class);
        type(identity, R.id.name, "张三");
        type(identity, R.id.identity, "110101199001010000");
        click(identity, R.id.cofim);
        // An ID number that differs in its last four digits is refused as a mismatch.
        until(() -> "身份信息不匹配".equals(toast()));
        type(identity, R.id.identity, "110101199001011234");
        click(identity, R.id.cofim);

        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.ed_phone, phone);
        click(forget, R.id.getcode);
        // The code button's label changes once the code has been sent, so this waits for the send
        // to complete.
        until(() -> !forget.getString(R.string.login_send_code).equals(((TextView) forget.findViewById(R.id.getcode)).getText().toString()));
        // Types in the code the server sent to the phone.
        type(forget, R.id.code, Flow.sms(phone));
        type(forget, R.id.password, "246810");
        type(forget, R.id.cofim_pwd, "246810");
        click(forget, R.id.cofim);
        until(forget::isFinishing);
        assertEquals("交易密码已重置", toast());
        // The server now holds the PIN set through the forgotten-PIN screen.
        assertEquals(1, reset("246810"));
    }
}
