/*
 * Logs in on the stub server and opens the third page of the main screen's pager, the application
 * tab. It then taps a row from each of its three lists and the daily sign-in button, checking
 * which screen each one starts and the extras that carry the target page.
 */
package com.torvatro.cobank.fragment;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.until;
import static com.torvatro.cobank.Flow.started;
import static com.torvatro.cobank.Flow.tapRow;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.HomeFlow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.ui.ApplicationWebActivity;
import com.torvatro.cobank.ui.BonusActivity;
import com.torvatro.cobank.ui.IntegralWallActivity;
import com.torvatro.cobank.ui.TaskStrategyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarnMoneyFragmentTest {

    @Test
    public void applicationTabLoadsWhenShownAndRoutesItsItems() throws Exception {
        Flow.server();
        HomeFlow.login();
        MainActivity main = HomeFlow.main();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        View tab = HomeFlow.tab(main, EarnMoneyFragment.class).getView();
        assertEquals(main.getString(R.string.application), ((TextView) tab.findViewById(R.id.tv_titles)).getText().toString());
        RecyclerView apps = tab.findViewById(R.id.rcyApplication);
        RecyclerView incomes = tab.findViewById(R.id.rcyactivities);
        RecyclerView commends = tab.findViewById(R.id.rcyfinancial);
        // Only the first list's adapter is waited for; the other two are tapped right after, so
        // they are expected to be filled by then.
        until(() -> apps.getAdapter() != null);

        tapRow(apps, 0);
        assertEquals("https://www.walletsite.example/game/index.html", started(ApplicationWebActivity.class).getStringExtra("gameurl"));
        // Rows 1 and 2 of the income list lead to different screens, bonus and integral wall.
        tapRow(incomes, 1);
        started(BonusActivity.class);
        tapRow(incomes, 2);
        started(IntegralWallActivity.class);
        tapRow(commends, 0);
        assertEquals("SINOC 定期", started(ApplicationWebActivity.class).getStringExtra("name"));
        click(main, R.id.Sign_in_every_day);
        started(TaskStrategyActivity.class);
    }
}
