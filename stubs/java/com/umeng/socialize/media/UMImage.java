/*
 * Stand-in for the Umeng share SDK (a share service, not served by any registry): a picture to
 * share, with its thumbnail, given as a bitmap or as the address the platform loads it from.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
