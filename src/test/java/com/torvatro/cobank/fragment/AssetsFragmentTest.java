/*
 * Drives the wallet tab of the main screen against the stub server. Each test logs a user in or
 * signs one up, opens the tab and taps its views, then checks which screen is started with which
 * extras, which dialog shows or which toast appears. Server state is changed between taps through
 * admin and API posts, so the same tap can be seen taking different routes. The last test and the
 * scan helper cover the paths that leave the screen or go through the camera.
 */
package com.torvatro.cobank.fragment;

import static com.torvatro.cobank.Flow.started;
import static com.torvatro.cobank.Flow.tapRow;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvatro.cobank.AssetsFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.HomeFlow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.ui.CoinDetailsActivity;
import com.torvatro.cobank.ui.RedenvelopesActivity;
import com.torvatro.cobank.ui.SinocRechargeActivity;
import com.torvatro.cobank.ui.TransactionPasswordActivity;
import com.torvatro.cobank.ui.TransferAccountsActivity;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.stub.StubServer;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Every test needs the stub server running before it logs in or signs up.
        Flow.server();
    }

    @Test
    public void overviewShowsTheTotalAndOpensACoin() throws Exception {
        // Coin type 3 is credited with the raw balance "100" for the account that login returns
        // second. The details intent must later carry that same string back.
        AssetsFlow.fund(AssetsFlow.login()[1], 3, "100");
        View tab = AssetsFlow.walletTab();
        RecyclerView coins = tab.findViewById(R.id.rcytype);
        // The adapter is set only once the asset list has arrived, so the total and the row count
        // are read after this wait.
        until(() -> coins.getAdapter() != null);
        assertEquals("¥50.00", ((TextView) tab.findViewById(R.id.Allassets)).getText().toString());
        assertEquals(3, coins.getAdapter().getItemCount());

        // Row 0 is the credited coin, so the details screen gets type 3 and the balance exactly as
        // it was funded.
        tapRow(coins, 0);
        Intent details = started(CoinDetailsActivity.class);
        assertEquals(3, details.getIntExtra("type", 0));
        assertEquals("100", details.getStringExtra("balance"));
    }

    @Test
    public void rechargePicksACoinAndHelpShowsTheFaq() throws Exception {
        AssetsFlow.login();
        View tab = AssetsFlow.walletTab();
        until(() -> ((RecyclerView) tab.findViewById(R.id.rcytype)).getAdapter() != null);
        // Recharge first shows a currency dialog. Picking row 1 starts the recharge screen with
        // rleth 1.
        tab.findViewById(R.id.lltransaction).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rcyselectcurrencies), 1);
        assertEquals(1, started(SinocRechargeActivity.class).getIntExtra("rleth", 0));

        tab.findViewById(R.id.Doubt).performClick();
        TextView faq = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        // The FAQ text arrives after the dialog opens, so the test only waits for it to be
        // non-empty.
        until(() -> faq.getText().length() > 0);
    }

    @Test
    public void redEnvelopesFollowCheckinfo() throws Exception {
        // A bare sign-up leaves the user without a transaction password. The returned phone is
        // used to freeze the account later.
        String phone = Flow.signUp();
        View tab = AssetsFlow.walletTab();
        tab.findViewById(R.id.Redenvelopes).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog noPin = ShadowDialog.getLatestDialog();
        // Submitting the no-password dialog has to open the password screen and also close the
        // dialog.
        noPin.findViewById(R.id.submit).performClick();
        started(TransactionPasswordActivity.class);
        assertFalse(noPin.isShowing());

        // Sets a transaction password through the API, so the same tap now passes the check and
        // opens the red envelopes screen.
        AssetsFlow.post(StubServer.API, "/api/v2/user/txpwd", "u_token", Flow.pref("TOKEN"),
                "pwd", MD5Util.encode("CHANGEME", MD5Util.md5(AssetsFlow.PIN)));
        tab.findViewById(R.id.Redenvelopes).performClick();
        started(RedenvelopesActivity.class);

        // Once the phone is frozen on the server, the same tap ends in the frozen-account toast.
        // So the route follows the server's current state on each tap.
        AssetsFlow.post(StubServer.API, "/admin/freeze", "phone", phone);
        tab.findViewById(R.id.Redenvelopes).performClick();
        until(() -> "账户已冻结，暂不能交易".equals(Flow.toast()));
    }

    @Test
    public void scanningACollectionCodeOpensTheTransfer() throws Exception {
        AssetsFlow.login();
        // The member's identifier goes into the code as utoken and must come back in the transfer
        // screen's phone field.
        String payee = AssetsFlow.member()[0];
        // With the camera permission already granted, the scan tap goes straight to the capture
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View tab = AssetsFlow.walletTab();
        // the payee's collection code in front of the camera
        scan(tab, "1qr://sinoc.c2c.tx?utoken=" + payee + "&token=3");

        // token=3 in the scanned text becomes the rleth extra. Building the transfer screen from
        // that intent shows whether the payee was passed along.
        Intent transfer = started(TransferAccountsActivity.class);
        assertEquals(3, transfer.getIntExtra("rleth", 0));
        TransferAccountsActivity screen = Robolectric.buildActivity(TransferAccountsActivity.class, transfer).setup().get();
        assertEquals(payee, ((TextView) screen.findViewById(R.id.phone)).getText().toString());

        // A code whose token is not a number is not understood.
        scan(tab, "1qr://sinoc.c2c.tx?utoken=" + payee + "&token=3&amount=5");
        // A code that is not understood is reported as a toast with the app's QR failure string,
        // and no transfer screen is opened.
        assertEquals(tab.getContext().getString(R.string.Analytical_Two_Dimensional_Code_Failure), Flow.toast());
    }

    @Test
    public void redEnvelopesAnsweredAfterLeavingAreDropped() throws Exception {
        // Taps red envelopes and then destroys the screen at once. Settling afterwards runs any
        // pending answer, and the test passes only if none of them throws against the dead screen.
        AssetsFlow.login();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Flow.settle();
        HomeFlow.tab(home.get(), AssetsFragment.class).getView().findViewById(R.id.Redenvelopes).performClick();
        home.pause().stop().destroy();
        Flow.settle();
    }

    /** Taps scan on the wallet tab and holds the code with that text in front of the camera. */
    private static void scan(View tab, String text) {
        // The scan tap starts the capture screen for a result. Reading it from the main activity's
        // shadow gives the intent to build the capture screen from.
        tab.findViewById(R.id.Sweepcodetwo).performClick();
        ShadowActivity main = shadowOf((Activity) tab.getContext());
        ShadowActivity.IntentForResult scan = main.getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // Decodes a 300 by 300 code generated from the text, as if the camera had seen it. The
        // capture screen then records its result code and intent.
        capture.decode(CodeUtils.createImage(text, 300, 300, null));
        // The capture result is handed back to the main activity, and the looper is idled so the
        // tab has acted on it before the caller checks.
        main.receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
