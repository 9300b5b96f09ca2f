package com.belleria.idauth.sdk;

import android.graphics.Bitmap;

import com.belleria.idauth.NotProguard;

/**
 * 活体检测结果回调：result_code 为 ErrorCode 的值，成功时带最清晰的人脸图。
 * The face liveness result handed to the caller.
 */
@NotProguard
public interface FaceResultCallback {

    void notifyResult(FaceResult faceResult);

    @NotProguard
    class FaceResult {
        public int result_code;
        public Bitmap face_image;

        public FaceResult() {
        }
    }
}
