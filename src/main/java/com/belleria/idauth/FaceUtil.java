/*
 * Finds faces in bitmaps and raw frame bytes through static native calls. init first copies a
 * cascade file from raw resources into ll_model and then passes its path to the native loader. The
 * public overloads default the angle to 0 and the bitmap config to ARGB_8888. They turn the native
 * four-int output into a Rect, or into null when nothing is found.
 */
package com.belleria.idauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

@NotProguard
public class FaceUtil {
    static {
        System.loadLibrary("zqzn_idauth");
    }

    public static boolean init(Context context) {
        FileUtil.getRawFilePath(context, context.getResources().getIdentifier("haarcascade_frontalface_alt2", "raw", context.getPackageName()));
        File cascadeDir = context.getDir(FileUtil.modelDir, Context.MODE_PRIVATE);
        // Returns whatever the native loader reports; failures in the copy step are only printed.
        return init(cascadeDir + "/haarcascade_frontalface_alt2.xml");
    }

    public static Rect findFaceInBitmap(Bitmap bitmap) {
        return findFaceInBitmap(bitmap, 0);
    }

    public static Rect findFaceInBitmap(Bitmap bitmap, int angle) {
        // The four values go to Rect(left, top, right, bottom), so they are read as edges, not as
        // a width and height.
        int[] rect = new int[4];
        boolean found = findFaceInBitmap(bitmap, angle, rect);
        if (found) {
            return new Rect(rect[0], rect[1], rect[2], rect[3]);
        } else {
            return null;
        }
    }

    /**
     * Height comes before width, matching FaceAr.faceDet.
     */
    public static Rect findFaceInByte(byte[] data, int height, int width) {
        return findFaceInByte(data, height, width, 0);
    }

    public static Rect findFaceInByte(byte[] data, int height, int width, int angle) {
        int[] rect = new int[4];
        boolean found = findFaceInByte(data, height, width, angle, rect);
        if (found) {
            return new Rect(rect[0], rect[1], rect[2], rect[3]);
        } else {
            return null;
        }
    }

    public static Bitmap findFaceInBitmap1(Bitmap bitmap) {
        return findFaceInBitmap1(bitmap, 0, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap findFaceInBitmap1(Bitmap bitmap, int angle) {
        return findFaceInBitmap1(bitmap, angle, Bitmap.Config.ARGB_8888);
    }

    private static native boolean init(String path);

    private static native boolean findFaceInBitmap(Bitmap bitmap, int angle, int[] rect);

    private static native boolean findFaceInByte(byte[] data, int height, int width, int angle, int[] rect);


    public static native void release();

    public static native Bitmap findFaceInBitmap1(Bitmap bitmap, int angle, Bitmap.Config config);

}
