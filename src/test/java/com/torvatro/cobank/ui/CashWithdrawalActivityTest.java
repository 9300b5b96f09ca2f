/*
 * Tests the withdrawal screen for coin 3 on an account funded with 100. Of the account's two local
 * wallets, choosing the one that is not backed up is refused and offers the backup. Choosing the
 * backed-up one fills in its address. Amounts that are too small or above the balance are refused;
 * a valid one shows what arrives after the fee, and the PIN completes the withdrawal. The second
 * test fails the withdrawal-terms request and expects the confirm to report an error. wallet
 * stores the local wallets the picker lists.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.tapRow;
import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvatro.cobank.AssetsFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CashWithdrawalActivityTest {

    @Test
    public void withdrawsToABackedUpWalletLessTheFee() throws Exception {
        Flow.server();
        String[] me = AssetsFlow.login();
        AssetsFlow.fund(me[1], 3, "100");
        // "0x" followed by 40 hex digits.
        String address = "0x" + "5a".repeat(20);
        wallet(me[1], "saved", address, true);
        wallet(me[1], "unsaved", "0x" + "6b".repeat(20), false);
        // as CoinDetailsActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashWithdrawalActivity.class)
                .putExtra("rleth", 3).putExtra("balance", "100.00");
        CashWithdrawalActivity screen = Robolectric.buildActivity(CashWithdrawalActivity.class, intent).setup().get();
        // The screen shows the server's "100", not the "100.00" passed as an extra.
        until(() -> "100".equals(((TextView) screen.findViewById(R.id.Rotatable)).getText().toString()));

        click(screen, R.id.selectaccount);
        RecyclerView wallets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        // Row 1 is the wallet that is not backed up, the second one inserted.
        tapRow(wallets, 1);
        assertEquals(screen.getString(R.string.backed_up_selected), Flow.toast());
        wallets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.backups).performClick();
        Flow.started(BackupsActivity.class);
        // Its backups button opens the backup screen and saves that wallet's id under WALLETID.
        assertEquals(WalletDao.getInstance().getAllWallet().get(1).getId() + "", Flow.pref("WALLETID"));
        // the unsaved wallet's row recycled for the saved one
        RecyclerView.ViewHolder recycled = wallets.findViewHolderForAdapterPosition(1);
        wallets.getAdapter().onBindViewHolder(recycled, 0);
        // Rebinding the row to the backed-up wallet must hide the backups button it showed for the
        // other wallet.
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.backups).getVisibility());
        tapRow(wallets, 0);
        // Picking row 0 puts the backed-up wallet's address into the selector.
        assertEquals(address, ((TextView) screen.findViewById(R.id.selectaccount)).getText().toString());

        type(screen, R.id.inputwallet, "5");
        click(screen, R.id.cofim);
        // 5 is refused with a toast.
        assertEquals(screen.getString(R.string.money_withdrawn_shoulds), Flow.toast());
        type(screen, R.id.inputwallet, "100.5");
        click(screen, R.id.cofim);
        // 100.5 is more than the balance of 100, so it is refused.
        assertEquals(screen.getString(R.string.Cash_withdrawal_should_not_be_greater), Flow.toast());

        type(screen, R.id.inputwallet, "50");
        click(screen, R.id.cofim);
        // For 50 the screen shows 49.0 arriving and a fee of 1, that is, 50 − 1.
        assertEquals(screen.getString(R.string.Actual_arrival) + "49.0" + screen.getString(R.string.Handling_fee) + "1",
                ((TextView) screen.findViewById(R.id.actual)).getText().toString());
        AssetsFlow.pin(screen, AssetsFlow.PIN);
        next(UploadSuccessActivity.class);
        // The server takes the whole 50, leaving 100 − 50 = 50.
        assertEquals("50", AssetsFlow.balance(me[1], 3));
    }

    @Test
    public void confirmWithoutTheWithdrawalTermsSaysSo() throws Exception {
        Flow.server();
        AssetsFlow.login();
        // The next call to the withdraw init path answers 500, so the screen never receives its
        // terms.
        Flow.failNext("/api/v2/asset/withdraw/init", 500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashWithdrawalActivity.class)
                .putExtra("rleth", 3).putExtra("balance", "100.00");
        CashWithdrawalActivity screen = Robolectric.buildActivity(CashWithdrawalActivity.class, intent).setup().get();
        // Lets the failed init finish before the amount is entered.
        Flow.settle();
        type(screen, R.id.inputwallet, "50");
        click(screen, R.id.cofim);
        assertEquals(screen.getString(R.string.please_error), Flow.toast());
    }

    /** A SINOC wallet of this account, as the local wallet screens keep it. */
    private static void wallet(String token, String name, String address, boolean backedUp) {
        // Type 0, linked to the account through its token, so the withdrawal screen lists it.
        WalletEntity wallet = new WalletEntity();
        wallet.setAccountName(name);
        wallet.setAccountAddress(address);
        wallet.setType(0);
        wallet.setToken(token);
        wallet.setIsBackup(backedUp);
        WalletDao.getInstance().insertOrReplaceData(wallet);
    }
}
