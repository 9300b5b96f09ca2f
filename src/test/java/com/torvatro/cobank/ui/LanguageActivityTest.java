/*
 * Runs with zh resources and checks language switching. The first test opens LanguageActivity from
 * the MyActivity that AccountFlow.my(4) returns, picks English, and expects LanguageTypes to be en
 * and the language pref to be _en.html. It also expects English strings in the new MainActivity
 * and both earlier screens finishing. The second test starts SplashActivity without a login and
 * expects the saved en to give the same _en.html pref.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class LanguageActivityTest {

    @Test
    public void englishIsSavedAppliedAndMainRestarts() throws Exception {
        AccountFlow.login("123456");
        MyActivity settings = AccountFlow.my(4);
        click(settings, R.id.messagecenter);
        LanguageActivity language = next(LanguageActivity.class);
        // Confirms the zh qualifier is active before the switch, so the English string read later
        // proves the change took effect.
        assertEquals("语言选择", language.getString(R.string.language_selection));
        click(language, R.id.english);

        assertEquals("en", SharedPreferencesUtils.getString("LanguageTypes", ""));
        assertEquals("_en.html", Flow.pref("language"));
        MainActivity main = next(MainActivity.class);
        assertEquals("Language", main.getString(R.string.language_selection));
        assertTrue(language.isFinishing() && settings.isFinishing());
    }

    /** The splash reads the language LanguageActivity saved when no one is logged in. */
    @Test
    public void splashWithoutTokenTakesTheSavedLanguage() throws Exception {
        Flow.server();
        SharedPreferencesUtils.putString("LanguageTypes", "en");
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(GuideOneActivity.class);
        assertEquals("_en.html", Flow.pref("language"));
    }
}
