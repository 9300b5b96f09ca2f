/*
 * Stand-in for the Umeng share SDK (a share service, not served by any registry): a picture to
 * share, with its thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
