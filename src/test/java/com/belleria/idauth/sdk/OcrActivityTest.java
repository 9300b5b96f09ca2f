package com.belleria.idauth.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;

import com.belleria.idauth.OverlayView;
import com.belleria.idauth.R;
import com.belleria.idauth.sdk.activity.OcrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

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
        IdResultCallback.IdResult[] result = new IdResultCallback.IdResult[1];
        // What DetectEngine does for its caller once the licence check passes (here it always refuses)
        DetectEngine.idResultCallback = r -> result[0] = r;
        DetectEngine engine = new DetectEngine();
        engine.context = host;
        engine.startOcrActivity();
        ActivityController<OcrActivity> screen = Robolectric.buildActivity(OcrActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        OcrActivity ocr = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        Camera camera = IdauthFlow.surfaceCreated(ocr.findViewById(R.id.ocr_preview));
        OverlayView overlay = ocr.findViewById(R.id.ocr_overlay);

        IdauthFlow.show(camera, () -> overlay.getScanInstructions().contains("反面"),
                IdauthFlow.frame(false, (x, y) -> IdauthFlow.card(true, x, y)));
        IdauthFlow.show(camera, ocr::isFinishing, IdauthFlow.frame(false, (x, y) -> IdauthFlow.card(false, x, y)));
        screen.pause().stop().destroy();

        assertEquals(0, result[0].result_code);
        assertEquals(408, result[0].front_image.getWidth());
        assertEquals(258, result[0].front_image.getHeight());
        assertEquals(408, result[0].back_image.getWidth());
        Bitmap face = result[0].face_image;
        // the portrait's dark middle, cut from the right of the front
        assertEquals(60, Color.red(face.getPixel(360 - 36 - 408 * 62 / 100, 160 - 51 - 258 * 12 / 100)));
    }
}
