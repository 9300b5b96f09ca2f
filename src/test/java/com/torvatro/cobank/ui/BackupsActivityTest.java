/*
 * Walks the mnemonic backup that starts from the wallet home. The flow goes through the backup
 * intro, the phrase display and then the check screen, where the phrase's words must be tapped
 * back in order from shuffled tiles. The wallet's backup flag stays false after a refused confirm
 * and turns true only once the whole phrase is confirmed. pick finds a tile by the word it shows.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.WalletFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackupsActivityTest {

    /** Taps the shuffled tile that shows the word. */
    private static void pick(RecyclerView tiles, String word) {
        // The loop has no upper bound and stops only when a tile shows the word, so the word has
        // to be among the tiles.
        for (int i = 0; ; i++) {
            View tile = Flow.row(tiles, i);
            if (text(tile, R.id.mnemonic).equals(word)) {
                tile.performClick();
                return;
            }
        }
    }

    @Test
    public void theRightOrderMarksTheWalletBackedUp() throws Exception {
        WalletFlow.login();
        // The wallet starts as not backed up, so the home screen offers the backups entry.
        PublicChainListActivity home = WalletFlow.home(WalletFlow.wallet(1, WalletFlow.KEY, 1, false));
        click(home, R.id.backups);
        // One equality covers four prefs; if any of them holds text, the joined string is no
        // longer "".
        assertEquals("", Flow.pref("PASSWORD") + Flow.pref("Auxiliary") + Flow.pref("KEYSWEI") + Flow.pref("KeyStore"));
        click(next(BackupsActivity.class), R.id.tx_backups);
        BackupsMnemonicActivity shown = next(BackupsMnemonicActivity.class);
        assertEquals(WalletFlow.PHRASE, text(shown, R.id.back_mnemonic));
        click(shown, R.id.next);

        BackupsMnemonicTwoActivity check = next(BackupsMnemonicTwoActivity.class);
        RecyclerView tiles = check.findViewById(R.id.rcy_mnemonic2);
        pick(tiles, "about");
        // Confirming with only one word chosen must be refused, and the wallet must stay not
        // backed up.
        click(check, R.id.tx_cofim);
        assertEquals(check.getString(R.string.beifen_mnemonic), Flow.toast());
        assertFalse(WalletFlow.wallets().get(0).getIsBackup());
        // Tapping the chosen tile in the upper list takes it back out, so the full phrase can be
        // picked from the start.
        Flow.row(check.findViewById(R.id.rcy_mnemonic1), 0).performClick();

        for (String word : WalletFlow.PHRASE.split(" ")) {
            pick(tiles, word);
        }
        click(check, R.id.tx_cofim);
        // Accepts the confirmation dialog that appears after a correct order.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        PublicChainListActivity backedUp = next(PublicChainListActivity.class);
        assertEquals(View.GONE, backedUp.findViewById(R.id.backups).getVisibility());
        // The reopened home screen carries the wallet's id 1, and its backups entry is gone.
        assertEquals(1L, backedUp.getIntent().getLongExtra("id", 0));
        assertTrue(WalletFlow.wallets().get(0).getIsBackup());
        // Finishing the backup updates the existing wallet and adds no second one.
        assertEquals(1, WalletFlow.wallets().size());
    }
}
