/*
 * Tests that tapping the splash screen's advert opens the advert page with its title, its web
 * address and the language held in prefs. Each tapAdvert call builds a fresh splash, so the
 * language saved between the two calls shows up in the second page.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.HomeFlow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementPagActivityTest {

    @Test
    public void splashAdvertOpensItsPageInTheSavedLanguage() throws Exception {
        Flow.server();
        SharedPreferencesUtils.putInt("1", 1);
        AdvertisementPagActivity page = tapAdvert();
        // Before the test saves "LanguageTypes", the page comes up in Chinese.
        assertEquals(Locale.CHINESE, page.getResources().getConfiguration().locale);
        assertEquals(page.getString(R.string.Quality_recommendation), ((TextView) page.findViewById(R.id.tv_titles)).getText().toString());
        assertEquals("https://www.walletsite.example/advert.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        SharedPreferencesUtils.putString("LanguageTypes", "en");
        // A saved "en" gives the US English locale on the next advert page.
        assertEquals(Locale.US, tapAdvert().getResources().getConfiguration().locale);
    }

    /** Taps the splash's advert once it shows; the splash closes behind the page it opens. */
    private static AdvertisementPagActivity tapAdvert() throws Exception {
        Flow.freshTaps();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View advert = splash.findViewById(R.id.splash);
        // The advert becomes visible and clickable only after its data has loaded, so the tap has
        // to wait for both.
        until(() -> advert.getVisibility() == View.VISIBLE && advert.hasOnClickListeners());
        advert.performClick();
        AdvertisementPagActivity page = Flow.next(AdvertisementPagActivity.class);
        // Opening the advert page also finishes the splash.
        assertTrue(splash.isFinishing());
        return page;
    }
}
