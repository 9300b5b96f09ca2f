/*
 * Static helpers for the scan screens: a camera-presence check, a rectangle built around a centre
 * point, and the paint style for prompt text.
 */
package com.belleria.idauth;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;

import com.belleria.idauth.sdk.tool.CameraUnavailableException;

/**
 * 扫描界面的小工具：设备是否有摄像头、按中心点取矩形、提示文字画笔样式。
 * Small helpers of the scan screens.
 */
public class Util {

    /**
     * 设备有摄像头时返回 true；查询摄像头服务出错时抛出 CameraUnavailableException。
     */
    public static boolean hardwareSupported() {
        // Camera.getNumberOfCameras can throw a RuntimeException when the camera service fails.
        // Wrapping it lets callers tell that case apart from simply having no camera, which
        // returns false.
        try {
            return Camera.getNumberOfCameras() > 0;
        } catch (RuntimeException e) {
            throw new CameraUnavailableException(e);
        }
    }

    public static Rect rectGivenCenter(Point center, int width, int height) {
        // The halves use integer division, so an odd size loses a pixel: width 101 around x = 50
        // gives left 0 and right 100.
        return new Rect(center.x - width / 2, center.y - height / 2, center.x + width / 2, center.y + height / 2);
    }

    /** 提示文字：实心、粗体、带阴影，在预览画面上也看得清 */
    public static void setupTextPaintStyle(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // The shadow has blur 1.5 and is offset 0.5 px to the right, in black at alpha 153 of 255
        // (60%).
        paint.setShadowLayer(1.5f, 0.5f, 0f, Color.argb(153, 0, 0, 0));
    }
}
