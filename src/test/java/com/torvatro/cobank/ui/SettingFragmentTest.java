/*
 * Drives the settings tab of the account screen. One test logs out through the confirm popup. It
 * checks that the saved token is cleared, the login screen opens and the settings screen finishes,
 * and that the push alias is emptied afterwards. The other test taps the language, monetary unit
 * and contact rows and checks where each one leads.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void logoutClearsTokenAndPushAliasAndOpensLogin() throws Exception {
        AccountFlow.login("123456");
        SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE);
        // The alias is seeded with the logged-in phone, so a later empty value shows that logout
        // cleared it.
        push.edit().putString("alias", Flow.pref("PHONE")).commit();
        // Every tap in this test is made on this one settings screen.
        MyActivity settings = AccountFlow.my(4);
        click(settings, R.id.exit);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.exit_login).performClick();

        assertEquals("", Flow.pref("TOKEN"));
        next(LoginActivity.class);
        assertTrue(settings.isFinishing());
        // The alias is cleared some time after the logout tap returns, so it is polled rather than
        // read once.
        until(() -> "".equals(push.getString("alias", null)));
    }

    @Test
    public void rowsOpenLanguageMonetaryUnitAndContact() throws Exception {
        AccountFlow.login("123456");
        MyActivity settings = AccountFlow.my(4);
        click(settings, R.id.messagecenter);
        next(LanguageActivity.class);

        click(settings, R.id.Contacts);
        MonetaryUnitActivity unit = next(MonetaryUnitActivity.class);
        click(unit, R.id.english);
        // Tapping the english row saves 2 under MonetaryUnit and then returns to MainActivity.
        assertEquals(2, SharedPreferencesUtils.getInt("MonetaryUnit", 0));
        next(MainActivity.class);

        click(settings, R.id.call_me);
        // The contact row reopens MyActivity with the contact title rather than a separate
        // activity class.
        MyActivity contact = next(MyActivity.class);
        assertEquals(contact.getString(R.string.mine_contact), ((TextView) contact.findViewById(R.id.tv_titles)).getText().toString());
    }
}
