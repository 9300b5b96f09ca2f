/*
 * Covers ManagementWalletActivity for one stored wallet. setUp logs in and opens the home screen
 * for a wallet built from WalletFlow.KEY. manage() taps the wallet row there, and confirm() taps a
 * row, types into the field of the dialog it opens and presses btn_right. The tests rename the
 * wallet and see the home title follow, and they export the private key and the keystore behind a
 * password. They also check that a key keeps its leading zeros, and they change the password and
 * then delete the wallet. Each wrong password is answered with a toast.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static com.torvatro.cobank.WalletFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.WalletFlow;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.wallet.work.WalletHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ManagementWalletActivityTest {

    /**
     * Kept so tests can check its title after a rename and that it finishes once the wallet is
     * deleted.
     */
    private PublicChainListActivity home;

    @Before
    public void setUp() throws Exception {
        WalletFlow.login();
        home = WalletFlow.home(WalletFlow.wallet(1, WalletFlow.KEY, 1, true));
    }

    private ManagementWalletActivity manage() {
        click(home, R.id.llwallet);
        return next(ManagementWalletActivity.class);
    }

    /** Opens the item's dialog, types into its field and confirms. */
    private static Dialog confirm(ManagementWalletActivity manage, int item, int field, String text) {
        click(manage, item);
        // The latest dialog is the one the click just opened, as long as no other dialog appeared
        // since.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(R.id.btn_right).performClick();
        return dialog;
    }

    @Test
    public void renamesAndExportsTheKeyAndKeystore() throws Exception {
        confirm(manage(), R.id.walletname, R.id.walletname, "Main");
        assertEquals("Main", WalletFlow.wallets().get(0).getAccountName());
        assertEquals("Main", text(home, R.id.tv_titles));

        ManagementWalletActivity manage = manage();
        confirm(manage, R.id.privatekey, R.id.ed_create_password, "wrong");
        assertEquals(manage.getString(R.string.password_eorr), Flow.toast());
        // After the refusal, the retry types into whichever dialog is latest, which the test
        // expects still to hold the password field.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.ed_create_password)).setText("password1");
        password.findViewById(R.id.btn_right).performClick();
        // The key dialog appears only after the password is accepted, so the test waits until the
        // latest dialog has a copykey button.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.copykey) != null);
        assertEquals(WalletFlow.KEY, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.privatekey));

        confirm(manage, R.id.keystore, R.id.ed_create_password, "password1");
        ImportKeyStoreActivity export = next(ImportKeyStoreActivity.class);
        String keystore = WalletFlow.wallets().get(0).getKeystore();
        assertEquals(keystore, text(export, R.id.edkeystore));
        click(export, R.id.display);
        // The display tap renders the keystore as a QR image, which is decoded to confirm it
        // carries the same text.
        assertEquals(keystore, WalletFlow.qr(export.findViewById(R.id.zixingcode)));
    }

    /** A key whose first hex digits are 0 is shown and copied with all its 64 digits. */
    @Test
    public void exportedKeyKeepsItsLeadingZero() {
        // 64 hex digits whose first two are 0; passing through a number would leave only 62
        // digits, which the assert would catch.
        String key = "0x0063aa61b2c3d4e5f60718293a4b5c6d7e8f90112233445566778899aabbccdd";
        // The home field is replaced, so manage() opens management from the screen for this key's
        // wallet.
        home = WalletFlow.home(WalletFlow.wallet(2, key, 1, true));
        confirm(manage(), R.id.privatekey, R.id.ed_create_password, "password1");
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.copykey) != null);
        assertEquals(key, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.privatekey));
    }

    @Test
    public void changesThePasswordThenDeletes() throws Exception {
        click(manage(), R.id.Change_Password);
        UpdatePwdActivity update = next(UpdatePwdActivity.class);
        type(update, R.id.pwd, "wrong");
        type(update, R.id.new_pwd, "password2");
        type(update, R.id.cofim_pwd, "password2");
        click(update, R.id.accomplish);
        // The refused fields keep their values, so only pwd is retyped before the second tap.
        assertEquals(update.getString(R.string.msg_tip_mate_password_errors), Flow.toast());
        type(update, R.id.pwd, "password1");
        click(update, R.id.accomplish);

        WalletEntity wallet = WalletFlow.wallets().get(0);
        assertTrue(WalletHelper.checkPwd("password2", wallet.getPwd()));
        // Besides the new password hash, the stored keystore must decrypt with password2 to the
        // same address.
        assertEquals(WalletFlow.ADDRESS, WalletHelper.getInstance(update).loadCredentialsByKeyStore("password2", wallet.getKeystore()).getAddress());
        ManagementWalletActivity manage = next(ManagementWalletActivity.class);
        confirm(manage, R.id.deletewallet, R.id.ed_create_password, "password1");
        assertEquals(manage.getString(R.string.password_eorr), Flow.toast());
        // The dialog refused for the old password is dismissed, so the next confirm finds the
        // fresh delete dialog as the latest.
        ShadowDialog.getLatestDialog().dismiss();
        confirm(manage, R.id.deletewallet, R.id.ed_create_password, "password2");
        assertTrue(WalletFlow.wallets().isEmpty());
        assertTrue(home.isFinishing());
    }
}
