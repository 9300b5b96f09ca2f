/*
 * Follows a rejected KYC from KycResultActivity to FaceRecognitionActivity. The result screen
 * opens with KYCTYPE 2 and an error text, and it shows audit_error and a dialog carrying that text
 * at a width of 280 dp. The dialog's submit button opens the capture screen with KYCTYPE 2
 * forwarded. With the camera permission granted, the start tap runs the SDK, and the status line
 * must end up as kyc_refused followed by the AUTH_ERROR code.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belleria.idauth.sdk.ErrorCode;
import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KycResultActivityTest {

    /** A rejected KYC is submitted again: the capture screen runs the SDK, whose licence check refuses. */
    @Test
    public void resubmitRunsTheSdkAndShowsItsRefusal() throws Exception {
        AccountFlow.login("123456");
        Intent rejected = new Intent(RuntimeEnvironment.getApplication(), KycResultActivity.class)
                .putExtra("KYCTYPE", 2).putExtra("pic", "").putExtra("errorcontent", "照片模糊");
        KycResultActivity result = Robolectric.buildActivity(KycResultActivity.class, rejected).setup().get();
        assertEquals(result.getString(R.string.audit_error), ((TextView) result.findViewById(R.id.resultname)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("照片模糊", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        View box = (View) dialog.findViewById(R.id.tv_message).getParent();
        // The box is measured only after layout, so its width is awaited before comparing it with
        // 280 dp scaled by the display density, for example 560 px at density 2.
        until(() -> box.getWidth() > 0);
        assertEquals(Math.round(280 * result.getResources().getDisplayMetrics().density), box.getWidth());
        dialog.findViewById(R.id.submit).performClick();

        FaceRecognitionActivity capture = next(FaceRecognitionActivity.class);
        assertEquals(2, capture.getIntent().getIntExtra("KYCTYPE", 0));
        // The camera permission is granted before the start tap, so the outcome awaited below is
        // the SDK's refusal status.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(capture, R.id.kyc_start);
        TextView status = capture.findViewById(R.id.kyc_status);
        String refused = capture.getString(R.string.kyc_refused) + ErrorCode.AUTH_ERROR.getCode();
        until(() -> refused.equals(status.getText().toString()));
    }
}
