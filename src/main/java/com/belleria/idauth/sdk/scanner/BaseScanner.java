/*
 * Runs one android.hardware.Camera for frame-by-frame scanning, while subclasses supply the camera
 * index and handle each frame. The constructor reads the screen size and asks the subclass for the
 * camera index. prepareScanner opens the camera, retrying for a while, and picks a 4:3 preview
 * size. resumeScanning then allocates one callback buffer, registers this object for surface and
 * preview callbacks, and starts preview once a surface exists. Each frame passes through
 * onPreviewFrame to onPreview, and its buffer goes back to the camera; pauseScanning or
 * endScanning releases everything. The focus, zoom and flash helpers change camera parameters,
 * with the focus and zoom helpers throttled by shared timestamps; the preview size sits in static
 * fields shared by all instances.
 */
package com.belleria.idauth.sdk.scanner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.belleria.idauth.LLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 自动扫描器
 */

public abstract class BaseScanner implements android.hardware.Camera.PreviewCallback,
        android.hardware.Camera.AutoFocusCallback, SurfaceHolder.Callback {
    private static final String TAG = BaseScanner.class.getSimpleName();
    protected Context context;
    protected static final float MIN_FOCUS_SCORE = 10.0f;
    /**
     * Default value for mFrameOrientation until the constructor or setDeviceOrientation replaces
     * it.
     */
    static final int ORIENTATION_PORTRAIT = 1;
    protected int cameraId = 0;
    protected static boolean manualFallbackForError = false;
    /**
     * prepareScanner passes both values to connectToCamera: with a 50 ms pause after each failed
     * open inside a 5000 ms window, there are at most about a hundred open attempts.
     */
    private static final int CAMERA_CONNECT_TIMEOUT = 5000;            //摄像头链接超时时间
    private static final int CAMERA_CONNECT_RETRY_INTERVAL = 50;    //重试链接的间隔时间

    private boolean mSuppressScan = false;
    private int mUnblurDigits = -1;
    /**
     * Set by prepareScanner from the chosen preview size and shared by every instance, since the
     * field is static; it stays 0 until a preview size list has been read, and resumeScanning and
     * focusOnRect both divide or multiply by it.
     */
    public static int mPreviewWidth = 0;
    public static int mPreviewHeight = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Assigned by the constructor and by setDeviceOrientation, and read back through
     * getDeviceOrientation.
     */
    protected int mFrameOrientation = ORIENTATION_PORTRAIT;
    /**
     * The single buffer queued with addCallbackBuffer; null means the next resumeScanning
     * allocates a new one, and pauseScanning and endScanning set it back to null.
     */
    private byte[] mPreviewBuffer;
    /**
     * Set back to true by prepareScanner and by makePreviewGo each time preview is set up again.
     */
    protected boolean mFirstPreviewFrame = true;

    /**
     * When false, connecting, buffer allocation, preview callbacks and preview start are skipped.
     */
    protected boolean useCamera = true;
    private Camera mCamera;
    private SurfaceHolder holder;
    /**
     * True only from a surfaceCreated that had a camera until surfaceDestroyed; resumeScanning
     * starts preview straight away only while this is true, and otherwise surfaceCreated starts
     * it.
     */
    private boolean isSurfaceValid;
    /**
     * Static, so one flag covers all instances: true while onPreview runs inside onPreviewFrame.
     */
    private static boolean processingInProgress = false;
    /**
     * Set by pauseScanning and cleared by resumeScanning; while it is true, focusOnRect and
     * zoomChange return without touching the camera.
     */
    private boolean isCameraRelease = false;
    private MediaRecorder mMediaRecorder;
    /**
     * An autofocus counts as running while the completion time is earlier than the start time;
     * both are reset to 0 in prepareScanner, so no focus counts as running after that.
     */
    private long mAutoFocusStartedAt, mAutoFocusCompletedAt;

    /**
     * Shared throttle for focusOnRect and triggerAutoFocus: neither acts within 1500 ms of the
     * last call that either one accepted.
     */
    long beforeAutoFocusTime = 0;//烦人的自动对焦
    long beforeSizeChangeTime = 0;//烦人的自动缩放
    /**
     * Starts at 1 and grows after each applied zoom step, so its parity alternates zoomChange
     * between the short and the long interval.
     */
    int sizeChangeIndex = 1;
    private static final int DEFAULT_UNBLUR_DIGITS = -1;
    private boolean mScanExpiry = false;

    // stats tracking
    private int numAutoRefocus, numManualRefocus, numManualTorchChange, numFramesSkipped;
    private long captureStart;

    Rect focusArea;

    /**
     * Called from the constructor, before subclass field initialisers have run, so it cannot rely
     * on subclass instance fields; an index at or above the camera count makes connectToCamera
     * return null and prepareScanner throw.
     */
    abstract int getCameraId();

    /**
     * Called by resumeScanning on every resume, with the callback buffer length, before preview
     * callbacks are registered.
     */
    abstract void onInitCamera(int frameLength);

    /**
     * Receives every frame through onPreviewFrame; data is the shared callback buffer, which the
     * camera reuses as soon as this returns.
     */
    abstract void onPreview(byte[] data, Camera camera);

    /**
     * Called last in pauseScanning, after the camera has been released and the surface callback
     * removed.
     */
    abstract void onReleaseCamera();

    public BaseScanner(Context context, int currentFrameOrientation) {
        this.context = context;
        this.mMediaRecorder = new MediaRecorder();
        this.mFrameOrientation = currentFrameOrientation;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Read once here; screenWidth and screenHeight are not recomputed in this class.
        cameraId = getCameraId();
    }

    /**
     * Returns null at once, without retrying, when there is no camera, the index is negative or
     * the index is out of range. A RuntimeException from the camera service leads to a pause and
     * another try until the timeout passes; any other exception ends the loop. The do-while makes
     * at least one attempt even with a zero timeout.
     */
    private Camera connectToCamera(int cameraRetryInterval, int cameraConnectTimeout) {
        long startTime = System.currentTimeMillis();
        if (this.useCamera) {
            int numberOfCameras;
            do {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        numberOfCameras = android.hardware.Camera.getNumberOfCameras();
                    } else {
                        // Before Gingerbread there is no camera count, so a device with the camera
                        // feature counts as having exactly one camera.
                        numberOfCameras = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ? 1 : 0;
                    }
                    LLog.i(TAG, "connectToCamera: getNumberOfCameras=" + numberOfCameras);
                    if (numberOfCameras > 0 && cameraId >= 0) {
                        if (cameraId >= numberOfCameras) {
                            return null;
                        }
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        android.hardware.Camera.getCameraInfo(cameraId, cameraInfo);
                        if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                            LLog.i("BaseScanner", "CAMERA_FACING_BACK");
                        } else {
                            LLog.i("BaseScanner", "CAMERA_FACING_FRONT");
                        }
                        // A RuntimeException from open, such as a busy camera, is caught below and
                        // leads to a retry.
                        return android.hardware.Camera.open(cameraId);
                    } else {
                        return null;
                    }

                } catch (RuntimeException e) {
                    LLog.w("BaseScanner", "Wasn't able to connect to camera service. Waiting and trying again...");
                    try {
                        // An interrupt is only logged and the loop continues, so the timeout still
                        // decides when to stop.
                        Thread.sleep(cameraRetryInterval);
                    } catch (InterruptedException ex) {
                        LLog.e("BaseScanner", "Interrupted while waiting for camera", ex);
                    }
                } catch (Exception e) {
                    LLog.e("BaseScanner", "Unexpected exception. Please report it as a GitHub issue", e);
                    // A zero timeout makes the loop condition fail, so this attempt is the last
                    // one.
                    cameraConnectTimeout = 0;
                }
            } while (System.currentTimeMillis() - startTime < cameraConnectTimeout);
        }

        LLog.w(TAG, "camera connect timeout");
        return null;
    }

    /**
     * Counters and focus timestamps are reset on every call, but the camera is connected and
     * configured only when none is held yet; a failed connection is reported as an exception.
     */
    public void prepareScanner() throws Exception {
        this.mFirstPreviewFrame = true;
        this.mAutoFocusStartedAt = 0L;
        this.mAutoFocusCompletedAt = 0L;
        this.numManualRefocus = 0;
        this.numAutoRefocus = 0;
        this.numManualTorchChange = 0;
        this.numFramesSkipped = 0;
        if (this.useCamera && this.mCamera == null) {
            this.mCamera = this.connectToCamera(CAMERA_CONNECT_RETRY_INTERVAL, CAMERA_CONNECT_TIMEOUT);
            if (this.mCamera == null) {
                LLog.e("BaseScanner", "prepare scanner couldn't connect to camera!");
                throw new Exception("connectToCamera Error");
            }

            // The display orientation is set right after opening, before parameters are read and
            // preview starts.
            setCameraDisplayOrientation(this.mCamera);
            android.hardware.Camera.Parameters parameters = this.mCamera.getParameters();
            List<Camera.Size> previewSizelist = parameters.getSupportedPreviewSizes();
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            if (pictureSizes != null) {
                Iterator iterator = pictureSizes.iterator();
                while (iterator.hasNext()) {
                    final android.hardware.Camera.Size pictureSize = (android.hardware.Camera.Size) iterator.next();
                    LLog.i(TAG, "getSupportedPictureSizes: Width=" + pictureSize.width + "Height=" + pictureSize.height);
                }
            }
            // Keeps the widest exact 4:3 size; the test uses integer division, and because of <= a
            // later entry of equal width wins. For example, 1920x1080 is skipped since 1080*4/3 =
            // 1440, 1280x960 is taken, and 640x480 loses to it, so the result is 1280x960.
            if (previewSizelist != null) {
                android.hardware.Camera.Size optimalSize = null;
                for (Camera.Size previewSize : previewSizelist) {
                    LLog.i(TAG, "supportedPreviewSizes: Width=" + previewSize.width + "Height=" + previewSize.height);
                    if ((previewSize.height * 4 / 3) != previewSize.width) {
                        continue;
                    } else if (optimalSize == null) {
                        optimalSize = previewSize;
                        continue;
                    } else if (optimalSize.width <= previewSize.width) {
                        optimalSize = previewSize;
                        continue;
                    }
                }
                // With no 4:3 size, the first listed Size object has its fields overwritten to
                // 960x720 and that size is used.
                if (optimalSize == null) {
                    LLog.w("BaseScanner", "Didn't find a supported ratio with 4x3 resolution, so forcing");
                    optimalSize = previewSizelist.get(0);
                    optimalSize.width = 960;
                    optimalSize.height = 720;
                }
                mPreviewWidth = optimalSize.width;
                mPreviewHeight = optimalSize.height;
            }
            // If the camera returned no preview list, the static size keeps its earlier value,
            // which is 0x0 the first time.
            LLog.d(TAG, "prepareScanner: final size:" + mPreviewHeight + "*" + mPreviewWidth);
            parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
            this.mCamera.setParameters(parameters);
        } else if (!this.useCamera) {
            LLog.w(TAG, "useCamera is false!");
        } else if (this.mCamera != null) {
            LLog.v(TAG, "we already have a camera instance: " + this.mCamera);
        }
    }

    /**
     * Returns false when the camera cannot be prepared; otherwise it wires buffer, callbacks and
     * surface and returns true.
     */
    public boolean resumeScanning(SurfaceHolder surfaceHolder) {
        if (this.mCamera == null) {
            try {
                this.prepareScanner();
            } catch (Exception e) {
                return false;
            }
        }
        if (this.useCamera && this.mCamera == null) {
            LLog.i(TAG, "null camera. failure");
            return false;
        } else {
            isCameraRelease = false;
            this.holder = surfaceHolder;
            if (this.useCamera && this.mPreviewBuffer == null) {
                android.hardware.Camera.Parameters parameters = this.mCamera.getParameters();
                int previewFormat = parameters.getPreviewFormat();
                int bytesPerPixel = ImageFormat.getBitsPerPixel(previewFormat) / 8;
                // One frame at the preview size; for NV21, getBitsPerPixel gives 12, integer
                // division makes that 1 byte, and 1280x960 yields 1280*960*1*3/2 = 1,843,200
                // bytes.
                int bufferSize = mPreviewWidth * mPreviewHeight * bytesPerPixel * 3 / 2;
                this.mPreviewBuffer = new byte[bufferSize];
                this.mCamera.setParameters(parameters);
                // Only this one buffer is queued, so the camera can deliver a new frame only after
                // onPreviewFrame hands it back, and frames that arrive in the meantime are
                // dropped.
                this.mCamera.addCallbackBuffer(mPreviewBuffer);
            }
            this.onInitCamera(this.mPreviewBuffer.length);
            // Registering here lets surfaceCreated and surfaceDestroyed start and stop preview for
            // this camera.
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS (3) is what older platforms need for camera preview
            // surfaces.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            if (this.useCamera) {
                this.mCamera.setPreviewCallbackWithBuffer(this);
            }
            // If the surface already exists, preview starts now; otherwise surfaceCreated starts
            // it later.
            if (this.isSurfaceValid) {
                this.makePreviewGo(surfaceHolder);
            }
            // Besides turning the torch off, setFlashOn also sets continuous-picture focus and
            // auto white balance.
            this.setFlashOn(false);
            this.captureStart = System.currentTimeMillis();

            android.hardware.Camera.Parameters parameters = this.mCamera.getParameters();
            LLog.i(TAG, "triggerAutoFocus: getMaxNumFocusAreas=" + parameters.getMaxNumFocusAreas());
            LLog.i(TAG, "triggerAutoFocus: getMaxNumMeteringAreas=" + parameters.getMaxNumMeteringAreas());

            return true;
        }
    }

    /**
     * stopCamera only decides whether the torch is turned off first; the camera is released
     * whenever one is held. The preview callback is cleared and preview stopped before release,
     * and the surface callback is removed, so later surface events do nothing. The holder from an
     * earlier resumeScanning is expected to be set.
     */
    public void pauseScanning(boolean stopCamera) {
        if (stopCamera) {
            this.setFlashOn(false);
        }
        if (this.mCamera != null) {
            isCameraRelease = true;
            this.mCamera.setPreviewCallback(null);

            try {
                this.mCamera.stopPreview();
                this.mCamera.setPreviewDisplay(null);
            } catch (IOException e) {
                LLog.w("BaseScanner", "can't stop preview display", e);
            }

            this.mCamera.release();
            // Dropped so that the next resumeScanning allocates a buffer for the new camera
            // instance.
            this.mPreviewBuffer = null;
            this.mCamera = null;
            this.holder.removeCallback(this);
            this.holder = null;
            this.onReleaseCamera();
        }

    }

    /**
     * Attaches the surface, then starts preview; returns false if either step throws, which its
     * callers ignore.
     */
    private boolean makePreviewGo(SurfaceHolder holder) {
        this.mFirstPreviewFrame = true;
        if (this.useCamera) {
            try {
                this.mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                LLog.e("BaseScanner", "can't set preview display", e);
                return false;
            }

            try {
                this.mCamera.startPreview();
            } catch (RuntimeException e) {
                LLog.e("BaseScanner", "startPreview failed on camera. Error: ", e);
                return false;
            }
        }

        return true;
    }

    /**
     * With no camera, the surface is not marked valid, so resumeScanning will not start preview on
     * it until the surface is created again.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.mCamera == null && this.useCamera) {
            LLog.w("BaseScanner", "CardScanner.surfaceCreated() - camera is null!");
        } else {
            this.isSurfaceValid = true;
            this.makePreviewGo(holder);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LLog.d(TAG, String.format("Preview.surfaceChanged(holder?:%b, f:%d, w:%d, h:%d )", holder != null, format, width, height));
    }

    /**
     * Stops preview but keeps the camera; a later surfaceCreated attaches the new surface and
     * starts preview again.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.mCamera != null) {
            try {
                this.mCamera.stopPreview();
            } catch (Exception e) {
                LLog.e("BaseScanner", "error stopping camera", e);
            }
        }

        this.isSurfaceValid = false;
    }

    /**
     * Exceptions from onPreview are logged and swallowed, so the buffer below is still handed back
     * and frames keep coming.
     */
    public void onPreviewFrame(byte[] data, Camera camera) {
        LLog.i(TAG, String.format("Thread:%s,==================onPreviewFrame: BaseScanner==============", Thread.currentThread().getName()));

        processingInProgress = true;
        try {
            this.onPreview(data, camera);
        } catch (Exception ex) {
            LLog.w(TAG, "onPreview Exception:" + ex.getMessage());
        }
        if (null != camera) {
            // The same byte array goes back to the camera, which writes the next frame into it,
            // also when onPreview threw. onPreview must finish with data, or copy it, before
            // returning.
            camera.addCallbackBuffer(data);
        }
        processingInProgress = false;
    }

    public void setDeviceOrientation(int orientation) {
        this.mFrameOrientation = orientation;
    }

    int getDeviceOrientation() {
        return this.mFrameOrientation;
    }

    void toggleFlash() {
        this.setFlashOn(!this.isFlashOn());
    }

    /**
     * Records the completion time, which ends isAutoFocusing; after a success it calls
     * cancelAutoFocus, and after a failure nothing more happens until triggerAutoFocus accepts
     * another call.
     */
    public void onAutoFocus(boolean success, android.hardware.Camera camera) {
        mAutoFocusCompletedAt = System.currentTimeMillis();
        if (success == true) {

            try {
                camera.cancelAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    boolean isAutoFocusing() {
        return this.mAutoFocusCompletedAt < this.mAutoFocusStartedAt;
    }

    /**
     * Accepted at most once per 1500 ms, shared with triggerAutoFocus, and only while the camera
     * is not released; it applies the rectangle as one metering area of weight 1000.
     */
    protected void focusOnRect(Rect rect) {
        long nowTime = System.currentTimeMillis();
        if (this.useCamera) {
            if (nowTime - this.beforeAutoFocusTime > 1500L) {
                if (!isCameraRelease) {
                    this.beforeAutoFocusTime = nowTime;
                    this.mAutoFocusStartedAt = nowTime;

                    // map the preview rect into the camera's -1000..1000 area space (rotated)
                    int rawLeft = (2000 * rect.top / this.mPreviewWidth) - 1000;
                    int rawTop = (2000 * rect.right / this.mPreviewHeight) - 1000;
                    int rawRight = (2000 * rect.bottom / this.mPreviewWidth) - 1000;
                    int rawBottom = (2000 * rect.left / this.mPreviewHeight) - 1000;
                    // Keeps each edge inside the camera's -1000..1000 area coordinates.
                    int left = this.clamp(rawLeft, -1000, 1000);
                    int top = this.clamp(rawTop, -1000, 1000);
                    int right = this.clamp(rawRight, -1000, 1000);
                    int bottom = this.clamp(rawBottom, -1000, 1000);
                    if (this.mCamera != null) {
                        android.hardware.Camera.Parameters focusParam = this.mCamera.getParameters();
                        Log.d(TAG, "parameters.getMaxNumMeteringAreas() : " + focusParam.getMaxNumMeteringAreas());
                        if (focusParam.getMaxNumMeteringAreas() > 0) {

                            // Only metering areas are changed and applied here, and only on
                            // devices that report at least one.
                            @SuppressWarnings("Deprecation")
                            List<Camera.Area> focusList = new ArrayList<Camera.Area>();
                            @SuppressWarnings("Deprecation")
                            Camera.Area scanArea = new Camera.Area(new android.graphics.Rect(left, top, right, bottom), 1000);
                            focusList.add(scanArea);
                            focusParam.setMeteringAreas(focusList);
                            this.mCamera.setParameters(focusParam);
                        }
                    }
                }
            }
        }
    }

    /**
     * Caps the value at max first, then raises it to min, so clamp(1500, -1000, 1000) gives 1000
     * and clamp(-1200, -1000, 1000) gives -1000.
     */
    private int clamp(int value, int min, int max) {
        int result;
        if (value > max)
            result = max;
        else
            result = value;
        if (result < min)
            result = min;
        return result;
    }

    /**
     * Asks for one zoom step; zoomChange may drop it under its throttle.
     */
    protected void zoomUp() {
        this.zoomChange(true);
    }

    protected void zoomDown() {
        this.zoomChange(false);
    }

    /**
     * Reads the current flash mode and compares it with "torch"; when useCamera is true, it needs
     * a camera to be held.
     */
    public boolean isFlashOn() {
        if (!this.useCamera) {
            return false;
        } else {
            android.hardware.Camera.Parameters parameters = this.mCamera.getParameters();
            return "torch".equals(parameters.getFlashMode());
        }
    }

    /**
     * Every call also forces continuous-picture focus and auto white balance. A RuntimeException
     * from the parameters returns false, and numManualTorchChange counts only applied changes.
     */
    public boolean setFlashOn(boolean isFlashOn) {
        if (this.mCamera != null) {
            try {
                android.hardware.Camera.Parameters parameters = this.mCamera.getParameters();
                parameters.setFlashMode(isFlashOn ? "torch" : "off");
                parameters.setFocusMode("continuous-picture");
                parameters.setWhiteBalance("auto");
                LLog.i(TAG, "setFlashOn: getMaxZoom=" + parameters.getMaxZoom());
                this.mCamera.setParameters(parameters);
                ++this.numManualTorchChange;
                return true;
            } catch (RuntimeException e) {
                LLog.w(TAG, "Could not set flash mode: " + e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * From Lollipop on, it reads the info of cameraId, or of the last camera when the index is too
     * high. Index 1 uses 360 minus the sensor orientation, so 270 gives 90. Other indexes use
     * (sensor - display rotation + 360) % 360, so a 90 sensor with the display at 90 gives 0.
     * Older versions always use 90.
     */
    private void setCameraDisplayOrientation(Camera camera) {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
            if (this.cameraId < android.hardware.Camera.getNumberOfCameras()) {
                android.hardware.Camera.getCameraInfo(this.cameraId, cameraInfo);
            } else {
                android.hardware.Camera.getCameraInfo(android.hardware.Camera.getNumberOfCameras()-1, cameraInfo);
            }
            if (this.cameraId == 1) {
                result = 360 - cameraInfo.orientation;
            } else {
                int degrees = getRotationalOffset();
                int cameraOrientation = cameraInfo.orientation;
                Log.d(TAG, "naturalOrientation.cameraOrientation:" + cameraOrientation);
                result = (cameraOrientation - degrees + 360) % 360;
            }
        } else {
            result = 90;
        }

        camera.setDisplayOrientation(result);
    }

    /**
     * Turns the display's Surface.ROTATION_* constant into degrees; any other value gives 0.
     */
    public int getRotationalOffset() {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        int naturalOrientation = windowManager.getDefaultDisplay().getRotation();
        int rotationOffset = 0;
        if (naturalOrientation == Surface.ROTATION_0) {
            rotationOffset = 0;
        } else if (naturalOrientation == Surface.ROTATION_90) {
            rotationOffset = 90;
        } else if (naturalOrientation == Surface.ROTATION_180) {
            rotationOffset = 180;
        } else if (naturalOrientation == Surface.ROTATION_270) {
            rotationOffset = 270;
        }
        return rotationOffset;
    }

    /**
     * Returns true only when a new autofocus has started. It returns false with no camera, with
     * useCamera false, while a focus runs, within 1500 ms of the last accepted focus, or when
     * starting fails. isFirst picks which counter grows.
     */
    public boolean triggerAutoFocus(boolean isFirst) throws Exception {
        if (this.mCamera == null)
            return false;

        long timeNow = System.currentTimeMillis();
        if (this.useCamera) {
            if (!this.isAutoFocusing()) {
                if (timeNow - this.beforeAutoFocusTime > 1500) {
                    this.beforeAutoFocusTime = timeNow;
                    this.mAutoFocusStartedAt = timeNow;
                    // Cancels any focus still pending on the camera before the new area and mode
                    // are applied.
                    mCamera.cancelAutoFocus();

                    android.hardware.Camera.Parameters focusParam = this.mCamera.getParameters();
                    // The integer division happens before the widening, so an odd preview width
                    // loses its half pixel.
                    float x = mPreviewWidth / 2;
                    float y = mPreviewHeight / 2;

                    // These values are computed in preview pixels and clamped to -1000..1000. The
                    // area actually used below is focusArea.
                    int left = this.clamp((int) x - 50, -1000, 1000);
                    int right = this.clamp(left + 100, -1000, 1000);
                    int top = this.clamp((int) y - 50, -1000, 1000);
                    int bottom = this.clamp(top + 100, -1000, 1000);
                    android.graphics.Rect localRect = new android.graphics.Rect(left, top, right, bottom);
                    // focusArea is created once as the centre 200x200 of the camera's -1000..1000
                    // space, about a tenth of each axis. It is reused on every call after that.
                    if (this.focusArea == null) {
                        this.focusArea = new Rect();
                        focusArea.left = -100;
                        focusArea.top = -100;
                        focusArea.right = 100;
                        focusArea.bottom = 100;
                    }
                    // The fixed centre area is applied with weight 800 only on devices that report
                    // focus area support; the focus mode becomes "auto" either way, which
                    // autoFocus below needs.
                    if (focusParam.getMaxNumFocusAreas() > 0) {

                        @SuppressWarnings("Deprecation")
                        List<Camera.Area> focusList = new ArrayList<Camera.Area>();
                        @SuppressWarnings("Deprecation")
                        Camera.Area scanArea = new Camera.Area(this.focusArea, 800);
                        focusList.add(scanArea);
                        focusParam.setFocusAreas(focusList);
                    }
                    focusParam.setFocusMode("auto");
                    // If applying the parameters or starting the focus fails, no onAutoFocus will
                    // come: the focus counts as ended and the method returns false.
                    try {
                        mCamera.setParameters(focusParam);
                        mCamera.autoFocus(this);
                    } catch (Exception e) {
                        this.mAutoFocusCompletedAt = System.currentTimeMillis();
                        return false;
                    }
                    if (isFirst) {
                        ++this.numManualRefocus;
                    } else {
                        ++this.numAutoRefocus;
                    }

                    return true;
                }
                return false;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Moves zoom by at most one step per accepted call. At the zoom limit the parameters are still
     * applied unchanged, and sizeChangeIndex still grows.
     */
    private void zoomChange(boolean isZoomUp) {
        long nowTime = System.currentTimeMillis();
        if (isCameraRelease) {
            return;
        }

        //0. 首先判断下摄像头v对象是否可用
        if (this.mCamera == null)
            return;

        //1. 在mCamera对象可用的条件下，判断下是否支持变焦
        android.hardware.Camera.Parameters params = this.mCamera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }

        //2. 检测变焦最大范围，然后进行变焦
        int maxZoom = params.getMaxZoom();
        LLog.i(TAG, "zoom: MaxZoom = " + maxZoom + "  nowZoom = " + params.getZoom());

        // The minimum gap between zoom steps, in ms, grows as maxZoom shrinks, so devices with
        // fewer zoom levels step more slowly. On even sizeChangeIndex values the gap is doubled or
        // tripled. For example, maxZoom 30 waits 200 ms, then 600 ms.
        int zoomInterval = 50;
        if (maxZoom <= 10) {
            zoomInterval = 500;
            if (sizeChangeIndex % 2 == 0) {
                zoomInterval *= 2;
            }
        } else if (maxZoom <= 20) {
            zoomInterval = 300;
            if (sizeChangeIndex % 2 == 0) {
                zoomInterval *= 2;
            }
        } else if (maxZoom <= 30) {
            zoomInterval = 200;
            if (sizeChangeIndex % 2 == 0) {
                zoomInterval *= 3;
            }
        } else if (maxZoom <= 40) {
            zoomInterval = 150;
            if (sizeChangeIndex % 2 == 0) {
                zoomInterval *= 3;
            }
        } else {
            zoomInterval = 100;
            if (sizeChangeIndex % 2 == 0) {
                zoomInterval *= 3;
            }
        }
        // The comparison uses <=, so a call exactly zoomInterval ms after the last step is still
        // rejected; rejected calls leave the timestamp alone and do not extend the wait.
        if (nowTime - this.beforeSizeChangeTime <= zoomInterval) {
            return;
        } else {
            this.beforeSizeChangeTime = nowTime;
            if (isZoomUp) {
                if (params.getZoom() < params.getMaxZoom()) {
                    params.setZoom(params.getZoom() + 1);
                }
            } else {
                if (params.getZoom() > 0) {
                    params.setZoom(params.getZoom() - 1);
                }
            }

            try {
                this.mCamera.setParameters(params);
                // Grows only after the parameters were applied, so a failed step keeps the
                // interval parity, although beforeSizeChangeTime has already moved forward.
                sizeChangeIndex++;
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Releases the camera with the torch turned off, then drops the buffer even when no camera was
     * held.
     */
    public void endScanning() {
        if (this.mCamera != null) {
            this.pauseScanning(true);
        }
        this.mPreviewBuffer = null;
    }

    /**
     * Chooses closeLight or openLight from the current torch state.
     */
    public void openCloseLight() {
       if(isLightOpen()){
           closeLight();
       }else {
           openLight();
       }
    }

    /**
     * Unlike isFlashOn, it returns false when no camera is held instead of reading parameters.
     */
    public boolean isLightOpen(){
        if(mCamera==null) {
            return false;
        }
        Camera.Parameters params = mCamera.getParameters();
        // A camera without flash reports no flash mode.
        return Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode());
    }

    /**
     * Does nothing without a camera or without torch support, so a call on such a device leaves
     * the flash mode unchanged.
     */
    public void openLight(){
        if(mCamera==null) {
            return ;
        }
        Camera.Parameters params = mCamera.getParameters();
        // A camera without flash lists no torch mode, and setParameters would refuse it.
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(params);
    }

    /**
     * Unlike openLight, it does not check the supported modes, and unlike setFlashOn it does not
     * catch exceptions from setParameters.
     */
    public void closeLight(){
        if(mCamera==null) {
            return ;
        }
        Camera.Parameters params = mCamera.getParameters();
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(params);
    }


}
