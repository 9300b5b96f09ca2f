/*
 * Checks where the splash screen routes on launch. With no guide flag it shows the guide, which
 * sets the flag and leads to login; with the flag set it goes straight to login. With a saved
 * token it opens the main screen, also on a second launch. An English device with English saved
 * gets the _en.html suffix. A stored int under key 1 shows the advert with a skip timer, and a
 * failed advert request still lets the splash route.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Flow.server();
    }

    @Test
    public void firstRunShowsTheGuideWhichLeadsToLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideOneActivity guide = next(GuideOneActivity.class);
        click(guide, R.id.start);
        next(LoginActivity.class);
        assertTrue((Boolean) SharedPreferencesUtils.getSp("GUIDEONELOGIN", false));
        // Even the first run saves the default .html language suffix.
        assertEquals(".html", Flow.pref("language"));
    }

    @Test
    public void guideSeenGoesStraightToLogin() {
        SharedPreferencesUtils.saveSp("GUIDEONELOGIN", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(LoginActivity.class);
    }

    /** The second launch in the same process finds the locale applied already, and the advert. */
    @Test
    public void loggedInOpensMainInTheSavedLanguageOnEveryLaunch() {
        SharedPreferencesUtils.saveSp("TOKEN", "token-of-a-user");
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(MainActivity.class);
        assertEquals(".html", Flow.pref("language"));
        // The first splash finishes after routing; the second launch below runs in the same
        // process state.
        assertTrue(first.isFinishing());
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void englishSavedOnAnEnglishDeviceOpensMain() {
        SharedPreferencesUtils.saveSp("TOKEN", "token-of-a-user");
        // LanguageTypes en together with the en-rUS qualifier yields the _en.html suffix checked
        // below.
        SharedPreferencesUtils.putString("LanguageTypes", "en");
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
        assertEquals("_en.html", Flow.pref("language"));
    }

    @Test
    public void laterLaunchShowsTheAdvertAndItsSkip() {
        // A stored int 1 under key 1 is what makes this launch show the advert instead of routing
        // at once.
        SharedPreferencesUtils.putInt("1", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        until(() -> splash.findViewById(R.id.splash).getVisibility() == View.VISIBLE
                && timer.getText().toString().startsWith(splash.getString(R.string.skip) + " "));
        click(splash, R.id.timer);
        next(LoginActivity.class);
    }

    /** An advert that fails to load leaves the splash to route on its own. */
    @Test
    public void failedAdvertStillRoutes() throws Exception {
        SharedPreferencesUtils.putInt("1", 1);
        // The next advert request answers 500. The timer ends up hidden, and with no guide flag
        // saved the splash still routes to the guide.
        Flow.failNext("/api/v2/advert/info", 500);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> splash.findViewById(R.id.timer).getVisibility() == View.GONE);
        next(GuideOneActivity.class);
    }
}
