package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static com.torvatro.cobank.WalletFlow.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddWalletActivityTest {

    @Test
    public void addsAndRemovesTokensOfTheWallet() throws Exception {
        WalletFlow.login();
        PublicChainListActivity home = WalletFlow.home(WalletFlow.wallet(1, WalletFlow.KEY, 1, true));
        RecyclerView balances = home.findViewById(R.id.rcypublic);
        Flow.row(balances, 0);
        click(home, R.id.addwallet);

        AddWalletActivity add = next(AddWalletActivity.class);
        RecyclerView catalogue = add.findViewById(R.id.rcyeos);
        View usdt = Flow.row(catalogue, 1);
        assertEquals("USDT", text(usdt, R.id.walletname));
        usdt.findViewById(R.id.setting_tog).performClick();
        until(() -> balances.getAdapter().getItemCount() == 2);
        assertEquals("USDT", text(Flow.row(balances, 1), R.id.name));

        Flow.row(catalogue, 0).findViewById(R.id.setting_tog).performClick();
        until(() -> balances.getAdapter().getItemCount() == 1);
        assertEquals("USDT", text(Flow.row(balances, 0), R.id.name));
    }
}
