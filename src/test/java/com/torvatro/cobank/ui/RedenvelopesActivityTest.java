/*
 * Exercises the in-app web pages and the JavaScript bridges they register as android. The red
 * envelope page is checked for its token-bearing URL, its link routing, and a WeChat share that
 * depends on WeChat being installed. It is also checked for a screenshot share that calls back
 * into the page, a partner app link, and its records page. A second test checks that the game page
 * and the invitation page finish their activity when their bridge is told back. setUp starts the
 * server, logs in and saves the language suffix the page URLs use.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.HomeFlow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.exception.WebViewGameInterface;
import com.torvatro.cobank.exception.WebViewInterface;
import com.torvatro.cobank.exception.WebViewInviteCodeInterface;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedenvelopesActivityTest {

    private String token;

    @Before
    public void setUp() throws Exception {
        Flow.server();
        token = HomeFlow.login();
        // The red envelope and rule URLs checked below end in plain .html, matching this suffix.
        SharedPreferencesUtils.saveSp("language", ".html");
    }

    @Test
    public void redEnvelopePageSharesThroughItsBridge() throws Exception {
        // The sender name in the share subject comes from this preference, which gives
        // Ann发来的SINOC红包 below.
        SharedPreferencesUtils.saveSp("USERNAMES", "Ann");
        RedenvelopesActivity red = Robolectric.buildActivity(RedenvelopesActivity.class).setup().get();
        // The WebView is the first child of the content frame, so it is found by position.
        WebView page = (WebView) ((FrameLayout) red.findViewById(R.id.content)).getChildAt(0);
        assertEquals("https://www.appsite.example/html/biz/red.html?u_token=" + token, shadowOf(page).getLastLoadedUrl());
        WebViewInterface bridge = (WebViewInterface) shadowOf(page).getJavascriptInterface("android");

        // The site's own pages open in the page, with its bridge; another site opens in the browser.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.appsite.example/html/biz/rule.html");
        assertEquals("https://www.appsite.example/html/biz/rule.html", shadowOf(page).getLastLoadedUrl());
        // An outside URL leaves the last loaded URL unchanged and instead starts an activity whose
        // data is that URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/");
        assertEquals("https://www.appsite.example/html/biz/rule.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Without WeChat the share is refused; with it the link goes to WeChat.
        share(bridge);
        assertEquals(red.getString(R.string.uinstall_WeiChat), Flow.toast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager is what lets the second share go
        // through to WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        share(bridge);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("Ann发来的SINOC红包", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is checked; it is the link that share passed to openView.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.walletsite.example/html/biz/reda.html?id=7"));

        // A screenshot of the page goes to Moments; the page is told the share is done.
        bridge.ShareImg();
        // Idling the main looper runs the posted work that shows the share popup.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is held in a static field of WebViewInterface, so it is reached without the
        // bridge instance.
        WebViewInterface.invitationFriendPopwindow.getContentView().findViewById(R.id.ll_invite_WX_friend).performClick();
        assertEquals("image/*", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        // The page's callback is delivered later as a javascript: URL load, so it is polled.
        until(() -> "javascript:sinocsharecancel()".equals(shadowOf(page).getLastLoadedUrl()));

        // An app the page names opens in the browser while it is not installed.
        bridge.openApk("com.example.partner", "https://www.walletsite.example/partner.apk");
        assertEquals("https://www.walletsite.example/partner.apk", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        Flow.click(red, R.id.tv_right);
        RedRrecordsActivity records = Flow.next(RedRrecordsActivity.class);
        assertEquals("https://www.walletsite.example/html/biz/my_receive.html?u_token=" + token,
                shadowOf((WebView) records.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void gameAndInvitationPagesCloseThroughTheirBridges() throws Exception {
        // The game page loads whatever URL this preference holds, unchanged.
        SharedPreferencesUtils.saveSp("GAMEURL", "https://api.walletsite.example:38701/api/v2/h5/game");
        AgentGameActivity game = Robolectric.buildActivity(AgentGameActivity.class).setup().get();
        WebView page = game.findViewById(R.id.webview);
        assertEquals("https://api.walletsite.example:38701/api/v2/h5/game", shadowOf(page).getLastLoadedUrl());
        ((WebViewGameInterface) shadowOf(page).getJavascriptInterface("android")).openView("back");
        assertTrue(game.isFinishing());

        InvitationVerificationCodeActivity invite = Robolectric.buildActivity(InvitationVerificationCodeActivity.class).setup().get();
        WebView invitePage = invite.findViewById(R.id.webview);
        ((WebViewInviteCodeInterface) shadowOf(invitePage).getJavascriptInterface("android")).openView("back");
        assertTrue(invite.isFinishing());
    }

    /** The page's red envelope share, sent to a WeChat chat. */
    private static void share(WebViewInterface bridge) throws Exception {
        // Opens the share popup through the bridge, waits for it to show, then taps the WeChat
        // chat entry; the caller checks the outcome, either a toast or a started intent.
        bridge.openView("SINOC", "恭喜发财", "https://www.walletsite.example/html/biz/reda.html?id=7");
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> WebViewInterface.invitationFriendPopwindow.isShowing());
        View chat = WebViewInterface.invitationFriendPopwindow.getContentView().findViewById(R.id.ll_invite_WX_chat);
        chat.performClick();
    }
}
