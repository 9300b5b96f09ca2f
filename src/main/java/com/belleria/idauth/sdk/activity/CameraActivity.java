/*
 * Base activity for camera scanning screens. It secures the camera permission and checks the
 * hardware, then hands the UI to the subclass's showCameraScannerOverlay and restarts the preview
 * on each resume through restartPreview. Two flags steer the lifecycle. waitingForPermission, kept
 * across recreation, holds back camera work while a permission prompt is open.
 * manualEntryFallbackOrForced marks the camera as unusable, so onResume skips the preview. A
 * denied permission ends the activity with RESULT_SCAN_NOT_AVAILABLE.
 */
package com.belleria.idauth.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.PermissionChecker;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import com.belleria.idauth.LLog;
import com.belleria.idauth.SaveBitmapTask;
import com.belleria.idauth.Util;
import com.belleria.idauth.sdk.tool.AppUtils;
import com.belleria.idauth.sdk.tool.CameraUnavailableException;

public abstract class CameraActivity extends Activity {

	/**
	 * Saved-state key for waitingForPermission. Restoring it stops a recreated activity from
	 * asking for the permission again.
	 */
	private static final String BUNDLE_WAITING_FOR_PERMISSION = "io.card.payment.waitingForPermission";
	protected static final int ORIENTATION_PORTRAIT = 1;
	protected static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 2;
	protected static final int ORIENTATION_LANDSCAPE_RIGHT = 3;
	protected static final int ORIENTATION_LANDSCAPE_LEFT = 4;

	private boolean suppressManualEntry = false;
	private boolean manualEntryFallbackOrForced = false;

	/**
	 * The result constants below draw from this counter in declaration order, so it must be
	 * declared first. RESULT_CARD_INFO gets the starting value and each following constant one
	 * more, up to start+4, which leaves the counter at start+5.
	 */
	private static int lastResult = 13274384;

	@SuppressWarnings("javadoc")
	public static final int RESULT_CARD_INFO = lastResult++;
	public static final int RESULT_ENTRY_CANCELED = lastResult++;
	public static final int RESULT_SCAN_NOT_AVAILABLE = lastResult++;
	public static final int RESULT_SCAN_SUPPRESSED = lastResult++;
	public static final int RESULT_CONFIRMATION_SUPPRESSED = lastResult++;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LLog.d(getClass().getSimpleName(), ">>>onCreate<<<");
		LLog.d(getClass().getSimpleName(), String.format(">>>BRAND:%s,MANUFACTURER:%s,SDK_INT:%s,SDK_VERSION:%s<<<", Build.MANUFACTURER, Build.BOARD, Build.VERSION.SDK_INT, "1"));
		// If the activity is recreated while a prompt is still open, the restored flag skips all
		// camera setup below, and onRequestPermissionsResult takes over.
		if (savedInstanceState != null) {
			waitingForPermission = savedInstanceState
					.getBoolean(BUNDLE_WAITING_FOR_PERMISSION);
		}

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!waitingForPermission) {
					// For apps targeting API 23 or higher, checkSelfPermission reports the runtime
					// grant directly.
					if (AppUtils.getTargetSdkVersion(this) >= Build.VERSION_CODES.M) {
						if (super.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
							// 没权限则申请权限
							LLog.d(TAG, "permission denied to camera - requesting it");
							String[] permissions = {Manifest.permission.CAMERA};
							// Set before the request so the onResume that follows onCreate leaves
							// the camera alone.
							waitingForPermission = true;
							super.requestPermissions(permissions, PERMISSION_REQUEST_ID);
						} else {
							// checkCamera may set the fallback flag, and
							// android23AndAboveHandleCamera reads it right after, so this order
							// matters.
							checkCamera();
							android23AndAboveHandleCamera();
						}
					}
					else {
						// Apps targeting below 23 get the permission at install, but the user can
						// revoke it later. PermissionChecker reports that revocation as an app-op
						// denial.
						if(PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
							LLog.d(TAG, "permission denied to camera - requesting it");
							String[] permissions = {Manifest.permission.CAMERA};
							waitingForPermission = true;
							super.requestPermissions(permissions, PERMISSION_REQUEST_ID);
						}
						else {
							checkCamera();
							android23AndAboveHandleCamera();
						}
					}
				}
			} else {
				// Below API 23 the permission is granted at install, so the camera is checked and
				// the overlay shown straight away.
				checkCamera();
				android22AndBelowHandleCamera();
			}
		} catch (Exception e) {
			// Any setup failure becomes a toast plus the fallback flag, so the activity stays open
			// without a preview.
			handleGeneralExceptionError(e);
		}
	}

	/**
	 * When the camera is unusable the overlay is never shown. The activity finishes only if manual
	 * entry is suppressed.
	 */
	private void android23AndAboveHandleCamera() {
		if (manualEntryFallbackOrForced) {
			finishIfSuppressManualEntry();
		} else {
			showCameraScannerOverlay();
		}
	}

	private void android22AndBelowHandleCamera() {
		if (manualEntryFallbackOrForced) {
			finishIfSuppressManualEntry();
		} else {
			// requestWindowFeature must run before any content is added, so it comes before
			// showCameraScannerOverlay. This happens only on the pre-23 path.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			showCameraScannerOverlay();
		}
	}

	/**
	 * Finishes with RESULT_SCAN_NOT_AVAILABLE if manual entry is suppressed.
	 */
	private void finishIfSuppressManualEntry() {
		// When this flag is false, the activity stays open with no overlay.
		if (suppressManualEntry) {
			String error = "Camera not available and manual entry suppressed.";
			LLog.i("card.io", error);
			setResultAndFinish(RESULT_SCAN_NOT_AVAILABLE, null);
		}
	}

	private void setResultAndFinish(int resultCode, Intent data) {
		this.setResult(resultCode, data);
		this.finish();
	}

	/**
	 * Reports problems only through manualEntryFallbackOrForced. Unsupported hardware just logs,
	 * while CameraUnavailableException also shows a toast.
	 */
	private void checkCamera() {
		// check whether this device supports this app.
		try {
			if (!Util.hardwareSupported()) {
				String error = "此设备无法使用摄像头读取卡号。";
				LLog.w("card.io", "ERROR_NO_DEVICE_SUPPORT: " + error);
				manualEntryFallbackOrForced = true;
			}
		} catch (CameraUnavailableException e) {
			/*
			 * Camera is not functioning properly. Warn the user that
			 * neither manual data entry nor card scanning is possible.
			 */
			String error = "设备摄像头不可用。";
			LLog.e("card.io", "ERROR_CAMERA_CONNECT_FAIL: " + error);
			Toast toast = Toast.makeText(this, error, Toast.LENGTH_LONG);
			// Centred on screen and shifted 75 pixels up.
			toast.setGravity(Gravity.CENTER, 0, -75);
			toast.show();
			manualEntryFallbackOrForced = true;
		}
	}

	private void handleGeneralExceptionError(Exception e) {
		String error = "设备打开摄像头时出现意外错误。";
		LLog.e("card.io", "Unknown exception, please post the stack trace as a GitHub issue", e);
		Toast toast = Toast.makeText(this, error, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, -75);
		toast.show();
		manualEntryFallbackOrForced = true;
	}

	private static final String TAG = CameraActivity.class.getSimpleName();
	private boolean waitingForPermission;
	protected static final int PERMISSION_REQUEST_ID = 11;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { // 动态权限申请结果
		// Cleared first so that later onResume calls will open the camera.
		if (requestCode == PERMISSION_REQUEST_ID) {
			waitingForPermission = false;
			// An empty grantResults, as when the request is interrupted, counts as a denial.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showCameraScannerOverlay();
			}
			else {
				manualEntryFallbackOrForced = true;
				setResultAndFinish(RESULT_SCAN_NOT_AVAILABLE, null);
			}
		}
	}

	/**
	 * Shows the camera scanning UI.
	 */
	protected abstract void showCameraScannerOverlay();

	/**
	 * Returns false when the camera cannot be connected, and onResume then shows an error toast.
	 */
	protected abstract boolean restartPreview();

	@Override
	protected void onResume() {
		super.onResume();
		LLog.d(getClass().getSimpleName(), ">>>onResume<<<");

		// While a prompt is open, or after the camera was marked unusable, no preview is
		// attempted.
		if (!waitingForPermission) {
			if (manualEntryFallbackOrForced) { // no camera available
				return;
			}

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			if (!restartPreview()) {
				LLog.e(TAG, "Could not connect to camera.");
				showErrorMessage("设备打开摄像头时出现意外错误。");
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean(BUNDLE_WAITING_FOR_PERMISSION, waitingForPermission);
	}

	private void showErrorMessage(String msgStr) {
		LLog.e("card.io", "error display: " + msgStr);
		Toast toast = Toast.makeText(this, msgStr, Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LLog.d(getClass().getSimpleName(), ">>>onDestroy<<<");
	}
	@Override
	protected void onPause() {
		super.onPause();
		LLog.d(getClass().getSimpleName(), ">>>onPause<<<");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LLog.d(getClass().getSimpleName(), ">>>onStop<<<");
	}

	@Override
	protected void onStart() {
		super.onStart();
		LLog.d(getClass().getSimpleName(), ">>>onStart<<<");
	}

	/**
	 * 异步保存Bitmap到文件
	 *
	 * @param bitmap
	 * @param filename
	 */
	protected void asyncSaveBitmap(Bitmap bitmap, String filename) {
		if (getDebug()) { // 仅调试时保存
			// SaveBitmapTask does the write after execute, so this method returns without waiting
			// for the file.
			new SaveBitmapTask(this, bitmap, filename).execute();
		}
	}

	/**
	 * Lets each subclass turn on the debug-only bitmap saving in asyncSaveBitmap.
	 */
	protected abstract boolean getDebug();
}
