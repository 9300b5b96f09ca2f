/*
 * Imports a mnemonic through the SINOC path. It opens AddNewSinocWalletActivity with no extras and
 * takes its import row and then the mnemonic row of ImportWalletActivity. MnemonicWordActivity
 * then gets the phrase, matching passwords and a ticked agreement box. WalletFlow.PHRASE must
 * yield WalletFlow.ADDRESS and WalletFlow.KEY and be stored with type 0, marked backed up. Its
 * address must reach both the home intent and the AccountAddress pref. A phrase with a broken
 * checksum must end in the format toast with nothing stored.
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
public class MnemonicWordActivityTest {

    @Before
    public void setUp() throws Exception {
        WalletFlow.login();
    }

    private MnemonicWordActivity importWith(String phrase) throws Exception {
        // SinocFragment's add row opens the SINOC chooser with no extras.
        AddNewSinocWalletActivity chooser = Robolectric.buildActivity(AddNewSinocWalletActivity.class).setup().get();
        click(chooser, R.id.rlimportwallet);
        click(next(ImportWalletActivity.class), R.id.mnemonic);
        MnemonicWordActivity words = next(MnemonicWordActivity.class);
        type(words, R.id.et_mw_content, phrase);
        type(words, R.id.ed_create_password, "password1");
        type(words, R.id.ed_create_cofim_password, "password1");
        ((CheckBox) words.findViewById(R.id.check_create)).setChecked(true);
        Flow.freshTaps();
        click(words, R.id.btn_mw_import);
        // Returned so the refusal test can poll for the toast on this screen.
        return words;
    }

    @Test
    public void importsTheStandardAddressOfThePhrase() throws Exception {
        importWith(WalletFlow.PHRASE);

        PublicChainListActivity home = next(PublicChainListActivity.class);
        WalletEntity wallet = WalletFlow.wallets().get(0);
        assertEquals(WalletFlow.ADDRESS, wallet.getAccountAddress());
        assertEquals(WalletFlow.KEY, wallet.getPrivatekey());
        assertEquals(0, wallet.getType());
        // Unlike a freshly created wallet, an imported phrase is stored as already backed up.
        assertTrue(wallet.getIsBackup());
        assertTrue(WalletHelper.checkPwd("password1", wallet.getPwd()));
        assertEquals(WalletFlow.ADDRESS, home.getIntent().getStringExtra("AccountAddress"));
        assertEquals(WalletFlow.ADDRESS, Flow.pref("AccountAddress"));
    }

    @Test
    public void refusesAPhraseWithABadChecksum() throws Exception {
        // Swapping words leaves a phrase whose BIP39 checksum no longer matches; the refusal toast
        // is awaited and the store must stay empty.
        MnemonicWordActivity words = importWith(WalletFlow.PHRASE.replace("about", "abandon"));
        until(() -> words.getString(R.string.Misformat_of_mnemonic_words).equals(Flow.toast()));
        assertTrue(WalletFlow.wallets().isEmpty());
    }
}
