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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreActivityTest {

    /** A keystore as other wallets write it (pbkdf2, 262144 rounds), password "testpassword1". */
    private static final String KEYSTORE = "{\"address\":\"2c7536e3605d9c16a7a3d7b1898e529396a65c23\",\"crypto\":{\"cipher\":"
            + "\"aes-128-ctr\",\"cipherparams\":{\"iv\":\"bc9f79c250f3b163e5a4515d48f19cba\"},\"ciphertext\":"
            + "\"c11f29758298574788d371799d5fca4b5a240b9960c469e0e534d6b2a8cd2532\",\"kdf\":\"pbkdf2\",\"kdfparams\":{\"c\":262144,"
            + "\"dklen\":32,\"prf\":\"hmac-sha256\",\"salt\":\"b5e64c48adbce28d7839db6e655ef85c34fb5ef586d26c1ecee9028a73637d22\"},"
            + "\"mac\":\"2631fd029484efc3d7817b1001d3dd3042a1ce937aa7916a47f605e27547fae7\"},"
            + "\"id\":\"4208bc1b-2a58-4d96-a020-ba8c9ac83b35\",\"version\":3}";

    @Before
    public void setUp() throws Exception {
        WalletFlow.login();
    }

    private KeyStoreActivity importWith(String password) throws Exception {
        click(Robolectric.buildActivity(ImportWalletActivity.class).setup().get(), R.id.keystore);
        KeyStoreActivity screen = next(KeyStoreActivity.class);
        type(screen, R.id.keystore, KEYSTORE);
        type(screen, R.id.ed_create_password, password);
        ((CheckBox) screen.findViewById(R.id.check_create)).setChecked(true);
        WalletFlow.nextTap();
        click(screen, R.id.import_wallet);
        return screen;
    }

    @Test
    public void importsTheKeystoresAccount() throws Exception {
        importWith("testpassword1");

        next(PublicChainListActivity.class);
        WalletEntity wallet = WalletFlow.wallets().get(0);
        assertEquals("0x2c7536e3605d9c16a7a3d7b1898e529396a65c23", wallet.getAccountAddress());
        assertEquals("0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318", wallet.getPrivatekey());
        assertEquals(KEYSTORE, wallet.getKeystore());
        assertEquals("testpassword1", wallet.getPwd());
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        KeyStoreActivity screen = importWith("wrongpassword");
        until(() -> screen.getString(R.string.msg_password_data_error).equals(Flow.toast()));
        assertTrue(WalletFlow.wallets().isEmpty());
    }
}
