/*
 * Runs the face liveness screen end to end under Robolectric with fake cameras and painted preview
 * frames. The test sets DetectEngine's static callback and fields itself and calls
 * startFaceLivenessActivity, so no licence check happens. It then builds the screen from the
 * intent the host recorded. A still face is held until the log shows a nonzero sharpness, each
 * prompt is answered with the frames for its action until the tip shows success, and the test
 * checks what reaches the callback. Native graphics mode lets the bitmap's pixels be read back.
 */
package com.belleria.idauth.sdk;

import static com.torvatro.cobank.Flow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.belleria.idauth.R;
import com.belleria.idauth.sdk.activity.FaceLivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** Face liveness behind the licence check: the screen started as the engine starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceLivenessActivityTest {

    @Test
    public void passesTheActionsItAsksForAndHandsOverTheFace() {
        // Registers both cameras with 640x480 previews and grants the camera permission before the
        // screen opens a camera.
        IdauthFlow.cameras();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaceResultCallback.FaceResult[] result = new FaceResultCallback.FaceResult[1];
        // What DetectEngine does for its caller once the licence check passes (here it always refuses)
        DetectEngine.faceResultCallback = r -> result[0] = r;
        DetectEngine engine = new DetectEngine();
        engine.context = host;
        engine.voicePrompt = 1;
        engine.startFaceLivenessActivity();
        ActivityController<FaceLivenessActivity> screen = Robolectric.buildActivity(FaceLivenessActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        FaceLivenessActivity face = screen.get();
        // Runs the screen's posted start-up work before the preview surface is reported.
        shadowOf(Looper.getMainLooper()).idle();
        Camera camera = IdauthFlow.surfaceCreated(face.findViewById(R.id.face_ar_preview));
        TextView tip = face.findViewById(R.id.tv_error_tip);
        TextView log = face.findViewById(R.id.face_ar_log);

        // All frames are front-camera frames of one face: features shifted 40 px one way or the
        // other for the turns, thin lines for closed eyes, a wider mouth for a smile.
        byte[] still = IdauthFlow.frame(true, (x, y) -> IdauthFlow.face(0, false, false, x, y));
        byte[] left = IdauthFlow.frame(true, (x, y) -> IdauthFlow.face(40, false, false, x, y));
        byte[] right = IdauthFlow.frame(true, (x, y) -> IdauthFlow.face(-40, false, false, x, y));
        byte[] blink = IdauthFlow.frame(true, (x, y) -> IdauthFlow.face(0, true, false, x, y));
        byte[] smile = IdauthFlow.frame(true, (x, y) -> IdauthFlow.face(0, false, true, x, y));
        // Keyed by the prompt text. show cycles through the frames, so each action is repeated and
        // then held still over and over until the prompt changes.
        Map<String, byte[][]> moves = new HashMap<>();
        moves.put("左转45度", new byte[][]{left, left, left, still, still, still});
        moves.put("右转45度", new byte[][]{right, right, right, still, still, still});
        moves.put("左右摇头各45度", new byte[][]{left, left, left, right, right, right, still, still});
        moves.put("眨眼睛", new byte[][]{blink, blink, blink, still, still, still});
        moves.put("露齿微笑", new byte[][]{smile, smile, smile, still, still, still});

        // tap start and hold still through the countdown, until the screen has its best photo
        click(face, R.id.face_ar_start);
        // The sharpness test is on the log text; "图像清晰度=0.00" means no usable photo yet.
        IdauthFlow.show(camera, () -> log.getText().toString().contains("图像清晰度=")
                && !log.getText().toString().contains("图像清晰度=0.00"), still);
        // do what the prompt asks, holding still in between, until it says the check passed
        for (int round = 0; !"验证成功".contentEquals(tip.getText()); round++) {
            assertTrue("no end to the actions", round < 20);
            // A prompt not in the map is answered with still frames; the round limit stops a
            // prompt sequence that never reaches success.
            String asked = tip.getText().toString();
            byte[][] move = moves.containsKey(asked) ? moves.get(asked) : new byte[][]{still};
            IdauthFlow.show(camera, () -> !asked.contentEquals(tip.getText()), move);
        }
        // After success, still frames are shown until the screen finishes itself.
        IdauthFlow.show(camera, face::isFinishing, still);
        // Destroying the screen before the checks shows that the photo handed over is still usable
        // afterwards.
        screen.pause().stop().destroy();

        assertEquals(0, result[0].result_code);
        Bitmap photo = result[0].face_image;
        assertFalse(photo.isRecycled());
        // The upright picture is 480 wide and 640 tall, so a size above 200x400 shows the photo
        // kept portrait orientation.
        assertTrue(photo.getWidth() > 200 && photo.getHeight() > 400);
        // The photo's centre falls on the painted face: luma 200 with neutral chroma 128 converts
        // to grey, so red is 200.
        assertEquals(200, Color.red(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)));
    }
}
