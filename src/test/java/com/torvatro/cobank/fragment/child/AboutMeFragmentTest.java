/*
 * Opens the about page, MyActivity with info 5, for a logged-in user. It checks the current
 * version and the fetched text, offers the newer version with its change log, downloads the
 * package to external storage and opens the user protocol. A second test destroys the page before
 * its text arrives and settles, passing only if no late answer throws.
 */
package com.torvatro.cobank.fragment.child;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.ui.AgentWebActivity;
import com.torvatro.cobank.ui.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AboutMeFragmentTest {

    @Test
    public void newVersionShowsTheLogAndDownloadsTheApk() throws Exception {
        AccountFlow.login("123456");
        MyActivity about = AccountFlow.my(5);
        // The current version label is the string resource followed by "1.0.0".
        assertEquals(about.getString(R.string.currentversion) + "1.0.0",
                ((TextView) about.findViewById(R.id.currentversion)).getText().toString());
        until(() -> ((TextView) about.findViewById(R.id.content)).getText().toString().contains("CoBank"));

        // Both storage permissions are granted first, so the update tap goes on to download
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(about, R.id.newversion);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增邀请统计\n2. 修复已知问题", ((TextView) offer.findViewById(R.id.update_content)).getText().toString());
        offer.findViewById(R.id.tv_update).performClick();

        File apk = new File(Environment.getExternalStorageDirectory(), "apk_2.0.0.apk");
        // The download is taken as done once the file is 256 * 1024 = 262144 bytes long and the
        // latest dialog is no longer showing.
        until(() -> apk.length() == 256 * 1024 && !ShadowDialog.getLatestDialog().isShowing());

        click(about, R.id.Userprotocol);
        assertEquals("protocol", next(AgentWebActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void leavingBeforeTheTextArrivesDropsIt() throws Exception {
        AccountFlow.login(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("info", 5);
        // The page is destroyed right after it starts, before its text can arrive. Settling then
        // runs that answer against the destroyed page.
        Robolectric.buildActivity(MyActivity.class, intent).create().start().pause().stop().destroy();
        Flow.settle();
    }
}
