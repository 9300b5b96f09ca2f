/*
 * Picks the Japanese unit on MonetaryUnitActivity and checks that it is saved as MonetaryUnit 3.
 * MainActivity must then reopen on the wallet tab and show the funded account's total as ¥2.00.
 * The account is funded through AssetsFlow before the screen opens, so the total has a balance to
 * show.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.torvatro.cobank.AssetsFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonetaryUnitActivityTest {

    @Test
    public void savesTheUnitAndReopensTheWalletTab() throws Exception {
        Flow.server();
        AssetsFlow.fund(AssetsFlow.login()[1], 3, "4");
        MonetaryUnitActivity unit = Robolectric.buildActivity(MonetaryUnitActivity.class).setup().get();
        click(unit, R.id.japanese);
        assertEquals(3, SharedPreferencesUtils.getInt("MonetaryUnit", 0));

        MainActivity main = next(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The tab is selected after the activity starts, so the selected tab's text is polled
        // until it reads tab_wallet.
        until(() -> unit.getString(R.string.tab_wallet).contentEquals(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));
        TextView total = main.findViewById(R.id.Allassets);
        // The total is filled asynchronously, so it is polled until it shows the amount in the
        // chosen unit.
        until(() -> "¥2.00".equals(total.getText().toString()));
    }
}
