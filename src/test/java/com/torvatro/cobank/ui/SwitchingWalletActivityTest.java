/*
 * Creates three wallets through WalletFlow.wallet and opens the switcher from the home screen of
 * the third. It checks that the first list shows the home wallet's address. It then moves to the
 * sinoc tab and checks that a reused row hides its backup marker. Finally it switches to the sinoc
 * wallet, which becomes the current account.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.WalletFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchingWalletActivityTest {

    private static final String KEY_ONE = "0x0000000000000000000000000000000000000000000000000000000000000001";

    @Test
    public void switchesToTheSinocWallet() throws Exception {
        WalletFlow.login();
        WalletFlow.wallet(1, KEY_ONE, 0, true);
        // This wallet is created with false as its last argument, unlike the other two.
        WalletFlow.wallet(3, "0x" + "03".repeat(32), 0, false);
        PublicChainListActivity home = WalletFlow.home(WalletFlow.wallet(2, WalletFlow.KEY, 1, true));
        click(home, R.id.more);

        SwitchingWalletActivity switching = next(SwitchingWalletActivity.class);
        View eth = Flow.row(switching.findViewById(R.id.rcysinoc), 0);
        assertEquals(WalletFlow.ADDRESS, text(eth, R.id.walletaddress));
        click(switching, R.id.sinoc);
        View sinoc = Flow.row(switching.getSupportFragmentManager()
                .findFragmentByTag("com.torvatro.cobank.fragment.child.SinocFragment").getView().findViewById(R.id.rcysinoc), 0);
        RecyclerView sinocs = (RecyclerView) sinoc.getParent();
        // the unsaved wallet's row recycled for the saved one
        RecyclerView.ViewHolder recycled = sinocs.findViewHolderForAdapterPosition(1);
        // Binding position 0's data into position 1's holder checks that binding sets the backup
        // marker afresh rather than keeping the old row's state.
        sinocs.getAdapter().onBindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.backups).getVisibility());
        sinoc.performClick();

        PublicChainListActivity other = next(PublicChainListActivity.class);
        assertEquals("Wallet1", text(other, R.id.tv_titles));
        // The switch stores the chosen wallet's address under the AccountAddress preference; it is
        // the KEY_ONE address, the same one the import test expects.
        assertEquals("0x7e5f4552091a69125d5dfcb7b8c2659029395bdf", Flow.pref("AccountAddress"));
        assertTrue(switching.isFinishing());
    }
}
