/*
 * Checks the home feed tab after setUp has started the stub server and logged in. The first test
 * counts what the feed fills in, follows a banner, a notice, two popular items and the paged
 * "More" list, then refreshes. It uses the stored GAMEURL preference to see that the feed loaded
 * again. The second test forces the feed call to fail with a 500, uses the retry view, and then
 * leaves while refreshes are still in flight.
 */
package com.torvatro.cobank.fragment;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static com.torvatro.cobank.Flow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.HomeFlow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.ui.ApplicationWebActivity;
import com.torvatro.cobank.ui.ArietMoreActivity;
import com.torvatro.cobank.ui.BannerWebActivity;
import com.torvatro.cobank.ui.HeadlinesWebActivity;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Before
    public void setUp() throws Exception {
        Flow.server();
        HomeFlow.login();
    }

    @Test
    public void homeFeedFillsItsListsAndOpensTheirPages() {
        MainActivity main = HomeFlow.main();
        RecyclerView notices = main.findViewById(R.id.rcyHeadlines);
        until(() -> notices.getAdapter() != null);
        // Five notices: the first three are shown; four tokens make two grid pages.
        assertEquals(3, notices.getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.cruviewpager)).getAdapter().getCount());
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rcyinformation)).getAdapter().getItemCount());
        // Loading the feed saves the game URL under GAMEURL. Clearing that key later shows whether
        // a refresh really reloaded.
        assertEquals("https://api.walletsite.example:38701/api/v2/h5/game", Flow.pref("GAMEURL"));

        // The banner's first child holds the pages. Its children appear only after loading, hence
        // the wait before clicking.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bannertwo)).getChildAt(0);
        until(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertPage(next(BannerWebActivity.class), "新手福利", "https://www.walletsite.example/html/biz/detail.html?id=1");

        tapRow(notices, 0);
        assertPage(next(HeadlinesWebActivity.class), "公告 12", "https://www.walletsite.example/html/news/notice-12.html");

        RecyclerView hots = main.findViewById(R.id.rcyPopular);
        tapRow(hots, 0);
        assertPage(next(ApplicationWebActivity.class), "链上游戏", "https://www.walletsite.example/game/index.html");
        // Type 2 goes to the browser; type 3 too while its app is not installed.
        tapRow(hots, 1);
        // The browser link is started as an ACTION_VIEW intent, so it is read from the
        // application's queue and not as an app screen.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.walletsite.example/explorer.html", browser.getDataString());

        // "More" pages the announcements ten at a time.
        click(main, R.id.ArietMore);
        ArietMoreActivity more = next(ArietMoreActivity.class);
        RecyclerView list = more.findViewById(R.id.rcyeos);
        // The first page holds 10 announcements. Loading more grows the list to 12, so the second
        // page brings the remaining two.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) more.findViewById(R.id.refreshLayout)).autoLoadMore();
        until(() -> list.getAdapter().getItemCount() == 12);

        // Pull to refresh loads the feed again.
        SharedPreferencesUtils.saveSp("GAMEURL", "");
        ((SmartRefreshLayout) HomeFlow.tab(main, IndexFragment.class).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        until(() -> !Flow.pref("GAMEURL").isEmpty());
    }

    @Test
    public void failedFeedOffersARetryAndAnswersAfterLeavingAreDropped() throws Exception {
        // The next feed call answers 500, which makes the retry view visible. Clicking it asks
        // again and then shows the notices.
        Flow.failNext("/api/v2/home/init", 500);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View retry = home.get().findViewById(R.id.rl_reload_loading);
        until(() -> retry.getVisibility() == View.VISIBLE);
        retry.performClick();
        RecyclerView notices = home.get().findViewById(R.id.rcyHeadlines);
        until(() -> notices.getAdapter() != null && notices.isShown());

        // Two reloads, one failing, are answered once the user has left.
        SmartRefreshLayout refresh = HomeFlow.tab(home.get(), IndexFragment.class).getView().findViewById(R.id.refreshLayout);
        // One failing and one succeeding refresh are left in flight while the screen is destroyed.
        // Settling runs their answers, and the test passes only if none throws.
        Flow.failNext("/api/v2/home/init", 500);
        refresh.autoRefresh();
        refresh.autoRefresh();
        home.pause().stop().destroy();
        Flow.settle();
    }

    /**
     * Checks a web page screen by its title text and by the last URL its web view was asked to
     * load.
     */
    private static void assertPage(Activity page, String title, String url) {
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_titles)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
