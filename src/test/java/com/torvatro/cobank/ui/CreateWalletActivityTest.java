/*
 * Drives wallet creation end to end under Robolectric. open() starts AddNewWalletActivity with
 * type 1, picks the ETH row and taps create to reach CreateWalletActivity. fill() types name,
 * password, confirmation and hint, ticks the agreement box and taps create. setUp logs in through
 * WalletFlow first, and the assertions expect no wallet stored beforehand. The success test checks
 * the stored WalletEntity and the home screen, and the refusal test checks the toasts and that
 * nothing was saved.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.wallet.work.WalletHelper;

import org.bitcoinj.crypto.MnemonicCode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreateWalletActivityTest {

    @Before
    public void setUp() throws Exception {
        WalletFlow.login();
    }

    private CreateWalletActivity open() {
        // UserFargment's SINOC row passes type 1; the user then picks ETH.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewWalletActivity.class).putExtra("type", 1);
        AddNewWalletActivity chooser = Robolectric.buildActivity(AddNewWalletActivity.class, intent).setup().get();
        // ETH is chosen before the create row, so the create tap leads to CreateWalletActivity for
        // that chain; the saved wallet is then expected with type 1.
        click(chooser, R.id.eth);
        click(chooser, R.id.rlcreatewallet);
        return next(CreateWalletActivity.class);
    }

    private void fill(CreateWalletActivity create, String pwd, String confirm) throws Exception {
        type(create, R.id.ed_create_phone, "Savings");
        type(create, R.id.ed_create_password, pwd);
        type(create, R.id.ed_create_cofim_password, confirm);
        type(create, R.id.ed_create_hint_password, "pet");
        ((CheckBox) create.findViewById(R.id.check_create)).setChecked(true);
        Flow.freshTaps();
        click(create, R.id.tx_create_wallet);
    }

    @Test
    public void createsAnEthWalletWithANewPhrase() throws Exception {
        CreateWalletActivity create = open();
        fill(create, "password1", "password1");

        PublicChainListActivity home = next(PublicChainListActivity.class);
        WalletEntity wallet = WalletFlow.wallets().get(0);
        assertEquals(1, WalletFlow.wallets().size());
        assertEquals("Savings", wallet.getAccountName());
        assertEquals(1, wallet.getType());
        assertFalse(wallet.getIsBackup());
        assertTrue(wallet.getIsCurrent());
        assertTrue(WalletHelper.checkPwd("password1", wallet.getPwd()));
        // check throws if a word is outside the BIP39 list or the checksum fails, so a malformed
        // phrase fails the test without an assert; the next line pins its length to 12 words.
        MnemonicCode.INSTANCE.check(Arrays.asList(wallet.getMnemonicCode().split(" ")));
        assertEquals(12, wallet.getMnemonicCode().split(" ").length);
        // Lowercase hex after 0x with exactly 40 digits, that is 20 bytes, and the same value must
        // be saved under the AccountAddress pref.
        assertTrue(wallet.getAccountAddress().matches("0x[0-9a-f]{40}"));
        assertEquals(wallet.getAccountAddress(), Flow.pref("AccountAddress"));
        assertEquals("Savings", ((TextView) home.findViewById(R.id.tv_titles)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.backups).getVisibility());
    }

    @Test
    public void refusesAShortOrUnequalPassword() throws Exception {
        CreateWalletActivity create = open();
        // Both fields hold the same pass1, so only its shortness can raise password_judge; the
        // second fill differs only in the confirmation, isolating password_comparison.
        fill(create, "pass1", "pass1");
        assertEquals(create.getString(R.string.password_judge), Flow.toast());
        fill(create, "password1", "password2");
        assertEquals(create.getString(R.string.password_comparison), Flow.toast());
        assertTrue(WalletFlow.wallets().isEmpty());
    }
}
