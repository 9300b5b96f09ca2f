/*
 * Stand-in for the Umeng share SDK (a share service, not served by any registry): hands the
 * picture, or a web link with its title and description, to the platform's app with a send intent
 * and reports the share as started and handed on.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            if (web != null) {
                activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.getPackageName())
                        .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                        .putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.getUrl()));
                // onResult follows as soon as the send intent starts, whether or not anything is
                // sent. The Umeng SDK reports a result only when the platform answers, and it
                // calls onCancel when the user backs out, which this stub never does.
                if (listener != null) {
                    listener.onResult(platform);
                }
                return;
            }
            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.getBitmap(), "share", null);
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(platform.getPackageName());
            if (path != null) {
                send.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            }
            activity.startActivity(send);
            if (listener != null) {
                listener.onResult(platform);
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }
}
