/*
 * Runs a two-step check with the ID SDK. id_ocr captures the card, and only when it returns result
 * code 0 is its result kept and face_liveness started. A zero liveness result starts three
 * multipart uploads: the card front, the card back and the face. Successful replies are counted,
 * and the third one opens KycResultActivity. A nonzero code, whether returned by a start call or
 * passed to its callback, is shown in the status line.
 */
package com.torvatro.cobank.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belleria.idauth.sdk.DetectEngine;
import com.belleria.idauth.sdk.IdResultCallback;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.util.MD5Util;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.IDCard;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 实名认证采集 (extras "pic", the user's avatar path, and "KYCTYPE", 1 first time or 2 resubmit):
 * the ID SDK captures the ID card and then checks the face's liveness; the card's two sides and
 * the face are uploaded for review. Whatever the SDK refuses with is shown with its code.
 */
public class FaceRecognitionActivity extends BaseActivity {

    /** The app's keys for the ID service, to be filled in like the tree's other placeholders. */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * Endpoint every picture is posted to. The avatar in onInitialization is loaded from a
     * separate host prefix.
     */
    private static final String UPLOAD = "https://api.sample-host.example:38701/api/v2/user/kyc/photo";

    /**
     * One engine serves both the card capture and the liveness step.
     */
    private final DetectEngine engine = new DetectEngine();
    /**
     * Keeps the card result from the OCR callback until the liveness callback, so its two sides
     * can be uploaded together with the face.
     */
    private IdResultCallback.IdResult card;
    private TextView status;
    /**
     * Counts successful upload replies in the current round. It is reset to 0 just before the
     * three uploads start.
     */
    private int uploaded;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_face_recognition;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(R.string.kyc_capture);
        status = findViewById(R.id.kyc_status);
        String pic = bundle.getString("pic");
        // The avatar path is relative and is prefixed with the host; if it is missing or empty,
        // the layout's default image stays.
        if (!TextUtils.isEmpty(pic)) {
            GlideUtils.loadImgWithGlide("https://api.app.example:38701" + pic, findViewById(R.id.kyc_head));
        }
        TextView start = findViewById(R.id.kyc_start);
        // A value of 2 changes only the button label; the capture flow is the same.
        if (bundle.getInt("KYCTYPE") == 2) {
            start.setText(R.string.resubmit);
        }
        start.setOnClickListener(v -> capture());
    }

    private void capture() {
        // Clears an earlier refusal message before the new attempt.
        status.setText("");
        int code = engine.id_ocr(this, APP_KEY, SECRET_KEY, result -> {
            if (result.result_code != 0) {
                refused(result.result_code);
                return;
            }
            card = result;
            liveness();
        });
        // A nonzero return means the SDK did not start the capture; it is shown the same way as a
        // refusal reported through the callback.
        if (code != 0) {
            refused(code);
        }
    }

    private void liveness() {
        int code = engine.face_liveness(this, APP_KEY, SECRET_KEY, 1, face -> {
            if (face.result_code != 0) {
                refused(face.result_code);
                return;
            }
            // Without this reset a retry would start from an earlier round's count. For example,
            // one success left over from a failed round would let the new round finish after only
            // two replies.
            uploaded = 0;
            upload("kyc/front/", card.front_image);
            upload("kyc/back/", card.back_image);
            upload("kyc/face/", face.face_image);
        });
        if (code != 0) {
            refused(code);
        }
    }

    private void refused(int code) {
        // The code is appended directly after the text, so a code of 3 would show the kyc_refused
        // string followed by 3.
        status.setText(getString(R.string.kyc_refused) + code);
    }

    /** One picture to the photo endpoint; after the third the review screen opens. */
    private void upload(String position, Bitmap picture) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("position", position)
                .addFormDataPart("photo", "kyc.jpg", RequestBody.create(MediaType.parse("image/*"), jpeg.toByteArray()))
                .addFormDataPart("type", "1")
                .addFormDataPart("u_token", (String) SharedPreferencesUtils.getSp("TOKEN", ""))
                .addFormDataPart("api_token", MD5Util.md5("YOUR_API_KEY?position=" + position + "&type=1"))
                .build();
        new OkHttpClient().newCall(new Request.Builder().url(UPLOAD).post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(() -> status.setText(R.string.please_error));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Parsed on OkHttp's thread; the UI is touched only inside runOnUiThread.
                IDCard reply = new com.google.gson.Gson().fromJson(response.body().string(), IDCard.class);
                runOnUiThread(() -> {
                    if (reply.getFlag() != 1) {
                        status.setText(reply.getMsg());
                    } else if (++uploaded == 3) {
                        ToastUtil.show(getString(R.string.kyc_done), 200);
                        Bundle result = new Bundle();
                        result.putInt("KYCTYPE", 4);
                        JumpActivityUtil.launchActivity(FaceRecognitionActivity.this, KycResultActivity.class, result);
                        finish();
                    }
                });
            }
        });
    }
}
