/*
 * Bridges a web page's JavaScript to two share flows and an app launcher. openView stores a
 * currency name, message and link, then shows the share popup wired to itemsOnClick, which sends a
 * WeChat link card through ShareGameUtils titled from the saved user name and that currency.
 * ShareImg shows the same popup wired to shareImgItemsOnClick, which instead shares a screenshot
 * from activityShot through the UMeng SDK and then calls the page's sinocsharecancel. Both flows
 * write the static popup field, and the link flow reads the values openView stored last.
 */
package com.torvatro.cobank.exception;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lzy.okgo.utils.HttpUtils;
import com.torvatro.cobank.R;
import com.torvatro.cobank.app.App;
import com.torvatro.cobank.popuwindow.InvitationFriendPopwindow;
import com.torvatro.cobank.utils.CheckPageInfo;
import com.torvatro.cobank.utils.ShareGameUtils;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;

public class WebViewInterface {
    private Activity mcontext;
    private WebView webView;
    private LinearLayout linearLayout;
    /**
     * Link and body text for the link card; written by openView on the main thread and read when a
     * row of its popup is tapped.
     */
    private String shareUrl,content;
    /**
     * Static, so the link-card title uses the currency from the latest openView call on any
     * instance.
     */
    private static String currency;
    /**
     * Static and overwritten by both openView and ShareImg; every listener here dismisses
     * whichever popup was created last.
     */
    public static InvitationFriendPopwindow invitationFriendPopwindow;
    public WebViewInterface(Activity context, WebView webViews, LinearLayout linearLayouts) {
        mcontext = context;
        webView = webViews;
        linearLayout = linearLayouts;
    }

    /**
     * Bridge calls come in on a background thread, so storing the values and showing the popup
     * both happen in one main-looper post; the values are therefore in place before the popup can
     * be tapped.
     */
    @JavascriptInterface
    public void openView(String currencyName, String message, String url) throws JSONException {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(() -> {
            currency = currencyName;
            content = message;
            shareUrl = url;
            invitationFriendPopwindow = new InvitationFriendPopwindow(
            mcontext, mcontext, itemsOnClick);
            View convertview = invitationFriendPopwindow.getContentView();
            if (!invitationFriendPopwindow.isShowing()) {
                invitationFriendPopwindow.showAtLocation(convertview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    //点击监听
    public View.OnClickListener itemsOnClick = v -> {
        // A WeChat row shares a link card with url from openView, title of stored USERNAMES +
        // "发来的" + currency + "红包", the message as description, an empty string and the sendred
        // drawable. Example: user name U1 and currency BTC give the title U1发来的BTC红包.
        switch (v.getId()) {
            case R.id.ll_invite_WX_friend: //朋友圈
                // The Moments and chat rows differ only in what they log and their SHARE_MEDIA
                // target; unlike the screenshot flow, no install check is made here.
                Log.e("WebViewInterfaceSinoc2",shareUrl);
                ShareGameUtils.shareWeb(mcontext, shareUrl,
                        SharedPreferencesUtils.getSp("USERNAMES","")+"发来的"+currency+ "红包", content,
                        "", R.mipmap.sendred,
                        SHARE_MEDIA.WEIXIN_CIRCLE, 1);
                invitationFriendPopwindow.dismiss();
                break;
            case R.id.ll_invite_WX_chat://微信
                Log.e("WebViewInterfaceSinoc",(String) SharedPreferencesUtils.getSp("USERNAMES",""));
                ShareGameUtils.shareWeb(mcontext, shareUrl,
                        SharedPreferencesUtils.getSp("USERNAMES","")+"发来的"+currency+ "红包", content,
                        "", R.mipmap.sendred,
                        SHARE_MEDIA.WEIXIN, 1);
                invitationFriendPopwindow.dismiss();
                break;
            // Unlike shareImgItemsOnClick, cancelling here only dismisses and does not call
            // sinocsharecancel on the page.
            case R.id.ll_off://取消
                invitationFriendPopwindow.dismiss();
                break;
        }
    };

    /**
     * Launches the app named by packageInfo when CheckPageInfo finds it; otherwise hands url to a
     * browsable ACTION_VIEW intent.
     */
    @JavascriptInterface
    public void openApk(String packageInfo, String url) throws JSONException {
        if (CheckPageInfo.checkPackInfo(mcontext, packageInfo)) {
            CheckPageInfo.openPackage(mcontext, packageInfo);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Null component and selector keep the intent implicit, so resolution depends only on
            // the url.
            intent.setComponent(null);
            intent.setSelector(null);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            mcontext.startActivity(intent);
        }
    }

    /**
     * Screenshot flow: the popup is built on the main thread and wired to shareImgItemsOnClick
     * instead of the link-card listener; build errors are printed and swallowed.
     */
    @JavascriptInterface
    public void ShareImg() throws JSONException {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(() -> {
            try {
                invitationFriendPopwindow = new InvitationFriendPopwindow(mcontext,mcontext,shareImgItemsOnClick);
                View convertview = invitationFriendPopwindow.getContentView();
                if(!invitationFriendPopwindow.isShowing()){
                    invitationFriendPopwindow.showAtLocation(convertview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    //点击监听
    public View.OnClickListener shareImgItemsOnClick = v -> {
        // Dispatches on the tapped row's id; the two WeChat rows differ only in the SHARE_MEDIA
        // target, and unknown ids do nothing.
        switch (v.getId()) {
            case R.id.ll_invite_WX_friend: //朋友圈
                // If the target app is not installed, a toast is shown instead and nothing is
                // captured; the popup is dismissed either way.
                if (UMShareAPI.get(mcontext).isInstall(mcontext, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    try {
                        // activityShot is called separately for the image and for its thumbnail,
                        // capturing the window and toggling linearLayout twice.
                        imagelocal = new UMImage(App.getAppContext(), activityShot(mcontext, linearLayout));
                        this.imagelocal.setThumb(new UMImage(App.getAppContext(), activityShot(mcontext, linearLayout)));
                        new ShareAction(mcontext)
                                .withMedia(this.imagelocal)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(this.shareListener)
                                .share();
                        // sinocsharecancel is invoked right after share() returns, whatever
                        // shareListener reports later; loadUrl is posted to the UI thread.
                        HttpUtils.runOnUiThread(() -> webView.loadUrl("javascript:sinocsharecancel()"));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    ToastUtil.show(mcontext.getText(R.string.uinstall_WeiChat), 25);
                }
                invitationFriendPopwindow.dismiss();
                break;
            case R.id.ll_invite_WX_chat://微信
                if (UMShareAPI.get(mcontext).isInstall(mcontext, SHARE_MEDIA.WEIXIN)) {
                    try {
                        imagelocal = new UMImage(App.getAppContext(), activityShot(mcontext, linearLayout));
                        this.imagelocal.setThumb(new UMImage(App.getAppContext(), activityShot(mcontext, linearLayout)));
                        new ShareAction(mcontext)
                                .withMedia(this.imagelocal)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(this.shareListener)
                                .share();
                        HttpUtils.runOnUiThread(() -> webView.loadUrl("javascript:sinocsharecancel()"));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    ToastUtil.show(mcontext.getText(R.string.uinstall_WeiChat), 25);
                }
                invitationFriendPopwindow.dismiss();
                break;
            case R.id.ll_off://取消
                invitationFriendPopwindow.dismiss();
                // Cancel also notifies the page, the same call a completed share makes.
                HttpUtils.runOnUiThread(() -> webView.loadUrl("javascript:sinocsharecancel()"));
                break;
        }
    };
    UMImage imagelocal;
    /**
     * Maps the share outcome to a toast for success, failure or cancel; onStart is empty.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功", 25);
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败", 25);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("分享取消", 25);
        }
    };
    /**
     * Hides linearLayout, draws the decor view into its drawing cache, and crops a display-sized
     * region starting 100 pixels below the visible frame's top before restoring the layout.
     */
    public static Bitmap activityShot(Activity activity, LinearLayout linearLayout) {
        linearLayout.setVisibility(View.GONE);
        //获取activity的截图
        View view =activity. getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        //获取状态栏高度
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // Example: frame top 72 puts the crop at row 172; on a 1080x2340 display it is 1080 by
        // 2340 - 172 = 2168. If that region exceeds the cache bitmap, createBitmap throws
        // IllegalArgumentException.
        int statusBarHeight = frame.top+100;
        //获取屏幕宽高
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics. widthPixels;
        int height = outMetrics.heightPixels;
        //去掉状态栏
        Bitmap screenshot = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, width,
                height-statusBarHeight);
        // The cropped bitmap is already its own copy, so the cache is released and disabled only
        // after it is taken.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        linearLayout.setVisibility(View.VISIBLE);
        return  screenshot;
    }
}
