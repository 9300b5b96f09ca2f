/*
 * Tests the user tab, the last page of the main screen. It checks the header, the screen and
 * extras each row opens, and how the KYC row routes by the state the stub server holds. Server
 * state is changed through AccountFlow's admin and API calls between taps. userTab opens the tab,
 * waits for the header name and empties the queue of started screens. That way each later started
 * check sees only the screen the last tap opened. The profile test edits the name on the profile
 * screen and checks that both the server and the header follow.
 */
package com.torvatro.cobank.fragment;

import static com.torvatro.cobank.Flow.started;
import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.ui.AddNewWalletActivity;
import com.torvatro.cobank.ui.AgentFeedBackActivity;
import com.torvatro.cobank.ui.AgentWebActivity;
import com.torvatro.cobank.ui.ChangePasswordActivity;
import com.torvatro.cobank.ui.FaceRecognitionActivity;
import com.torvatro.cobank.ui.InviteCodeActivity;
import com.torvatro.cobank.ui.KycResultActivity;
import com.torvatro.cobank.ui.MyActivity;
import com.torvatro.cobank.ui.SystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserFargmentTest {

    /** The main screen on its last tab, the user tab, once the header has loaded. */
    private static MainActivity userTab() {
        // Builds a fresh main screen and opens it on its user tab.
        return userTab(Robolectric.buildActivity(MainActivity.class));
    }

    private static MainActivity userTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The user tab is the last page, at index count minus one.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TextView name = main.findViewById(R.id.info_nikename);
        until(() -> name.getText().length() > 0);
        // Drains every screen already queued by other tabs, so they are not mistaken for what the
        // next tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the other tabs opened on their own
        }
        return main;
    }

    @Test
    public void headerShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        AccountFlow.login("123456");
        MainActivity main = userTab();
        assertEquals(AccountFlow.info().get("username").getAsString(), ((TextView) main.findViewById(R.id.info_nikename)).getText().toString());
        // The icon at the right of the header must have been created from the unreadclock image.
        assertEquals(R.mipmap.unreadclock, shadowOf(main.findViewById(R.id.iv_right).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlwallet).getVisibility());

        click(main, R.id.iv_right);
        started(SystemActivity.class);
        click(main, R.id.setting);
        // Setting, edit and about all open MyActivity; only the info extra tells them apart: 4, 3
        // and 5.
        assertEquals(4, started(MyActivity.class).getIntExtra("info", 0));
        click(main, R.id.edit);
        assertEquals(3, started(MyActivity.class).getIntExtra("info", 0));
        click(main, R.id.about_me);
        assertEquals(5, started(MyActivity.class).getIntExtra("info", 0));
        click(main, R.id.invite_code);
        started(InviteCodeActivity.class);
        click(main, R.id.Contacts);
        started(ChangePasswordActivity.class);
        click(main, R.id.usersmanual);
        assertEquals("feedback", started(AgentFeedBackActivity.class).getStringExtra("type"));
        click(main, R.id.Helpcenter);
        assertEquals("Helpcenter", started(AgentWebActivity.class).getStringExtra("type"));
        click(main, R.id.eth);
        assertEquals(2, started(AddNewWalletActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void kycRowRoutesByTheKycState() throws Exception {
        String phone = AccountFlow.login("123456");
        MainActivity main = userTab();
        // With no KYC yet, the row opens face recognition with KYCTYPE 1.
        click(main, R.id.kyc);
        assertEquals(1, started(FaceRecognitionActivity.class).getIntExtra("KYCTYPE", 0));
        AccountFlow.admin("kyc", "phone=" + phone + "&state=2&msg=" + AccountFlow.enc("照片模糊"));
        // After state 2 with a message, the first tap shows the result screen with that message.
        // The next tap opens face recognition again, now with KYCTYPE 2.
        click(main, R.id.kyc);
        assertEquals("照片模糊", started(KycResultActivity.class).getStringExtra("errorcontent"));
        click(main, R.id.kyc);
        assertEquals(2, started(FaceRecognitionActivity.class).getIntExtra("KYCTYPE", 0));
        AccountFlow.admin("kyc", "phone=" + phone + "&state=4");
        // States 4 and 1 each open the result screen with the state as KYCTYPE.
        click(main, R.id.kyc);
        assertEquals(4, started(KycResultActivity.class).getIntExtra("KYCTYPE", 0));
        AccountFlow.admin("kyc", "phone=" + phone + "&state=1");
        click(main, R.id.kyc);
        assertEquals(1, started(KycResultActivity.class).getIntExtra("KYCTYPE", 0));
    }

    @Test
    public void failedKycTapIsToldAndAnswersAfterLeavingAreDropped() throws Exception {
        AccountFlow.login("123456");
        // A username is saved first, so the header has a name for userTab to wait on.
        AccountFlow.post("user/updateinfo", "u_token=" + Flow.pref("TOKEN") + "&username=Bob&img=" + AccountFlow.enc("/uploads/photo?id=1"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = userTab(controller);
        // Failing the user info call makes the KYC tap show the please_error toast. So this tap
        // goes through that call.
        Flow.failNext("/api/v2/user/infos", 500);
        click(main, R.id.kyc);
        until(() -> main.getString(R.string.please_error).equals(Flow.toast()));

        // Two taps, one failing, and a header reload are answered once the user has left.
        Flow.failNext("/api/v2/user/infos", 500);
        main.findViewById(R.id.kyc).performClick();
        main.findViewById(R.id.kyc).performClick();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Leaving the user tab and coming back, without animation, makes the header load again
        // while two taps are still pending. Then the screen is destroyed and settled, and no late
        // answer may throw.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        controller.pause().stop().destroy();
        Flow.settle();
    }

    /** A profile saved without a new picture keeps the avatar; the header takes the new name. */
    @Test
    public void profileSaveKeepsTheAvatarAndTheHeaderFollows() throws Exception {
        AccountFlow.login("123456");
        // Stores a name and picture with empty age and sex, so the profile opens with "Bob" and a
        // known avatar path.
        AccountFlow.post("user/updateinfo", "u_token=" + Flow.pref("TOKEN") + "&username=Bob&img=" + AccountFlow.enc("/uploads/photo?id=1") + "&age=&sex=");
        MainActivity main = userTab();
        click(main, R.id.edit);
        // The profile screen is built from the intent the edit row started, so it gets the same
        // extras.
        MyActivity profile = Robolectric.buildActivity(MyActivity.class, started(MyActivity.class)).setup().get();
        SuperTextView nickname = profile.findViewById(R.id.nickname);
        until(() -> "Bob".equals(nickname.getRightString()));
        click(profile, R.id.nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_create_password)).setText("Carol");
        dialog.findViewById(R.id.btn_right).performClick();
        click(profile, R.id.tv_right);
        until(profile::isFinishing);

        // The avatar path on the server stays as it was, and the still-open header shows the new
        // name.
        assertEquals("/uploads/photo?id=1", AccountFlow.info().get("img").getAsString());
        assertEquals("Carol", ((TextView) main.findViewById(R.id.info_nikename)).getText().toString());
    }
}
