package com.belleria.idauth.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.belleria.idauth.Preview;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;

/**
 * Drives the ID SDK's camera screens: a phone with a back and a front camera (640x480 previews),
 * and preview frames painted upright, handed over as NV21 the way each camera delivers them.
 */
final class IdauthFlow {
    static final int W = 640;
    static final int H = 480;

    private IdauthFlow() {
    }

    /** The back camera (id 0) and the front camera (id 1), with the camera permission granted. */
    static void cameras() {
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static void camera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
        Camera camera = Camera.open(id);
        shadowOf(camera.getParameters()).addSupportedPreviewSize(W, H);
        camera.release();
    }

    /** The preview surface comes up, as the system reports it; returns the camera the screen opened. */
    static Camera surfaceCreated(Preview preview) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview.getSurfaceView()).getFakeSurfaceHolder();
        Object scanner = null;
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            scanner = callback;
        }
        return ReflectionHelpers.getField(scanner, "mCamera");
    }

    /** An NV21 frame whose upright picture has luma painter(x, y), x < H, y < W. */
    static byte[] frame(boolean front, IntBinaryOperator painter) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        for (int y = 0; y < W; y++) {
            for (int x = 0; x < H; x++) {
                nv21[front ? x * W + (W - 1 - y) : (H - 1 - x) * W + y] = (byte) painter.applyAsInt(x, y);
            }
        }
        return nv21;
    }

    /**
     * The camera delivers the frames in turn, over and over, while the screen's threads and its
     * main looper run (the looper's clock 100 ms a frame), until done holds.
     */
    static void show(Camera camera, BooleanSupplier done, byte[]... frames) {
        for (int i = 0; i < 600; i++) {
            shadowOf(camera).invokePreviewCallback(frames[i % frames.length]);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("the screen never got there");
    }

    /** An ID card on a dark table, filling the scan guide; the front has the portrait on its right. */
    static int card(boolean front, int x, int y) {
        if (x < 36 || x >= 444 || y < 51 || y >= 309) {
            return 50;
        }
        if (front && x >= 300 && x < 420 && y >= 80 && y < 260) {
            return (x - 360) * (x - 360) + (y - 160) * (y - 160) < 35 * 35 ? 60 : 110;
        }
        if (!front && x >= 60 && x < 140 && y >= 80 && y < 160) {
            return 90;
        }
        boolean text = front ? x >= 60 && x < 280 && y >= 90 && (y - 90) % 22 < 6
                : x >= 160 && x < 420 && y >= 200 && y < 300 && (y - 200) % 22 < 6;
        return text ? 40 : 200;
    }

    /**
     * A face before the front camera: turn > 0 moves eyes and mouth towards the picture's right
     * (the person's left), closed eyes are thin lines, a smile is a wider mouth.
     */
    static int face(int turn, boolean eyesClosed, boolean smile, int x, int y) {
        int eyeHeight = eyesClosed ? 2 : 14;
        for (int eye : new int[]{200 + turn, 280 + turn}) {
            if (Math.abs(x - eye) <= 14 && Math.abs(y - 250) <= eyeHeight) {
                return 30;
            }
        }
        int mouthWidth = smile ? 55 : 30;
        int mouthHeight = smile ? 10 : 6;
        if (Math.abs(x - 240 - turn) <= mouthWidth && Math.abs(y - 350) <= mouthHeight) {
            return 30;
        }
        return (x - 240) * (x - 240) + (y - 280) * (y - 280) <= 130 * 130 ? 200 : 50;
    }
}
