/*
 * Imports a fixed version-3 keystore JSON through ImportWalletActivity and KeyStoreActivity.
 * importWith taps the keystore row, pastes KEYSTORE, types the password, ticks the agreement box
 * and taps import. It returns the screen so a test can wait on its toast. With the right password,
 * the stored wallet has the keystore's address, the expected private key and the keystore text
 * unchanged. With a wrong password, the data-error toast appears and nothing is stored.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.wallet.work.WalletHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreActivityTest {

    /** A keystore as another wallet writes it (scrypt, geth's light parameters), password "testpassword1". */
    private static final String KEYSTORE = "{\"address\":\"2c7536e3605d9c16a7a3d7b1898e529396a65c23\",\"crypto\":{\"cipher\":"
            + "\"aes-128-ctr\",\"cipherparams\":{\"iv\":\"e32a8803902bfc815bb1f64cdb14b6fc\"},\"ciphertext\":"
            + "\"728cddeac6a2c0183d8c8f0792f25e8b16aa904ca0a08b80205c31b825a28058\",\"kdf\":\"scrypt\",\"kdfparams\":{\"dklen\":32,\"n\":4096,"
            + "\"p\":6,\"r\":8,\"salt\":\"f212388e01a5c333fb10080ce624c97d6a50f593c6c69e89b762652843509fcb\"},"
            + "\"mac\":\"f771a5a4c9413f134c1299b0bfdd47e3d30da53b16887d3870ae74f7c455ad61\"},"
            + "\"id\":\"03ea4857-0efd-48dc-a87e-9ad80adae9d2\",\"version\":3}";

    @Before
    public void setUp() throws Exception {
        WalletFlow.login();
    }

    private KeyStoreActivity importWith(String password) throws Exception {
        // The keystore row on ImportWalletActivity and the text field on KeyStoreActivity share
        // the id R.id.keystore.
        click(Robolectric.buildActivity(ImportWalletActivity.class).setup().get(), R.id.keystore);
        KeyStoreActivity screen = next(KeyStoreActivity.class);
        type(screen, R.id.keystore, KEYSTORE);
        type(screen, R.id.ed_create_password, password);
        ((CheckBox) screen.findViewById(R.id.check_create)).setChecked(true);
        Flow.freshTaps();
        click(screen, R.id.import_wallet);
        return screen;
    }

    @Test
    public void importsTheKeystoresAccount() throws Exception {
        importWith("testpassword1");

        next(PublicChainListActivity.class);
        WalletEntity wallet = WalletFlow.wallets().get(0);
        // The stored address gains the 0x prefix that the keystore's address field lacks.
        assertEquals("0x2c7536e3605d9c16a7a3d7b1898e529396a65c23", wallet.getAccountAddress());
        assertEquals("0x41722a621b64a7d76e3b1e1648d6c78fd7457b50260fd9d158f37c8ffd9ebfb4", wallet.getPrivatekey());
        // The stored keystore must equal the imported JSON exactly.
        assertEquals(KEYSTORE, wallet.getKeystore());
        assertTrue(WalletHelper.checkPwd("testpassword1", wallet.getPwd()));
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        KeyStoreActivity screen = importWith("wrongpassword");
        // The failure shows only as a toast, so the test polls for it and then checks that no
        // wallet was stored.
        until(() -> screen.getString(R.string.msg_password_data_error).equals(Flow.toast()));
        assertTrue(WalletFlow.wallets().isEmpty());
    }
}
