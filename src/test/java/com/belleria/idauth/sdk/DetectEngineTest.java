/*
 * Exercises DetectEngine's public entry calls under Robolectric, using a plain activity that holds
 * the camera permission. A valid id_ocr or face_liveness call returns 0 right away. Later it
 * delivers an AUTH_ERROR result with no image, and starts no activity. A null context, empty app
 * key or null app key returns -1, and the callback is never called.
 */
package com.belleria.idauth.sdk;

import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's entry: its input check, and the licence check's refusal reaching each job's caller. */
@RunWith(RobolectricTestRunner.class)
public class DetectEngineTest {

    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void idOcrIsRefusedByTheLicenceCheck() {
        IdResultCallback.IdResult[] result = new IdResultCallback.IdResult[1];
        // The result arrives after the call returns, so the lambda stores it in a one-element
        // array and the test waits until it is filled.
        assertEquals(0, new DetectEngine().id_ocr(host, "app-key", "secret", r -> result[0] = r));
        until(() -> result[0] != null);
        assertEquals((int) ErrorCode.AUTH_ERROR.getCode(), result[0].result_code);
        assertNull(result[0].front_image);
        // No screen was started, so the refusal ended the job before any camera activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void faceLivenessIsRefusedByTheLicenceCheck() {
        FaceResultCallback.FaceResult[] result = new FaceResultCallback.FaceResult[1];
        assertEquals(0, new DetectEngine().face_liveness(host, "app-key", "secret", 1, r -> result[0] = r));
        until(() -> result[0] != null);
        assertEquals((int) ErrorCode.AUTH_ERROR.getCode(), result[0].result_code);
        assertNull(result[0].face_image);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void missingContextOrAppKeyIsParamInvalid() {
        Object[] result = new Object[1];
        DetectEngine engine = new DetectEngine();
        // The three bad inputs are a null context, an empty app key through id_ocr_for_test, and a
        // null app key through face_liveness.
        assertEquals(-1, engine.id_ocr(null, "app-key", "secret", r -> result[0] = r));
        assertEquals(-1, engine.id_ocr_for_test(host, "", "secret", r -> result[0] = r,
                false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        assertEquals(-1, engine.face_liveness(host, null, "secret", 1, r -> result[0] = r));
        // Running the main looper's pending work first means any callback posted by these calls
        // would have run before result[0] is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
