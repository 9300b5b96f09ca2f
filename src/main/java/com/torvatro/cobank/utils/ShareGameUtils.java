package com.torvatro.cobank.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.torvatro.cobank.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享: shares a web page (a link with title, description and thumbnail) to a platform through
 * the Umeng share service.
 */
public class ShareGameUtils {

    /**
     * @param imageUrl  the thumbnail's address, used when type is not 1
     * @param imageID   the thumbnail as a drawable, used when type is 1
     */
    public static void shareWeb(Activity activity, String webUrl, String title, String description, String imageUrl,
                                int imageID, SHARE_MEDIA platform, int type) {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            ToastUtil.show(activity.getText(R.string.uinstall_WeiChat), 25);
            return;
        }
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        if (type == 1) {
            web.setThumb(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), imageID)));
        } else {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity).withMedia(web).setPlatform(platform).share();
    }
}
