package com.belleria.idauth.sdk;

import android.graphics.Bitmap;

import com.belleria.idauth.NotProguard;

/**
 * 身份证识别结果回调：result_code 为 ErrorCode 的值，成功时带正面、反面和头像三张图。
 * The ID-card capture result handed to the caller.
 */
@NotProguard
public interface IdResultCallback {

    void notifyResult(IdResult idResult);

    @NotProguard
    class IdResult {
        public int result_code;
        public Bitmap front_image;
        public Bitmap back_image;
        public Bitmap face_image;

        public IdResult() {
        }
    }
}
