/*
 * Stand-in for the ID SDK's licence check (its licence server cannot be had): it contacts no
 * server, holds no key and always refuses. The refusal (AUTH_ERROR) reaches the caller on the main
 * thread after execute() returns, as the real check's answer would; nothing here can succeed.
 */
package com.belleria.idauth.sdk.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belleria.idauth.sdk.ErrorCode;

public class SdkAuthUtil {

    public interface SdkAuthResultCallBack {
        void authSuccess();

        void authFail(int result_code);
    }

    private final SdkAuthResultCallBack callBack;

    public SdkAuthUtil(Context context, String appKey, String secretKey, SdkAuthResultCallBack callBack) {
        this(context, appKey, secretKey, callBack, 0);
    }

    public SdkAuthUtil(Context context, String appKey, String secretKey, SdkAuthResultCallBack callBack, int apiEnv) {
        this.callBack = callBack;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.authFail(ErrorCode.AUTH_ERROR.getCode());
            }
        });
    }
}
