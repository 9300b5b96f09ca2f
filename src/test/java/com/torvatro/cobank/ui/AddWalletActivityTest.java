/*
 * Tests the token catalogue that AddWalletActivity shows for a wallet, together with the balance
 * list on the wallet's home screen. Toggling a catalogue row adds that token to, or removes it
 * from, the home list, and a toggle the server refuses must still close its loading dialog.
 * WalletFlow sets up the login and a wallet, and Flow.row waits for a RecyclerView row and returns
 * it.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static com.torvatro.cobank.WalletFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddWalletActivityTest {

    @Test
    public void addsAndRemovesTokensOfTheWallet() throws Exception {
        WalletFlow.login();
        PublicChainListActivity home = WalletFlow.home(WalletFlow.wallet(1, WalletFlow.KEY, 1, true));
        RecyclerView balances = home.findViewById(R.id.rcypublic);
        // Waits for the home list's first row; it holds the wallet's one starting token.
        Flow.row(balances, 0);
        click(home, R.id.addwallet);

        AddWalletActivity add = next(AddWalletActivity.class);
        RecyclerView catalogue = add.findViewById(R.id.rcyeos);
        // The USDT entry sits at catalogue row 1.
        View usdt = Flow.row(catalogue, 1);
        assertEquals("USDT", text(usdt, R.id.walletname));
        // an empty second page; each toggle then reloads the list from its first page
        ((SmartRefreshLayout) add.findViewById(R.id.refreshLayout)).autoLoadMore();
        usdt.findViewById(R.id.setting_tog).performClick();
        // The home activity's list updates while the catalogue screen is still on top, going from
        // 1 token to 2.
        until(() -> balances.getAdapter().getItemCount() == 2);
        assertEquals("USDT", text(Flow.row(balances, 1), R.id.name));

        // Toggling row 0 removes the starting token, so USDT moves up to home row 0.
        Flow.row(catalogue, 0).findViewById(R.id.setting_tog).performClick();
        until(() -> balances.getAdapter().getItemCount() == 1);
        assertEquals("USDT", text(Flow.row(balances, 0), R.id.name));
        // Lets the reload finish so that catalogue row 1 is USDT again before the last toggle,
        // which leaves the home list with 0 tokens.
        Flow.settle();
        Flow.row(catalogue, 1).findViewById(R.id.setting_tog).performClick();
        until(() -> balances.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aRefusedToggleClosesItsLoadingDialog() throws Exception {
        WalletFlow.login();
        WalletFlow.wallet(1, WalletFlow.KEY, 1, true);
        // Opened directly, with the address and type extras the home screen would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWalletActivity.class)
                .putExtra("AccountAddress", WalletFlow.ADDRESS).putExtra("type", 1);
        RecyclerView catalogue = Robolectric.buildActivity(AddWalletActivity.class, intent).setup().get().findViewById(R.id.rcyeos);
        Flow.row(catalogue, 0);
        // A token the server will reject, so the toggle below is refused.
        SharedPreferencesUtils.saveSp("TOKEN", "ended");
        // Rebinds the catalogue rows after the token change, before one of them is tapped.
        catalogue.getAdapter().notifyDataSetChanged();
        Flow.row(catalogue, 0).findViewById(R.id.setting_tog).performClick();
        Flow.settle();
        // The refusal must not leave the loading dialog on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
