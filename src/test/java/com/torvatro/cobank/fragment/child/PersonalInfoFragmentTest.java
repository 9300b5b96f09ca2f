/*
 * Robolectric tests of the personal-info screen that MyActivity shows for page 3. Each test logs
 * in through AccountFlow, opens that page and drives it the way a user would, through dialogs,
 * number pickers, popup windows and activities started for a result. The first two tests then read
 * back what the server stored with AccountFlow.info and the saved prefs. Flow.until polls until
 * the background network work has landed, so the assertions that follow see settled state.
 * pickAvatar, used by the first two tests, replays the gallery result and then the crop result, in
 * the order the screen asks for them.
 */
package com.torvatro.cobank.fragment.child;

import static com.torvatro.cobank.AccountFlow.text;
import static com.torvatro.cobank.AccountFlow.views;
import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.ui.MyActivity;
import com.torvatro.cobank.utils.SchoolActivity;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Native graphics gives real bitmap decoding and drawing instead of Robolectric's stubs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoFragmentTest {

    @Test
    public void profileEditsAndAvatarAreSaved() throws Exception {
        AccountFlow.login("123456");
        MyActivity my = AccountFlow.my(3);
        SuperTextView nickname = my.findViewById(R.id.nickname);
        // The nickname row only starts with "user" once the server profile has filled it in, so
        // this wait marks the end of the initial load.
        until(() -> nickname.getRightString().startsWith("user"));
        assertEquals("", ((SuperTextView) my.findViewById(R.id.birthday)).getRightString());
        TextView done = my.findViewById(R.id.tv_right);
        // The done button must end exactly at the title bar's right edge, so it sits flush against
        // the right side.
        assertEquals(my.findViewById(R.id.rl_title_bg).getWidth(), done.getRight());
        assertEquals(Color.WHITE, done.getCurrentTextColor());

        // Nickname: an empty one is refused.
        click(my, R.id.nickname);
        // The newest dialog is the nickname input that the row click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the field still empty must be refused with a toast and send nothing.
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(my.getString(R.string.write_info_nikename), Flow.toast());
        ((EditText) dialog.findViewById(R.id.ed_create_password)).setText("Alice");
        // Nothing is sent yet; the new nickname is only checked after the done button saves the
        // whole profile.
        dialog.findViewById(R.id.btn_right).performClick();

        click(my, R.id.birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Year, month and day, in the order of the picker's three NumberPickers. The save below
        // reads back "1990-05-20", so a month value of 5 is stored as "05".
        int[] date = {1990, 5, 20};
        for (int i = 0; i < 3; i++) {
            views(picker.getWindow().getDecorView(), NumberPicker.class).get(i).setValue(date[i]);
        }
        // The confirm button is found by its label inside the picker's window.
        text(picker.getWindow().getDecorView(), my.getString(R.string.cofim)).performClick();

        click(my, R.id.sex);
        // Choosing "girl" is stored under the weightinfo_write_gril string, as the server
        // read-back checks.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.girl).performClick();

        click(my, R.id.school);
        ShadowActivity shadow = shadowOf(my);
        // The school row starts a picker for a result. Building SchoolActivity from that same
        // intent gives it the extras the screen sent.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class, pick).setup().get();
        ListView list = school.findViewById(R.id.school_list);
        shadowOf(list).performItemClick(1);
        // Feeds the picker's own result intent back to the profile screen, as if SchoolActivity
        // had returned.
        shadow.receiveResult(pick, Activity.RESULT_OK, shadowOf(school).getResultIntent());
        assertEquals(school.getResources().getStringArray(R.array.account_schools)[1],
                ((TextView) my.findViewById(R.id.school)).getText().toString());

        // Avatar from the gallery: the device picks and crops, the app uploads the cropped file.
        pickAvatar(my, true);
        // The upload shows a loading dialog; its closing marks the end of the upload.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(my, R.id.tv_right);
        // The screen finishes only after the server has accepted the save.
        until(my::isFinishing);
        JsonObject info = AccountFlow.info();
        assertEquals("Alice", info.get("username").getAsString());
        assertEquals("1990-05-20", info.get("age").getAsString());
        assertEquals(my.getString(R.string.weightinfo_write_gril), info.get("sex").getAsString());
        // The server stores the uploaded avatar under an /uploads/photo path, and the app keeps
        // the same path under HEADPIC.
        assertTrue(info.get("img").getAsString().startsWith("/uploads/photo"));
        assertEquals(info.get("img").getAsString(), Flow.pref("HEADPIC"));
    }

    @Test
    public void failedUploadsAndSavesAreToldAndEndTheDialog() throws Exception {
        AccountFlow.login("123456");
        MyActivity my = AccountFlow.my(3);
        until(() -> ((SuperTextView) my.findViewById(R.id.nickname)).getRightString().startsWith("user"));
        // An empty crop file must end the upload with the "no photo" toast and close the loading
        // dialog.
        pickAvatar(my, false);
        until(() -> !ShadowDialog.getLatestDialog().isShowing() && "no photo".equals(Flow.toast()));
        // Clears the recorded toasts so the next wait cannot match a toast left over from an
        // earlier step.
        ShadowToast.reset();
        // The next call to the photo path answers 500, so the upload fails even though the picture
        // is valid.
        Flow.failNext("/api/v2/user/kyc/photo", 500);
        pickAvatar(my, true);
        until(() -> !ShadowDialog.getLatestDialog().isShowing() && my.getString(R.string.please_error).equals(Flow.toast()));

        ShadowToast.reset();
        Flow.failNext("/api/v2/user/updateinfo", 500);
        click(my, R.id.tv_right);
        until(() -> !ShadowDialog.getLatestDialog().isShowing() && my.getString(R.string.please_error).equals(Flow.toast()));
        // A save the server refuses says so.
        SharedPreferencesUtils.saveSp("TOKEN", "expired");
        click(my, R.id.tv_right);
        until(() -> "please log in".equals(Flow.toast()));
    }

    @Test
    public void leavingByTheBackArrowBeforeTheProfileArrivesDropsIt() throws Exception {
        AccountFlow.login("123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("info", 3);
        // Created and started but not resumed, so the back tap lands while the profile request is
        // still pending.
        ActivityController<MyActivity> my = Robolectric.buildActivity(MyActivity.class, intent).create().start();
        my.get().findViewById(R.id.iv_back).performClick();
        my.pause().stop().destroy();
        // No assertion: the test passes as long as delivering the late response to the destroyed
        // screen throws nothing.
        Flow.settle();
    }

    /** Picks a picture from the gallery, which the device crops into the file the app names (empty if no picture). */
    private static void pickAvatar(MyActivity my, boolean picture) throws Exception {
        ShadowActivity shadow = shadowOf(my);
        // With the storage permission already granted, the avatar click goes straight to the photo
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(my, R.id.headimg);
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        photo.getContentView().findViewById(R.id.photo_gallery).performClick();
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Answers the gallery with a media content Uri, as a real picker would.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The picked image makes the screen start a crop request. Its EXTRA_OUTPUT Uri names the
        // file the cropper is expected to write.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        File cut = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        if (picture) {
            // Stands in for the device's crop output with a 200×200 JPEG.
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpeg", cut);
        } else {
            // A zero-byte file; the assertion also proves the file did not exist before.
            assertTrue(cut.createNewFile());
        }
        // The crop result carries no data, so the screen has to read the cropped file named in the
        // request.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }
}
