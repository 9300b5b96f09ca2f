/*
 * Drives OcrActivity under Robolectric and checks what it hands back and draws. The first test
 * starts the screen through DetectEngine.startOcrActivity, then feeds IdauthFlow frames of a
 * card's front and then its back to the preview's camera and reads the IdResult the callback
 * receives. The other tests use captureScreen for the light button, a released scanner and a
 * revoked camera op, and one test draws OverlayView on its own. Each screen test calls
 * IdauthFlow.cameras before the activity is built, and gets the camera from
 * IdauthFlow.surfaceCreated before any frame is shown.
 */
package com.belleria.idauth.sdk;

import static com.torvatro.cobank.Flow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.belleria.idauth.DetectionInfo;
import com.belleria.idauth.OverlayView;
import com.belleria.idauth.R;
import com.belleria.idauth.sdk.activity.OcrActivity;
import com.belleria.idauth.sdk.scanner.CardScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * ID-card capture behind the licence check: the screen started as the engine starts it. In the
 * face test's sandbox (native graphics), as the JVM loads the vendor library in one class loader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrActivityTest {

    @Test
    public void capturesTheFrontThenTheBackAndHandsOverTheImages() {
        IdauthFlow.cameras();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda store the result, since a lambda can only capture
        // effectively final locals.
        IdResultCallback.IdResult[] result = new IdResultCallback.IdResult[1];
        // What DetectEngine does for its caller once the licence check passes (here it always refuses)
        DetectEngine.idResultCallback = r -> result[0] = r;
        DetectEngine engine = new DetectEngine();
        engine.context = host;
        // The context must be set before this call, because the engine starts the activity from
        // it; the host shadow's next started intent then carries whatever extras the engine put on
        // it.
        engine.startOcrActivity();
        ActivityController<OcrActivity> screen = Robolectric.buildActivity(OcrActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        OcrActivity ocr = screen.get();
        // Runs the work that setup posted to the main looper before the preview's surface is
        // created.
        shadowOf(Looper.getMainLooper()).idle();
        Camera camera = IdauthFlow.surfaceCreated(ocr.findViewById(R.id.ocr_preview));
        OverlayView overlay = ocr.findViewById(R.id.ocr_overlay);

        // The front-side frame is shown with the condition that the overlay's instructions ask for
        // the back, which marks the front as taken.
        IdauthFlow.show(camera, () -> overlay.getScanInstructions().contains("反面"),
                IdauthFlow.frame(false, (x, y) -> IdauthFlow.card(true, x, y)));
        // The back-side frame is shown with the condition that the activity is finishing.
        IdauthFlow.show(camera, ocr::isFinishing, IdauthFlow.frame(false, (x, y) -> IdauthFlow.card(false, x, y)));
        // The lifecycle is run down to destroy before result[0] is read.
        screen.pause().stop().destroy();

        assertEquals(0, result[0].result_code);
        assertEquals(408, result[0].front_image.getWidth());
        assertEquals(258, result[0].front_image.getHeight());
        assertEquals(408, result[0].back_image.getWidth());
        // The pixel read below sits at x = 360 - 36 - 252 = 72 and y = 160 - 51 - 30 = 79, because
        // integer division gives 408 * 62 / 100 = 252 and 258 * 12 / 100 = 30.
        Bitmap face = result[0].face_image;
        // the portrait's dark middle, cut from the right of the front
        assertEquals(60, Color.red(face.getPixel(360 - 36 - 408 * 62 / 100, 160 - 51 - 258 * 12 / 100)));
    }

    @Test
    public void theLightButtonLeavesACameraWithoutFlashOff() {
        ActivityController<OcrActivity> screen = captureScreen();
        Camera camera = IdauthFlow.surfaceCreated(screen.get().findViewById(R.id.ocr_preview));
        // Both flash keys are removed from the parameters and the result is set back, so the
        // camera lists neither a flash mode nor any supported flash modes.
        Camera.Parameters noFlash = camera.getParameters();
        noFlash.remove("flash-mode");
        noFlash.remove("flash-mode-values");
        camera.setParameters(noFlash);

        click(screen.get(), R.id.ll_light);
        // The label still shows its switch-on text, so the tap did not turn the light on.
        assertEquals("打开手电筒", ((TextView) screen.get().findViewById(R.id.tv_light)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aReleasedScannerDropsTheSideItsWorkerStillFinds() {
        ActivityController<OcrActivity> screen = captureScreen();
        Camera camera = IdauthFlow.surfaceCreated(screen.get().findViewById(R.id.ocr_preview));
        // The private fields are read by name, so renaming mCardScanner or dInfo breaks this test.
        CardScanner scanner = ReflectionHelpers.getField(screen.get(), "mCardScanner");
        DetectionInfo found = ReflectionHelpers.getField(scanner, "dInfo");

        scanner.release();
        // The frame is shown after release, and the test waits only until the scanner's worker has
        // marked the front as found in dInfo.
        IdauthFlow.show(camera, () -> found.isHasFront, IdauthFlow.frame(false, (x, y) -> IdauthFlow.card(true, x, y)));
        shadowOf(Looper.getMainLooper()).idle();
        OverlayView overlay = screen.get().findViewById(R.id.ocr_overlay);
        // The instructions still ask for the front, so a release made before the worker's result
        // keeps the screen from moving on to the back.
        assertTrue(overlay.getScanInstructions().contains("正面"));
        screen.pause().stop().destroy();
    }

    @Test
    public void aLegacyAppWhoseCameraWasRevokedAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        // A target SDK of 22 is below runtime permissions, so the camera can only be withheld
        // through the app-op set next.
        app.getApplicationInfo().targetSdkVersion = 22;
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_CAMERA,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<OcrActivity> screen = captureScreen();
        assertNotNull(shadowOf(screen.get()).getLastRequestedPermission());
        screen.pause().stop().destroy();
    }

    @Test
    public void theOverlayDrawsBeforeAnyDetectionWithTheCardInItsOwnCorner() {
        // The overlay is built directly with no attributes and is never laid out; draw uses only
        // the rects and bitmap given next.
        OverlayView overlay = new OverlayView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        overlay.setCameraPreviewRect(new Rect(0, 0, 480, 640));
        overlay.setGuideAndRotation(new Rect(40, 100, 440, 360), 0);
        Bitmap card = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.RED);
        overlay.setBitmap(card);

        Bitmap drawn = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(drawn));
        // the card fills 100x100 at the guide's top left, and no more
        assertEquals(Color.RED, drawn.getPixel(90, 150));
        // The pixel (190, 160) lies 150 pixels right of the guide's left edge, past the card's
        // 100, so it keeps the 0 of a new transparent ARGB_8888 bitmap; (90, 150) lies 50 into
        // both axes and is red.
        assertEquals(0, drawn.getPixel(190, 160));
    }

    /** The capture screen without threshold extras, on a phone with the cameras of IdauthFlow. */
    private static ActivityController<OcrActivity> captureScreen() {
        IdauthFlow.cameras();
        ActivityController<OcrActivity> screen = Robolectric.buildActivity(OcrActivity.class,
                new Intent().putExtra("has_ocr_param", false)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
