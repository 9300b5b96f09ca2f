/*
 * Launches either the ID-card OCR screen or the face-liveness screen, after an SDK authorization
 * and a camera permission check. Each public entry method validates its arguments and the network,
 * stores the caller's callback in a static field, and records the wanted screen in command. It
 * then either starts SdkAuthUtil or, if this instance is already authorized, opens the screen at
 * once. SdkAuthUtil answers through authSuccess, which opens the screen chosen by command, or
 * authFail, which passes the failure code to the matching static callback. The callback fields are
 * static, so a later call on any instance replaces the callback of an earlier one.
 */
package com.belleria.idauth.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.belleria.idauth.NotProguard;
import com.belleria.idauth.sdk.activity.FaceLivenessActivity;
import com.belleria.idauth.sdk.activity.OcrActivity;
import com.belleria.idauth.sdk.tool.AppUtils;
import com.belleria.idauth.sdk.tool.SdkAuthUtil;

/**
 * 身份证识别 or 人脸识别引擎
 */
@NotProguard
public class DetectEngine implements SdkAuthUtil.SdkAuthResultCallBack{

    /**
     * Set by id_ocr and id_ocr_for_test before authorization starts. authFail calls it without a
     * null check, so it must be non-null whenever an OCR authorization fails.
     */
    public static IdResultCallback idResultCallback = null;
    /**
     * Counterpart of idResultCallback for face liveness. authFail calls it directly when command
     * is not COMMAND_ID_OCR.
     */
    public static FaceResultCallback faceResultCallback = null;
    public static CompareFaceCallback compareFaceCallback = null;
    public static GetInfoCallback getInfoCallback = null;
    /**
     * Per instance and shared by both operations. Once true, later calls skip SdkAuthUtil, so an
     * OCR authorization also lets face_liveness open directly, and the reverse. Only authFail sets
     * it back to false.
     */
    boolean authSuccess = false;

    Context context;
    int voicePrompt; // 人脸引导提示
    final int COMMAND_ID_OCR = 0;
    final int COMMAND_FACE_LIVENESS = 1;
    /**
     * Read by authSuccess and authFail, which run after the authorization finishes, so it has to
     * be set before execute(). Any value other than COMMAND_ID_OCR is handled as face liveness.
     */
    int command; //确定鉴权回调中要做什么操作，可取值为 COMMAND_ID_OCR，COMMAND_FACE_LIVENESS

    // 以下参数只有开启 hasOcrParam 之后才传给 OcrActivity
    boolean hasOcrParam = false;
    float minFocusScore; // 最小清晰度分值
    int minBright, maxBright; // 测光区域中像素最小最大亮度
    float faceScale1; // 脸占比(面积占画面总面积的百分比)

    int faceNum1; // 当画面中有多人脸时,返回哪个脸
    int faceSize1; // 脸大小

    /**
     * Second face parameter set, sent as face_scale_2, face_num_2 and face_size_2. Only
     * id_ocr_for_test assigns it; otherwise it keeps its earlier or default zero values.
     */
    float faceScale2;
    int faceNum2;
    int faceSize2; // 脸大小

    /**
     * Returns PARAM_INVALID or NO_NETWORK immediately. Otherwise it returns SUCCESS even when no
     * screen is launched because the camera permission is missing, so a SUCCESS code only means
     * the request was accepted.
     */
    public int id_ocr(Context context, String app_key, String secret_key, IdResultCallback idResultCallback) {
        if(context == null || app_key == null || app_key.isEmpty()) {
            return ErrorCode.PARAM_INVALID.getCode();
        }

        // Kept so startOcrActivity can launch from it, even when it runs later from authSuccess.
        this.context = context;
        if(!AppUtils.isNetworkConnected(context)) {
            return ErrorCode.NO_NETWORK.getCode();
        }

        // Stored before authorization so authFail has somewhere to report a failure.
        DetectEngine.idResultCallback = idResultCallback;
        // A false result means a prompt or dialog was shown and nothing else happens on this call.
        if(checkCameraPermission(context)) {
            if(authSuccess == false) {
                command = COMMAND_ID_OCR;
                SdkAuthUtil sdkAuthUtil = new SdkAuthUtil(context, app_key, secret_key, this);
                sdkAuthUtil.execute(); // 先鉴权，结果在 authSuccess / authFail 中处理
            } else {
                startOcrActivity();
            }
        }
        return ErrorCode.SUCCESS.getCode();
    }

    /**
     * 测试用，可传入识别参数和接口环境
     * @return
     */
    public int id_ocr_for_test(Context context, String app_key, String secret_key, IdResultCallback idResultCallback,
                               boolean has_ocr_param, float min_focus_score, int min_bright, int max_bright,
                               float face_scale_1, int face_num_1, int face_size_1,
                               float face_scale_2, int face_num_2, int face_size_2, int apiEnv) {
        if(context == null || app_key == null || app_key.isEmpty()) {
            return ErrorCode.PARAM_INVALID.getCode();
        } else if(!AppUtils.isNetworkConnected(context)) {
            return ErrorCode.NO_NETWORK.getCode();
        }

        this.context = context;
        // All tuning values are stored so startOcrActivity can copy them into the launch bundle.
        // They are bundled whatever has_ocr_param is, and that flag travels with them.
        this.hasOcrParam = has_ocr_param;
        this.minFocusScore = min_focus_score;
        this.minBright = min_bright;
        this.maxBright = max_bright;
        this.faceScale1 = face_scale_1;
        this.faceNum1 = face_num_1;
        this.faceSize1 = face_size_1;
        this.faceScale2 = face_scale_2;
        this.faceNum2 = face_num_2;
        this.faceSize2 = face_size_2;
        DetectEngine.idResultCallback = idResultCallback;
        if(checkCameraPermission(context)) {
            if(authSuccess == false) {
                command = COMMAND_ID_OCR;
                SdkAuthUtil sdkAuthUtil = new SdkAuthUtil(context, app_key, secret_key, this, apiEnv);
                sdkAuthUtil.execute(); // 先鉴权，结果在 authSuccess / authFail 中处理
            } else {
                startOcrActivity();
            }
        }

        return ErrorCode.SUCCESS.getCode();
    }

    /**
     * Puts the current OCR fields into the extras under fixed keys such as min_bright and
     * face_scale_1. With plain id_ocr these hold defaults or the values from an earlier test call.
     */
    protected void startOcrActivity() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(context, OcrActivity.class);
        Bundle bundle = new Bundle();

        bundle.putBoolean("has_ocr_param", hasOcrParam);
        bundle.putFloat("min_focus_score", minFocusScore);
        bundle.putInt("min_bright", minBright);
        bundle.putInt("max_bright", maxBright);
        bundle.putFloat("face_scale_1", faceScale1);
        bundle.putInt("face_num_1", faceNum1);
        bundle.putInt("face_size_1", faceSize1);
        bundle.putFloat("face_scale_2", faceScale2);
        bundle.putInt("face_num_2", faceNum2);
        bundle.putInt("face_size_2", faceSize2);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 正常使用的接口
     */
    public int face_liveness(Context context, String app_key, String secret_key, int voice_prompt, FaceResultCallback faceResultCallback) {
        if(context == null || app_key == null || app_key.isEmpty()) {
            return ErrorCode.PARAM_INVALID.getCode();
        } else if(!AppUtils.isNetworkConnected(context))
            return ErrorCode.NO_NETWORK.getCode();

        this.context = context;
        DetectEngine.faceResultCallback = faceResultCallback;
        this.voicePrompt = voice_prompt;
        if(checkCameraPermission(context)) {
            if(authSuccess == false) {
                command = COMMAND_FACE_LIVENESS;
                SdkAuthUtil sdkAuthUtil = new SdkAuthUtil(context, app_key, secret_key, this);
                sdkAuthUtil.execute(); // 先鉴权，结果在 authSuccess / authFail 中处理
            } else {
                startFaceLivenessActivity();
            }
        }
        return ErrorCode.SUCCESS.getCode();
    }

    /**
     * 测试用，可传入接口环境
     */
    public int face_liveness_for_test(Context context, String app_key, String secret_key, int voice_prompt, FaceResultCallback faceResultCallback, int apiEnv) {
        if(context == null || app_key == null || app_key.isEmpty()) {
            return ErrorCode.PARAM_INVALID.getCode();
        } else if(!AppUtils.isNetworkConnected(context))
            return ErrorCode.NO_NETWORK.getCode();

        this.context = context;
        DetectEngine.faceResultCallback = faceResultCallback;
        this.voicePrompt = voice_prompt;
        if(checkCameraPermission(context)) {
            if(authSuccess == false) {
                command = COMMAND_FACE_LIVENESS;
                SdkAuthUtil sdkAuthUtil = new SdkAuthUtil(context, app_key, secret_key, this, apiEnv);
                sdkAuthUtil.execute(); // 先鉴权，结果在 authSuccess / authFail 中处理
            } else {
                startFaceLivenessActivity();
            }
        }
        return ErrorCode.SUCCESS.getCode();
    }

    /**
     * Sends only voice_prompt to FaceLivenessActivity.
     */
    protected void startFaceLivenessActivity() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(context, FaceLivenessActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("voice_prompt", voicePrompt);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Called by SdkAuthUtil when authorization passes. It marks the instance authorized so later
     * calls skip the network step, then opens the screen for the current command.
     */
    @Override
    public void authSuccess() {
        if(DetectEngine.this.authSuccess == false) {
            DetectEngine.this.authSuccess = true;
        }
        if(DetectEngine.this.command == COMMAND_ID_OCR) {
            startOcrActivity();
        } else {
            startFaceLivenessActivity();
        }
    }

    /**
     * Clears authSuccess so the next call authorizes again. The code is wrapped in a new IdResult
     * or FaceResult with only result_code set.
     */
    @Override
    public void authFail(int result_code) {
        DetectEngine.this.authSuccess = false;
        if (DetectEngine.this.command == COMMAND_ID_OCR) {
            IdResultCallback.IdResult idResult = new IdResultCallback.IdResult();
            idResult.result_code = result_code;
            DetectEngine.idResultCallback.notifyResult(idResult);
        } else {
            FaceResultCallback.FaceResult faceResult = new FaceResultCallback.FaceResult();
            faceResult.result_code = result_code;
            DetectEngine.faceResultCallback.notifyResult(faceResult);
        }
    }

    /**
     * Returns true without prompting below Android 6.0, when the app targets below API 23, or when
     * the camera is already granted. Otherwise it prompts and returns false. In that case context
     * must be an Activity, because it is cast for requestPermissions.
     */
    protected boolean checkCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
            // 检查相机权限
            if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                // 没权限则申请权限
                final int PERMISSION_REQUEST_ID = 11;
                String[] permissions = {Manifest.permission.CAMERA};
                // shouldShowRequestPermissionRationale is also false before the first ever
                // request. isFirst separates that case from a user who chose never to be asked
                // again, who gets the settings dialog instead.
                if (isFirst) { // 首次请求权限
                    isFirst = false;
                    ((Activity) context).requestPermissions(permissions, PERMISSION_REQUEST_ID);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[0])) {
                    // 如果用户勾选了禁止再次弹出请求权限
                    new AlertDialog.Builder(context)
                            .setMessage("获取相机权限失败,将导致功能无法使用,请授权")
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's system details page so the user can enable
                                    // the camera by hand.
                                    Intent intent = new Intent(
                                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                    intent.setData(uri);
                                    context.startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) { }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {

                                }
                            }).show();
                } else {
                    ((Activity) context).requestPermissions(permissions, PERMISSION_REQUEST_ID);
                }

                // The permission result is not handled here, so the operation has to be started
                // again once the camera is granted.
                return false;
            }
        }
        return true;
    }

    /**
     * An instance field, so each new DetectEngine first requests directly before it falls back to
     * the settings dialog.
     */
    boolean isFirst = true; // 初始为true,第一次请求权限时置为false
}
