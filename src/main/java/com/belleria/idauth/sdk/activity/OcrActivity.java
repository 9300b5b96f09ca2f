/*
 * Runs a two-sided ID card capture screen. It builds a CardScanner over a camera preview and
 * reacts to its callbacks by moving from front-side scanning to back-side scanning, then animates
 * each captured image from the guide frame into its thumbnail view. Captured bitmaps collect in an
 * IdResult, which onDestroy turns into a result code and hands to DetectEngine.idResultCallback. A
 * checkbox row gates scanning through canResume, and the torch button's label mirrors the
 * scanner's light state. When the package name carries the debug prefix, logs and captured images
 * also go to external storage, and the screen stays open after both sides.
 */
package com.belleria.idauth.sdk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.idauth.DetectionInfo;
import com.belleria.idauth.FileUtil;
import com.belleria.idauth.LLog;
import com.belleria.idauth.OcrParam;
import com.belleria.idauth.OverlayView;
import com.belleria.idauth.Preview;
import com.belleria.idauth.R;
import com.belleria.idauth.sdk.DetectEngine;
import com.belleria.idauth.sdk.ErrorCode;
import com.belleria.idauth.sdk.IdResultCallback;
import com.belleria.idauth.sdk.scanner.CardScanner;
import com.belleria.idauth.sdk.tool.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 证件扫描详情界面
 */
public class OcrActivity extends CameraActivity implements View.OnClickListener {
    private static final String TAG = OcrActivity.class.getSimpleName();

    /**
     * Vibrator timings in milliseconds: start at once, buzz 70, pause 10, buzz 40.
     */
    private final static long[] VIBRATE_PATTERN = {0, 70, 10, 40};


    // Rectangle
    private Rect mGuideFrame;

    /**
     * Draws the guide frame, the scan instructions and the detected edges. setFlashOn also treats
     * it as a readiness flag, and onDestroy sets it to null.
     */
    private OverlayView mOverlay;

    // View references
    private ImageView mIvSave;
    /**
     * Result sent back when the screen closes. onCreate creates it, onCardDetSuccess fills
     * front_image, face_image and back_image, and onDestroy sets result_code from what is present.
     */
    IdResultCallback.IdResult idResult;

    private CardScanner mCardScanner;
    /**
     * Full-size captures that onAnimationEnd places into the thumbnail views once the fly-in
     * animation finishes.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private TextView cardNowScoreView;
    private TextView cardSuccessView;
    private ImageView idCardBackView;
    private ImageView idCardView;
    private TextView mTv_light;
    private LinearLayout mLl_protocal;

    private ImageView mIvLight;
    /**
     * True while the front side is expected and false once the front is captured. The checkbox
     * handler reads it to pick which instruction to show when scanning resumes.
     */
    private boolean mScanstatus;
    private RelativeLayout mLl_title;

    private ImageView mIvBackBitmap;

    private ImageView mFr_naimation;
    /**
     * Set by every close path the user starts. onDestroy reports USER_CANCEL when it is set and
     * the three images are not all present.
     */
    boolean userCancel = false;

    boolean isTestEnv = false;

    /**
     * Every assignment in this class sets this to Surface.ROTATION_90. onFirstFrame only compares
     * it with the scanner's orientation, for a log line.
     */
    private int mFrameOrientation;
    private ImageView idCardFaceView;
    private boolean mIsCommit;
    private ImageView mIvCheck;
    private LinearLayout mLlCheck;
    private LinearLayout mLlBack;
    private boolean mHasOcrParams;

    Preview mPreview;

    DetectEngine detectEngine = new DetectEngine();
    String app_key = "xxx";
    String secret_key = "xxx";

    /**
     * Set only after the scanner is prepared. Lets onDestroy tell CAMERA_ERROR apart from
     * SCAN_ERROR.
     */
    boolean openCameraSuccess = false;

    CardScanner.FindCardCallBack findCardCallBack = new CardScanner.FindCardCallBack() {
        @Override
        public void drawCard(Bitmap card_bitmap) {
        }
    };

    /**
     * Each side is accepted once. Both scan callbacks check these flags, so repeated detections of
     * a side are ignored.
     */
    boolean hasFront = false;
    boolean hasBack = false;
    // SCANNER CALLBACKS

    // Updates the UI as the scanner reports detection progress and results.
    CardScanner.ScanCallBack scanCallBack = new CardScanner.ScanCallBack() {

        // File-based capture path: the images are decoded from the paths in DetectionInfo. Unlike
        // onCardDetSuccess, it leaves idResult untouched.
        @Override
        public void onCardDetected(final DetectionInfo dInfo) {
            LLog.e("card", "onCardDetected");
            // Do Vibrator stuff
            try {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // A repeat index of -1 plays the pattern once.
                vibrator.vibrate(VIBRATE_PATTERN, -1);
            } catch (SecurityException ignored) {
                LLog.e("card.io",
                        "Could not activate vibration feedback. "
                                + "Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
            } catch (Exception ex) {
                LLog.w("card.io", "Exception while attempting to vibrate: ", ex);
            }
            // First front capture: switch the prompt to the back side, grey out and disable the
            // checkbox row, and start the animation of the copy held in mIvSave.
            if (!hasFront && dInfo.isHasFront) {
                mScanstatus = false;
                mOverlay.setScanInstructions("请将身份证反面对齐边框");
                mOverlay.initBitmap(R.drawable.ic_tip_back, false);
                Bitmap card_bitmap = BitmapFactory.decodeFile(dInfo.frontImagePath);
                mIvCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_gray));
                mLlCheck.setClickable(false);
                frontBitmap = card_bitmap;
                Bitmap faceBitmap = BitmapFactory.decodeFile(dInfo.frontImageFacePath);
                idCardFaceView.setImageBitmap(faceBitmap);
                hasFront = true;
                mIvSave.setImageBitmap(Bitmap.createBitmap(card_bitmap));
                startAnimationSet();

            }
            // Not an else branch, so one DetectionInfo that reports both sides completes both in a
            // single call.
            if (!hasBack && dInfo.isHasBack) {
                mOverlay.setScanInstructions("扫描完毕");
                Bitmap back = BitmapFactory.decodeFile(dInfo.backImagePath);
                backBitmap = back;
                // Scanning stops once the back side is captured, because nothing is left to scan.
                mCardScanner.pauseScanning(true);
                hasBack = true;
                mIvBackBitmap.setImageBitmap(Bitmap.createBitmap(back));
                startBackAnimationSet();
            }
        }

        @Override
        public void detSuccessScore(String message) {

            // The score label is made visible only in debug mode by setPreviewLayout.
            cardNowScoreView.setText("当前：" + message);
        }

        // Bitmap-based capture path: sType selects the side, and the code stores
        // Bitmap.createBitmap copies rather than the passed references.
        @Override
        public void onCardDetSuccess(int sType,Bitmap card_bitmap, Bitmap faceBitmap, DetectionInfo dInfo) {

            switch (sType) {
                case DetectionInfo.CARD_TYPE_FRONT:
                    if (!hasFront) {
                        mScanstatus = false;
                        mOverlay.setScanInstructions("请将身份证反面对齐边框");
                        mOverlay.initBitmap(R.drawable.ic_tip_back, false);
                        mIvCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_gray));
                        mLlCheck.setClickable(false);
                        frontBitmap = Bitmap.createBitmap(card_bitmap);
                        idCardFaceView.setImageBitmap(Bitmap.createBitmap(faceBitmap));
                        mIvSave.setImageBitmap(Bitmap.createBitmap(card_bitmap));
                        startAnimationSet();
                        // Builds a debug file stem of the form <external
                        // storage>/IdCard/<focus>---<bright>---<minFocus>---<timestamp>. For
                        // example, focusScore 123.456, brightScore 98.7 and minFocusScore 80 give
                        // "123.46---98.70---80.0---" before the timestamp.
                        SimpleDateFormat format = new SimpleDateFormat("MM-dd_HH-mm-ss-sss");
                        String path = Environment.getExternalStorageDirectory().getPath().toString();
                        StringBuilder builder = new StringBuilder();
                        builder.append(path).append("/IdCard/");
                        builder.append(String.format("%.2f", dInfo.focusScore)).append("---");
                        builder.append(String.format("%.2f", dInfo.brightScore)).append("---");
                        builder.append(String.format("%.1f", dInfo.minFocusScore)).append("---");
                        String timeStamp = format.format(new Date());
                        builder.append(timeStamp);
                        String basePath = builder.toString();
                        if (getDebug()) {
                            asyncSaveBitmap(card_bitmap, basePath + ".jpg");
                            asyncSaveBitmap(faceBitmap, basePath + "-face.jpg");
                        }
                        // The text assembled here goes into cardSuccessView, which only debug mode
                        // makes visible.
                        String scoreStr = "清晰度：";
                        scoreStr += String.format("%.2f", dInfo.focusScore);
                        scoreStr += "  亮度：";
                        scoreStr += String.format("%.2f", dInfo.brightScore);
                        scoreStr += "  清晰度阈值：";
                        scoreStr += String.format("%.1f", dInfo.minFocusScore);
                        scoreStr += String.format("型号：%s,api version:%s,os version:%s", android.os.Build.MODEL,
                                android.os.Build.VERSION.SDK_INT,android.os.Build.VERSION.RELEASE);
                        cardSuccessView.setText("截取成功：" + scoreStr);
                        hasFront = true;
                        // onDestroy reports SUCCESS only if front, face and back images are all
                        // set, and this branch supplies the first two.
                        idResult.front_image = Bitmap.createBitmap(card_bitmap);
                        idResult.face_image = Bitmap.createBitmap(faceBitmap);
                        LLog.d(TAG, String.format("id_card_front:width=%s,height=%s", card_bitmap.getWidth(), card_bitmap.getHeight()));
                        LLog.d(TAG, String.format("id_card_face:width=%s,height=%s", faceBitmap.getWidth(), faceBitmap.getHeight()));
                    }
                    break;
                case DetectionInfo.CARD_TYPE_BACK:
                    // Accepts the back whether or not hasFront is set, then pauses scanning and
                    // starts the back-side fly-in.
                    if (!hasBack) {
                        mOverlay.setScanInstructions("扫描完毕");
                        backBitmap = Bitmap.createBitmap(card_bitmap);
                        mCardScanner.pauseScanning(true);
                        mIvCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_gray));
                        mLlCheck.setClickable(false);
                        mIvBackBitmap.setImageBitmap(Bitmap.createBitmap(card_bitmap));
                        startBackAnimationSet();
                        SimpleDateFormat format = new SimpleDateFormat("MM-dd_HH-mm-ss-sss");
                        String path = Environment.getExternalStorageDirectory().getPath().toString();
                        StringBuilder builder = new StringBuilder();
                        builder.append(path).append("/IdCard/");
                        builder.append(String.format("%.2f", dInfo.focusScore)).append("---");
                        builder.append(String.format("%.2f", dInfo.brightScore)).append("---");
                        builder.append(String.format("%.1f", dInfo.minFocusScore)).append("---");
                        String timeStamp = format.format(new Date());
                        builder.append(timeStamp);
                        String basePath = builder.toString();
                        if (getDebug()) {
                            asyncSaveBitmap(card_bitmap, basePath + "-back.jpg");
                        }
                        String scoreStr = "清晰度：";
                        scoreStr += String.format("%.2f", dInfo.focusScore);
                        scoreStr += "  亮度：";
                        scoreStr += String.format("%.2f", dInfo.brightScore);
                        scoreStr += "  清晰度阈值：";
                        scoreStr += String.format("%.1f", dInfo.minFocusScore);
                        scoreStr += String.format("型号：%s,api version:%s,os version:%s", android.os.Build.MODEL,
                                android.os.Build.VERSION.SDK_INT,android.os.Build.VERSION.RELEASE);
                        cardSuccessView.setText("截取成功：" + scoreStr);
                        hasBack = true;
                        idResult.back_image = Bitmap.createBitmap(card_bitmap);
                        LLog.d(TAG, String.format("id_card_back:width=%s,height=%s", card_bitmap.getWidth(), card_bitmap.getHeight()));


                    }
                    break;
            }
        }

        @Override
        public void onEdgeUpdate(DetectionInfo dInfo) {

            // Every update reaches the overlay, found or not, so stale edges are cleared when
            // detection is lost.
            if (dInfo.detected()) {
                LLog.e("card", "边缘检测成功");
            }
            mOverlay.setDetectionInfo(dInfo);
        }

        // Runs on the first preview frame, when the surface view has its layout bounds. It gives
        // the overlay the preview rectangle, positions the guide frame, and pushes an empty
        // DetectionInfo so no edges are drawn yet.
        @Override
        public void onFirstFrame(int frameOrientation) {
            SurfaceView sv = mPreview.getSurfaceView();
            if (mOverlay != null) {
                mOverlay.setCameraPreviewRect(new Rect(sv.getLeft(), sv.getTop(), sv
                        .getRight(), sv.getBottom()));
            }
            mFrameOrientation = Surface.ROTATION_90;
            setDeviceDegrees(0);
            if (frameOrientation != mFrameOrientation) {
                LLog.w("card.io", "the orientation of the scanner doesn't match the orientation of the activity");
            }
            onEdgeUpdate(new DetectionInfo());
        }

    };

    /**
     * canResume is false while the agreement checkbox is unchecked, and restartPreview then skips
     * resuming. isCheck holds the checkbox state and starts checked.
     */
    boolean canResume = true;
    boolean isCheck = true;
    /**
     * Stays null unless the has_ocr_param extra is true. In either case it is passed to the
     * CardScanner constructor.
     */
    OcrParam ocrParam = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The log counter, OCR parameters and result object are set up before super.onCreate runs.
        initLog();
        // The launching Intent must carry extras. has_ocr_param decides whether the remaining keys
        // are read.
        Bundle extras = getIntent().getExtras();
        mHasOcrParams = extras.getBoolean("has_ocr_param");
        if (mHasOcrParams) {
            ocrParam = new OcrParam(extras.getFloat("min_focus_score"),
                    extras.getInt("min_bright"), extras.getInt("max_bright"),
                    extras.getFloat("face_scale_1"), extras.getInt("face_num_1"), extras.getInt("face_size_1"),
                    extras.getFloat("face_scale_2"), extras.getInt("face_num_2"), extras.getInt("face_size_2"),
                    0.7);
        }

        // canResume still holds its initial true here, so idResult is created whenever it is
        // absent.
        if (canResume && idResult == null) {
            idResult = new IdResultCallback.IdResult();
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps a per-day launch counter in preferences. dateNum is 1000 × year + day of year; day of
     * year never exceeds 366, so each day has its own code. On the same day the count goes up by
     * one: the third launch gives 2. A new day resets it to 0.
     */
    private void initLog() {
        Calendar c = Calendar.getInstance();
        int dateNum = 1000 * c.get(Calendar.YEAR) + c.get(Calendar.DAY_OF_YEAR);
        int logNum = 0;
        final SharedPreferences prefs = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        int lastLogDate = prefs.getInt("log_day_ocr", 0);
        if (dateNum == lastLogDate) {
            logNum = prefs.getInt("log_number_ocr", -1) + 1;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("log_number_ocr", logNum);
        editor.putInt("log_day_ocr", dateNum);
        // commit writes at once, so the counter is stored before any log file is named from it.
        editor.commit();
        // Debug only: logs go to the LLog folder on external storage, in a file named "ocr-" plus
        // the day's counter.
        if (getDebug()) {
            LLog.setSDPath(Environment.getExternalStorageDirectory().getPath());
            String target = Environment.getExternalStorageDirectory() + "/LLog";
            FileUtil.makeDir(target);
            LLog.setLogFileName("ocr-" + logNum, true);
        }
    }

    @Override
    protected void showCameraScannerOverlay() {
        try {
            mGuideFrame = new Rect();
            mFrameOrientation = Surface.ROTATION_90;

            mCardScanner = new CardScanner(this, mFrameOrientation, ocrParam);
            mCardScanner.setScanCallBack(scanCallBack);
            mCardScanner.prepareScanner();
            openCameraSuccess = true;

            // Runs after prepareScanner, because the views that the scan callbacks touch exist
            // only once this layout is set.
            setPreviewLayout();

        } catch (Exception ex) {
            idResult.result_code = ErrorCode.CAMERA_ERROR.getCode();
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Turns the torch off and pauses scanning whenever the screen leaves the foreground.
        super.onPause();
        setFlashOn(false);
        if (mCardScanner != null) {
            mCardScanner.pauseScanning(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before endScanning, so the ended scanner holds no reference back
        // into this activity.
        setFlashOn(false); //关闭灯

        if (mCardScanner != null) {
            mCardScanner.setScanCallBack(null);
            mCardScanner.endScanning();
            mCardScanner = null;
        }
        super.onDestroy();
        LLog.clearLogCache();
        LLog.setLogFileName("default", true);
        try {
            // Precedence: all three images mean SUCCESS, even after a cancel. Otherwise a user
            // cancel wins, and after that camera failure versus a scan that never finished.
            if (idResult.front_image != null && idResult.back_image != null && idResult.face_image != null) {
                idResult.result_code = ErrorCode.SUCCESS.getCode();
            } else if (userCancel) {
                idResult.result_code = ErrorCode.USER_CANCEL.getCode();
            } else {
                if (!openCameraSuccess) {
                    idResult.result_code = ErrorCode.CAMERA_ERROR.getCode();
                } else {
                    idResult.result_code = ErrorCode.SCAN_ERROR.getCode();
                }
            }
            // The result is reported from onDestroy, so every close path notifies the caller. Any
            // exception while reporting is only logged.
            DetectEngine.idResultCallback.notifyResult(idResult);
        } catch (Exception ex) {
            LLog.w("card.io", ex.getMessage());
        }
        try {
            // Clears the thumbnails so the views stop referencing the captured bitmaps.
            mOverlay = null;
            idCardView.setImageBitmap(null);
            idCardBackView.setImageBitmap(null);
            idCardFaceView.setImageBitmap(null);
        } catch (Exception ex) {
            LLog.w("card.io", ex.getMessage());
        }
        System.gc();
    }

    @Override
    protected boolean restartPreview() {
        if (canResume) {
            return mCardScanner.resumeScanning(mPreview.getSurfaceHolder());
        } else {
            return true;
        }
    }

    /**
     * Maps the scanner's guide frame from surface-view coordinates to layout coordinates by adding
     * only the surface view's top offset. It then sizes both fly-in image views to that frame. For
     * example, a frame of left 40, top 300, right 680, bottom 700 gives two 640x400 views with
     * margins 40 and 300.
     */
    private void setDeviceDegrees(int rotation) {

        View sv = mPreview.getSurfaceView();
        if (sv == null) {
            LLog.w("card.io", "surface view is null.. recovering... rotation might be weird.");
            return;
        }

        // Place the guide frame relative to the surface view.
        mGuideFrame = mCardScanner.getGuideFrame(sv.getWidth(), sv.getHeight());
        mGuideFrame.top += sv.getTop();
        mGuideFrame.bottom += sv.getTop();
        mOverlay.setGuideAndRotation(mGuideFrame, rotation);

        // Size and position the front and back image views to match the guide frame.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(mIvSave.getLayoutParams());
        marginParams.setMargins(mGuideFrame.left, mGuideFrame.top, 0, 0);

        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(marginParams);
        llp.height = mGuideFrame.bottom - mGuideFrame.top;
        llp.width = mGuideFrame.right - mGuideFrame.left;
        mIvSave.setLayoutParams(llp);

        // Both views get identical parameters, copied from mIvSave's freshly set ones, so the back
        // image starts exactly where the front one did.
        ViewGroup.MarginLayoutParams marginParams1 = new ViewGroup.MarginLayoutParams(mIvSave.getLayoutParams());
        marginParams1.setMargins(mGuideFrame.left, mGuideFrame.top, 0, 0);
        RelativeLayout.LayoutParams llp1 = new RelativeLayout.LayoutParams(marginParams1);
        llp1.height = mGuideFrame.bottom - mGuideFrame.top;
        llp1.width = mGuideFrame.right - mGuideFrame.left;
        mIvBackBitmap.setLayoutParams(llp1);
    }

    // UI ACTIONS

    // Turn on the torch if it's off; turn it off if it's on.
    void toggleFlash() {
        // Flips the torch based on the scanner's own state, not the UI.
        setFlashOn(!mCardScanner.isFlashOn());
    }

    // Switch the torch on or off; does nothing until the preview and overlay exist.
    void setFlashOn(boolean enabled) {
        // The scanner is touched only once the preview and overlay exist. The overlay's torch
        // state changes only if the scanner reports success.
        boolean succeeded = false;
        if (mPreview != null && mOverlay != null) {
            succeeded = mCardScanner.setFlashOn(enabled);
        }

        if (succeeded) {
            mOverlay.setTorchOn(enabled);
        }

    }

    // Layout Presets
    private void setPreviewLayout() {
        // Binds every view the callbacks use and installs the click handlers. It leaves the
        // overlay prompting for the front side.
        setContentView(R.layout.ac_zq_ocr);
        findViewById(R.id.ocr_back).setOnClickListener(this);
        mIvLight = findViewById(R.id.iv_light);
        findViewById(R.id.ll_light).setOnClickListener(this);
        cardNowScoreView = findViewById(R.id.ocr_id_card_now_score);
        cardSuccessView = findViewById(R.id.ocr_id_card_success_score);
        idCardBackView = findViewById(R.id.ocr_id_card_back);
        idCardView = findViewById(R.id.ocr_id_card);
        idCardFaceView = findViewById(R.id.ocr_id_card_face);

        mPreview = findViewById(R.id.ocr_preview);
        mLl_title = findViewById(R.id.ll_title);
        findViewById(R.id.tv_apply_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OcrActivity.this, H5Activity.class);
                startActivity(intent);
            }
        });
        mIvSave = findViewById(R.id.iv_bitmap);
        mTv_light = findViewById(R.id.tv_light);
        mLl_protocal = findViewById(R.id.ll_protocal);
        mIvCheck = findViewById(R.id.iv_check);
        mLlCheck = findViewById(R.id.ll_check);
        mIvBackBitmap = findViewById(R.id.iv_backbitmap);
        mOverlay = findViewById(R.id.ocr_overlay);
        mOverlay.setGuideColor(Color.WHITE);
        mLlBack = findViewById(R.id.ll_back);
        // Leaving through this button counts as a user cancel for onDestroy.
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userCancel = true;
                finish();
            }
        });
        // Agreement checkbox. Checking it allows resuming, restarts scanning and restores the
        // prompt for the expected side from mScanstatus. Unchecking it pauses scanning, refreshes
        // the torch label and shows the forbidden prompt.
        mLlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isCheck = !isCheck;
                if (isCheck) {
                    canResume = true;
                    mIvCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkblue));
                    mCardScanner.resumeScanning(mPreview.getSurfaceHolder());
                    if (!mScanstatus) {
                        mOverlay.initBitmap(R.drawable.ic_tip_back, false);
                        mOverlay.setScanInstructions("请将身份证反面对齐边框");
                    } else {
                        mOverlay.initBitmap(R.drawable.ic_tip_front, false);
                        mOverlay.setScanInstructions("请将身份证正面对齐边框");
                    }

                } else {
                    canResume = false;
                    mIvCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheckgray));
                    mCardScanner.pauseScanning(false);
                    if (mCardScanner.isLightOpen()) {
                        mIvLight.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_open));
                        mTv_light.setText("关闭手电筒");
                        mTv_light.setTextColor(Color.parseColor("#4D7AFC"));
                    } else {
                        mIvLight.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_close));
                        mTv_light.setText("打开手电筒");
                        mTv_light.setTextColor(Color.parseColor("#666666"));
                    }
                    mOverlay.setScanInstructions("请同意用户使用及授权协议");
                    mOverlay.initBitmap(R.drawable.ic_forbid, true);
                }
            }
        });
        // Initial state: the front side is expected.
        mScanstatus = true;
        mOverlay.setScanInstructions("请将身份证正面对齐边框");
        // Score labels and the face thumbnail appear only in debug mode.
        if (getDebug()) {
            cardSuccessView.setVisibility(View.VISIBLE);
            cardNowScoreView.setVisibility(View.VISIBLE);
            idCardFaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ocr_back) {
            userCancel = true;
            finish();
        } else if (view.getId() == R.id.ll_light) {
            // Toggles the light, then reads the state back, so the label shows what the scanner
            // reports rather than what was requested.
            mCardScanner.openCloseLight();
            if (mCardScanner.isLightOpen()) {
                mIvLight.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_open));
                mTv_light.setText("关闭手电筒");
                mTv_light.setTextColor(Color.parseColor("#4D7AFC"));
            } else {
                mIvLight.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_close));
                mTv_light.setText("打开手电筒");
                mTv_light.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        userCancel = true;
        finish();
    }

    @Override
    protected boolean getDebug() {
        // Debug mode is decided only by the package name's prefix.
        return AppUtils.getPackageName(this).startsWith("com.belleria.identityauth.debug");
    }

    /**
     * Refreshes the torch label, then animates mIvSave, which sits over the guide frame, toward
     * the front thumbnail. The scale runs from 1 to the thumbnail-to-frame ratio about the centre:
     * a 160x100 thumbnail and a 640x400 frame give 0.25 on each axis.
     */
    public void startAnimationSet() {
        if (mCardScanner.isLightOpen()) {
            mIvLight.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_open));
            mTv_light.setText("关闭手电筒");
            mTv_light.setTextColor(Color.parseColor("#4D7AFC"));
        } else {
            mIvLight.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_close));
            mTv_light.setText("打开手电筒");
            mTv_light.setTextColor(Color.parseColor("#666666"));
        }

        AnimationSet animationSet = new AnimationSet(true);
        float toXScale = 1;
        float toYscale = 1;
        toXScale = (float) idCardView.getWidth() / (mGuideFrame.right - mGuideFrame.left);
        toYscale = (float) idCardView.getHeight() / (mGuideFrame.bottom - mGuideFrame.top);
        Log.e("front", toXScale + "..." + toYscale
                + "..." + idCardView.getWidth()
                + "..." + (mGuideFrame.right - mGuideFrame.left)
                + "..." + idCardView.getHeight()
                + "..." + (mGuideFrame.bottom - mGuideFrame.top)
        );
        ScaleAnimation animation = new ScaleAnimation(1, toXScale, 1, toYscale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animationSet.addAnimation(animation);
        int x1;
        int y1;
        int x2;
        int y2;
        int[] location1 = new int[2];
        idCardView.getLocationOnScreen(location1);
        x1 = location1[0];
        y1 = location1[1];

        int[] location2 = new int[2];
        mIvSave.getLocationOnScreen(location2);
        x2 = location2[0];
        y2 = location2[1];
        // The offset between the centres is forced leftward on x and downward on y by the signs
        // around Math.abs. startBackAnimationSet uses rightward on x instead.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -Math.abs(x2 + mIvSave.getWidth() / 2 - x1 - idCardView.getWidth() / 2), 0, Math.abs(y2 + mIvSave.getHeight() / 2 - y1 - idCardView.getHeight() / 2));
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);

        animationSet.setInterpolator(new LinearInterpolator());

        animationSet.setFillAfter(false);
        animationSet.setFillBefore(false);

        animationSet.setRepeatMode(Animation.REVERSE);// 这一句可以设置动画重复方式

        animationSet.setRepeatCount(-1);// 重复次数(值如果是-1就代表无限次重复)

        animationSet.cancel();
        animationSet.reset();

        mIvSave.startAnimation(animationSet);

        // 为动画添加监听，当动画执行结束时，将正面图片显示到证件框并隐藏动画视图
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Shows the stored front image in its thumbnail and hides the moving copy.
                idCardView.setImageBitmap(frontBitmap);
                mIvSave.setVisibility(View.INVISIBLE);

            }
        });

    }


    public void startBackAnimationSet() {
        // Scanning is paused again here, whichever callback called this.
        mCardScanner.pauseScanning(true);

        if (mCardScanner.isLightOpen()) {
            mIvLight.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_open));
            mTv_light.setText("关闭手电筒");
            mTv_light.setTextColor(Color.parseColor("#4D7AFC"));
        } else {
            mIvLight.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_close));
            mTv_light.setText("打开手电筒");
            mTv_light.setTextColor(Color.parseColor("#666666"));
        }

        AnimationSet animationSet = new AnimationSet(true);
        float toXScale = 1;
        float toYscale = 1;
        toXScale = (float) idCardBackView.getWidth() / (mGuideFrame.right - mGuideFrame.left);
        toYscale = (float) idCardBackView.getHeight() / (mGuideFrame.bottom - mGuideFrame.top);
        Log.e("back", toXScale + "..." + toYscale
                + "..." + idCardBackView.getWidth()
                + "..." + (mGuideFrame.right - mGuideFrame.left)
                + "..." + idCardBackView.getHeight()
                + "..." + (mGuideFrame.bottom - mGuideFrame.top)
        );
        ScaleAnimation animation = new ScaleAnimation(1, toXScale, 1, toYscale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animationSet.addAnimation(animation);
        int x1;
        int y1;
        int x2;
        int y2;
        int[] location1 = new int[2];
        idCardBackView.getLocationOnScreen(location1);
        x1 = location1[0];
        y1 = location1[1];

        int[] location2 = new int[2];
        mIvBackBitmap.getLocationOnScreen(location2);
        x2 = location2[0];
        y2 = location2[1];
        TranslateAnimation translateAnimation = new TranslateAnimation(0, Math.abs(x2 + mIvBackBitmap.getWidth() / 2 - x1 - idCardBackView.getWidth() / 2), 0, Math.abs(y2 + mIvBackBitmap.getHeight() / 2 - y1 - idCardBackView.getHeight() / 2));
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(400);

        animationSet.setInterpolator(new LinearInterpolator());

        animationSet.setFillAfter(false);
        animationSet.setFillBefore(false);

        animationSet.setRepeatMode(Animation.REVERSE);// 这一句可以设置动画重复方式

        animationSet.setRepeatCount(-1);// 重复次数(值如果是-1就代表无限次重复)

        animationSet.cancel();
        animationSet.reset();

        mIvBackBitmap.startAnimation(animationSet);

        // 为动画添加监听，当动画执行结束时，将反面图片显示到证件框并隐藏动画视图
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Shows the back image, and outside debug mode closes the screen, which makes
                // onDestroy report the result.
                idCardBackView.setImageBitmap(backBitmap);
                mIvBackBitmap.setVisibility(View.INVISIBLE);
                //在调式情况下强制不关闭Activity查看正反面的效果
                if (!getDebug()) {
                    finish();
                }
            }
        });


    }

}
