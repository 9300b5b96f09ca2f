/*
 * Serves as the Java front end for native routines that save camera frame bytes as images and
 * convert them to bitmaps, optionally cropped to a region and scaled. The Rect overloads check the
 * region first. The save methods fall back to the whole frame when the rect is null or empty,
 * while the conversion methods return false or null instead. The checked conversion methods also
 * clamp the rect's edges and write the result into an LLBitmap holder. cameraType carries
 * frontCamera or backCamera through to native code.
 */
package com.belleria.idauth;

import android.graphics.Bitmap;
import android.graphics.Rect;

@NotProguard
public class ImageUtil {
    public static final int frontCamera = -1;
    public static final int backCamera = 1;

    static {
        System.loadLibrary("zqzn_idauth");
    }

    private static native boolean saveImageByRoi(String path, byte[] data, int width, int height, int x, int y, int w, int h, float scale, int cameraType);

    /**
     * Fixes scale at 1.0, so unscaled callers need not pass it.
     */
    private static boolean saveImageByRoi(String path, byte[] data, int width, int height, int x, int y, int w, int h, int cameraType) {
        return saveImageByRoi(path, data, width, height, x, y, w, h, 1.0f, cameraType);
    }

    public static boolean saveImageByRoi(String path, byte[] data, int width, int height, Rect rect,int cameraType) {
        return saveImageByRoi(path, data, width, height, rect, 1.0f,cameraType);
    }

    public static boolean saveImageByRoi(String path, byte[] data, int width, int height, Rect rect, float scale,int cameraType) {
        // A null or zero-size rect means the whole frame is saved, which saveImage expresses as an
        // all-zero region.
        if (rect == null || rect.width() == 0 || rect.height() == 0) {
            return saveImage(path, data, width, height, scale,cameraType);
        } else {
            return saveImageByRoi(path, data, width, height, rect.left, rect.top, rect.width(), rect.height(), scale,cameraType);
        }
    }


    public static boolean saveImage(String path, byte[] data, int width, int height,int cameraType) {
        return saveImageByRoi(path, data, width, height, 0, 0, 0, 0,cameraType);
    }

    public static boolean saveImage(String path, byte[] data, int width, int height, float scale,int cameraType) {
        return saveImageByRoi(path, data, width, height, 0, 0, 0, 0, scale,cameraType);
    }




    private native static boolean byte2BitmapByCheck(LLBitmap bitmap, byte[] data, int width, int height, int x, int y, int w, int h, float n, Bitmap.Config config,int cameraType);

    private native static boolean byte2BitmapByCheckAndRoi(LLBitmap bitmap, byte[] data, int width, int height, int x, int y, int w, int h, float n, Bitmap.Config config,int cameraType);

    private native static Bitmap byte2BitmapByRoi(byte[] data, int width, int height, int x, int y, int w, int h, Bitmap.Config config);

    public static native boolean saveBitmap(String path, Bitmap bitmap);


    public static boolean byte2BitmapByCheck(LLBitmap bitmap, byte[] data, int width, int height, Rect rect, Bitmap.Config config) {
        return byte2BitmapByCheck(bitmap, data, width, height, rect, 0.0f, config);
    }

    /**
     * Clamps the caller's Rect in place, so the caller sees the adjusted edges afterwards. Right
     * is bounded by height and bottom by width, the same orientation byte2Bitmap uses when it
     * passes height as the region width. Example with width 640, height 480 and rect (-10, 5, 500,
     * 300): left becomes 0, right becomes 480 and bottom stays 300, so native code receives x=0,
     * y=5, w=480, h=295.
     */
    public static boolean byte2BitmapByCheck(LLBitmap bitmap, byte[] data, int width, int height, Rect rect, float n, Bitmap.Config config) {
        if (rect == null || rect.width() == 0 || rect.height() == 0) {
            return false;
        } else {
            if (rect.left < 0) {
                rect.left = 0;
            }
            if (rect.top < 0) {
                rect.top = 0;
            }
            if (rect.right > height) {
                rect.right = height;
            }
            if (rect.bottom > width) {
                rect.bottom = width;
            }
            // Always passes frontCamera, whatever the frame's source.
            return byte2BitmapByCheck(bitmap, data, width, height, rect.left, rect.top, rect.width(), rect.height(), n, config,frontCamera);
        }
    }

    public static Bitmap byte2Bitmap(byte[] data, int width, int height) {
        LLBitmap llBitmap = new LLBitmap();
        // The region covers the whole frame, starting at (0,0) with height as w and width as h,
        // with n=0 and RGB_565.
        boolean suc = byte2BitmapByCheck(llBitmap, data, width, height, 0, 0, height, width, 0, Bitmap.Config.RGB_565,frontCamera);
        if (suc) {
            return llBitmap.bitmap;
        }
        return null;
    }

    public static boolean byte2BitmapByCheckAndRoi(LLBitmap bitmap, byte[] data, int width, int height, Rect rect, Bitmap.Config config,int cameraType) {
        return byte2BitmapByCheckAndRoi(bitmap, data, width, height, rect, 0.0f, config,cameraType);
    }

    public static boolean byte2BitmapByCheckAndRoi(LLBitmap bitmap, byte[] data, int width, int height, Rect rect, float n, Bitmap.Config config,int cameraType) {
        if (rect == null || rect.width() == 0 || rect.height() == 0) {
            return false;
        } else {
            if (rect.left < 0) {
                rect.left = 0;
            }
            if (rect.top < 0) {
                rect.top = 0;
            }
            if (rect.right > height) {
                rect.right = height;
            }
            if (rect.bottom > width) {
                rect.bottom = width;
            }
            // Same clamping as byte2BitmapByCheck, but the caller chooses cameraType.
            return byte2BitmapByCheckAndRoi(bitmap, data, width, height, rect.left, rect.top, rect.width(), rect.height(), n, config,cameraType);
        }
    }

    public static Bitmap byte2BitmapByRoi(byte[] data, int width, int height, Rect rect) {
        if (rect == null || rect.width() == 0 || rect.height() == 0) {
            return null;
        } else {
            // Unlike the checked variants, this one does not clamp the rect before use.
            return byte2BitmapByRoi(data, width, height, rect.left, rect.top, rect.width(), rect.height(), Bitmap.Config.RGB_565);
        }
    }

}
