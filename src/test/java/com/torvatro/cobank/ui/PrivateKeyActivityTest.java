/*
 * Drives the private-key import from start to finish under Robolectric. It goes from the
 * add-wallet chooser through the import menu to the private-key screen, fills in the key, two
 * matching passwords and the agreement box, then taps import. Once the chain list opens, it reads
 * the first stored wallet and checks its address, type, empty mnemonic and password hash. It also
 * checks that the wallet's keystore decrypts with the new password to the same account.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.wallet.work.WalletHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivateKeyActivityTest {

    @Test
    public void importsAKeyWithAKeystoreUnderTheNewPassword() throws Exception {
        WalletFlow.login();
        AddNewEthWalletActivity chooser = Robolectric.buildActivity(AddNewEthWalletActivity.class).setup().get();
        click(chooser, R.id.rlimportwallet);
        // Each next call picks up the screen that the preceding tap opened, so the taps must run
        // in exactly this order.
        click(next(ImportWalletActivity.class), R.id.privatekey);
        PrivateKeyActivity screen = next(PrivateKeyActivity.class);
        type(screen, R.id.privatekey, "0x0000000000000000000000000000000000000000000000000000000000000001");
        type(screen, R.id.ed_create_password, "password1");
        type(screen, R.id.ed_create_cofim_password, "password1");
        ((CheckBox) screen.findViewById(R.id.check_create)).setChecked(true);
        Flow.freshTaps();
        click(screen, R.id.btm_import);

        next(PublicChainListActivity.class);
        // The first stored wallet is read, so every check below holds only if the imported wallet
        // sits at index 0.
        WalletEntity wallet = WalletFlow.wallets().get(0);
        assertEquals("0x7e5f4552091a69125d5dfcb7b8c2659029395bdf", wallet.getAccountAddress());
        assertEquals(1, wallet.getType());
        assertEquals("", wallet.getMnemonicCode());
        // The stored pwd goes through checkPwd rather than an equality test, so the test does not
        // depend on how the password is encoded.
        assertTrue(WalletHelper.checkPwd("password1", wallet.getPwd()));
        // The stored keystore opens with the new password and holds the same account.
        assertEquals(wallet.getAccountAddress(),
                WalletHelper.getInstance(screen).loadCredentialsByKeyStore("password1", wallet.getKeystore()).getAddress());
    }
}
