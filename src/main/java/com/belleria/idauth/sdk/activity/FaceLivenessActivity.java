/*
 * Runs a face liveness check screen driven by a FaceScanner and a single main-thread Handler. Once
 * the camera base class calls the overlay hook, it builds and prepares the scanner and inflates
 * the layout, then waits for the start tap, which runs a 3-2-1 countdown through delayed messages.
 * Scanner callbacks report each detection frame, every change of required action (updating the
 * voice prompt, tip text, tip image and step counter) and the captured bitmap. The protocol
 * checkbox, onPause and onResume share canResume to decide whether scanning and sound may run.
 * onDestroy derives the result code and hands the result to DetectEngine's static callback.
 */
package com.belleria.idauth.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belleria.idauth.FaceAr;
import com.belleria.idauth.FaceInfo;
import com.belleria.idauth.FaceOverlayView;
import com.belleria.idauth.FileUtil;
import com.belleria.idauth.LLog;
import com.belleria.idauth.Preview;
import com.belleria.idauth.R;
import com.belleria.idauth.sdk.DetectEngine;
import com.belleria.idauth.sdk.ErrorCode;
import com.belleria.idauth.sdk.FaceResultCallback;
import com.belleria.idauth.sdk.model.Pose;
import com.belleria.idauth.sdk.scanner.FaceScanner;
import com.belleria.idauth.sdk.tool.AppUtils;
import com.belleria.idauth.sdk.tool.SoundPoolUtil;
import com.belleria.idauth.sdk.view.NumberView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class FaceLivenessActivity extends CameraActivity implements View.OnClickListener {
    private FaceOverlayView faceOverlayView;
    private TextView logView;
    private ImageView overImageView;
    private RelativeLayout prepareLayout;
    private TextView timeView;
    private LinearLayout tipLayout;
    private ImageView tipImageView;
    private ImageView startView;
    private Preview mPreview;
    /**
     * Per-day run counter kept in SharedPreferences by initLog; it names the debug log file and is
     * passed to saveVideo.
     */
    private int logNumber = 0;
    private TextView mTvErrorTip;
    private ImageView mIvSound;
    private int mFrameOrientation;
    private LinearLayout mLl_protocal;
    private LinearLayout mLl_check;
    private ImageView mIv_check;
    private TextView mTv_apply_commit;
    private AnimationDrawable animationDrawable;

    /**
     * Result being built up: postImage fills face_image, and onDestroy sets result_code from it
     * before sending it out.
     */
    FaceResultCallback.FaceResult faceResult = null;
    /**
     * Set by every back path (both back buttons and onBackPressed); onDestroy reports USER_CANCEL
     * from it only when no image was captured.
     */
    boolean userCancel = false;

    NumberView numberView;//动作序号控件
    SoundPoolUtil soundPoolUtil;//声音控制类
    FaceScanner mFaceScanner;
    private static final String TAG = FaceLivenessActivity.class.getSimpleName();
    /**
     * Folder for debug copies of the captured face; initLog creates it only in debug builds, and
     * postImage writes PNGs into it.
     */
    String iFaceDir = Environment.getExternalStorageDirectory().toString() + "/" + "IFace";
    String iLogDir = Environment.getExternalStorageDirectory() + "/LLog";

    /**
     * 1 means voice prompts on and 0 means off; read from the launching Intent and flipped by the
     * sound button.
     */
    private int mVoice_prompt=1;

    /**
     * Becomes true only after prepareScanner returns without throwing; onDestroy uses it to tell
     * CAMERA_ERROR apart from SCAN_ERROR.
     */
    boolean openCameraSuccess = false;
    /**
     * Protocol checkbox state; it starts checked, so scanning is allowed until the user unticks
     * it.
     */
    boolean isCheck = true;
    /**
     * Tracks isCheck; while false, onResume leaves sound paused and restartPreview leaves scanning
     * paused.
     */
    boolean canResume = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //初始化日志
        initLog();
        // initLog runs before super.onCreate, so the log file name and folders are set before the
        // base class's onCreate code runs.
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // An absent voice_prompt extra counts as 1, so prompts are on by default.
        mVoice_prompt = bundle.getInt("voice_prompt",1);
        if (mVoice_prompt==1){
            AppUtils.openSpeaker(this);
        }else {
            AppUtils.closeSpeaker(this);
        }
        // The flag is true when voice is off, the same value the sound button passes to setSilence
        // when it mutes.
        soundPoolUtil = new SoundPoolUtil(this,mVoice_prompt==0);
        random = new Random();
        // faceResult starts as null in its field declaration, so each activity instance gets a
        // fresh result object here.
        if (faceResult==null){
            faceResult = new FaceResultCallback.FaceResult();
        }
    }

    private void initLog() {

        Calendar calendar = Calendar.getInstance();
        // Day key is year * 1000 + day of year; day of year never exceeds 366, so no two days in
        // different years share a key.
        int today = calendar.get(Calendar.YEAR) * 1000
                + calendar.get(Calendar.DAY_OF_YEAR);

        SharedPreferences settings = getApplicationContext()
                .getSharedPreferences("setting", MODE_PRIVATE);
        int savedDay = settings.getInt("log_day_face", 0);

        // On the same day the stored counter is read and incremented, and the default of -1 turns
        // into 0. On a new day logNumber keeps its field value 0, so the counter restarts: runs 0,
        // 1, 2 on one day, then 0 on the next.
        if (today == savedDay) {
            logNumber = settings.getInt("log_number_face", -1);
            logNumber++;
        }
        // Both values are written back on every launch, so the next launch compares against
        // today's key.
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("log_number_face", logNumber);
        editor.putInt("log_day_face", today);
        editor.commit();

        // Logging to external storage and the image folders are only set up for debug package
        // builds, as decided by getDebug.
        if (getDebug()) {//若是debug包，开启LLog
            LLog.setSDPath(Environment.getExternalStorageDirectory().getPath());
            FileUtil.makeDir(iLogDir);
            FileUtil.makeDir(iFaceDir);//创建图片保存目录
            LLog.setLogFileName("face-" + logNumber, true);
        }
    }

    @Override
    protected void showCameraScannerOverlay() {

        // The scanner is built in portrait orientation with the sensor service, and its callback
        // is wired before prepareScanner. openCameraSuccess and the layout follow only if
        // preparation succeeds. Any exception records CAMERA_ERROR and finishes the activity, and
        // onDestroy then arrives at the same code because openCameraSuccess is still false.
        try {
            mFrameOrientation = ORIENTATION_PORTRAIT;
            mFaceScanner = new FaceScanner(this, mFrameOrientation, (SensorManager) getSystemService(Context.SENSOR_SERVICE));
            mFaceScanner.setFaceScannerCallBack(faceScannerCallBack);
            mFaceScanner.prepareScanner();
            openCameraSuccess = true;
            setViewByType(mFaceScanner.getType());
            setPreviewLayout();
        }catch (Exception e){
            faceResult.result_code = ErrorCode.CAMERA_ERROR.getCode();
            finish();
        }

        // START is queued one second later whichever branch ran, and its handler plays the start
        // prompt.
        handler.sendEmptyMessageDelayed(START, 1000);
    }

    private void setPreviewLayout() {
        setContentView(R.layout.ac_zq_face_liveness);
        findViewById(R.id.face_ar_back).setOnClickListener(this);
        findViewById(R.id.face_ar_save_video).setOnClickListener(this);
        findViewById(R.id.face_ar_error_mark).setOnClickListener(this);
        findViewById(R.id.face_ar_leak_mark).setOnClickListener(this);
        mPreview = findViewById(R.id.face_ar_preview);
        mLl_protocal = findViewById(R.id.ll_protocal);
        mLl_check = findViewById(R.id.ll_check);
        mIv_check = findViewById(R.id.iv_check);
        mTv_apply_commit = findViewById(R.id.tv_apply_commit);

        //设置协议是否选中
        mLl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking resumes scanning on the preview surface, re-enables the start button and
                // resumes sound. Unticking pauses scanning, greys out the start button, makes it
                // unclickable and pauses sound, so the countdown cannot be started without
                // accepting the protocol.
                isCheck = !isCheck;
                if(isCheck){
                    canResume = true;
                    mIv_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkgreen));
                    if(mFaceScanner!=null){
                        mFaceScanner.resumeScanning(mPreview.getSurfaceHolder());
                        startView.setImageDrawable(getResources().getDrawable(R.drawable.ic_start));
                        startView.setClickable(true);
                    }
                    if(soundPoolUtil!=null){
                        soundPoolUtil.onResume();
                    }
                }else {
                    canResume = false;
                    mIv_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheckwhite));
                    if(mFaceScanner!=null){
                        mFaceScanner.pauseScanning(true);
                        startView.setImageDrawable(getResources().getDrawable(R.drawable.ic_gray_start));
                        startView.setClickable(false);
                    }
                    if(soundPoolUtil!=null){
                        soundPoolUtil.onPause();
                    }
                }
            }
        });

        //用户协议
        mTv_apply_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page in H5Activity.
                Intent intent = new Intent(FaceLivenessActivity.this,H5Activity.class);
                startActivity(intent);
            }
        });

        //设置预览类型
        mPreview.setFitType(Preview.FIT_CENTER);
        faceOverlayView = findViewById(R.id.face_ar_overlay);
        logView = findViewById(R.id.face_ar_log);
        overImageView = findViewById(R.id.face_ar_over_img);
        prepareLayout = findViewById(R.id.face_ar_prepare_layout);
        startView = findViewById(R.id.face_ar_start);
        startView.setOnClickListener(this);
        timeView = findViewById(R.id.face_ar_time);
        tipLayout = findViewById(R.id.face_ar_tip_layout);
        tipImageView = findViewById(R.id.face_ar_tip_image);
        numberView = findViewById(R.id.face_ar_step_view);
        mTvErrorTip = findViewById(R.id.tv_error_tip);
        mIvSound = findViewById(R.id.iv_sound);
        // The debug text overlay is shown only in debug builds; showLog rewrites it on every
        // detection frame.
        if (getDebug()) {
            logView.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same cancel path as face_ar_back and onBackPressed, so onDestroy
                // reports USER_CANCEL unless an image was already captured.
                userCancel = true;
                finish();
            }
        });
        findViewById(R.id.ll_sound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips mVoice_prompt between 1 and 0 and keeps speaker routing, the icon and
                // SoundPoolUtil's silence flag in step with it.
                if (mVoice_prompt==1){
                    mVoice_prompt = 0;
                    AppUtils.closeSpeaker(FaceLivenessActivity.this);
                    mIvSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_close));
                    soundPoolUtil.setSilence(true);
                }else {
                    mVoice_prompt = 1;
                    AppUtils.openSpeaker(FaceLivenessActivity.this);
                    mIvSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_open));
                    soundPoolUtil.setSilence(false);
                }

            }
        });
        Log.i("扬声器",mVoice_prompt+"...");
        // The first icon reflects the value read from the Intent in onCreate.
        if (mVoice_prompt==1){
            mIvSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_open));
        }else {
            mIvSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_close));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only sound is resumed here; scanning resumes through restartPreview, and both are
        // skipped while the protocol is unticked.
        if(canResume){
            if(soundPoolUtil!=null){
                soundPoolUtil.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sound and scanning are paused unconditionally; resuming them is gated by canResume.
        if(soundPoolUtil!=null){
            soundPoolUtil.onPause();
        }
        if(mFaceScanner!=null){
            mFaceScanner.pauseScanning(true);
        }
    }

    @Override
    protected boolean restartPreview() {
        // While the protocol is unticked this returns true without touching the scanner, so
        // scanning stays paused until the checkbox resumes it.
        if(canResume){
            return mFaceScanner.resumeScanning(mPreview.getSurfaceHolder());
        }
        return true;
    }

    /**
     * Reused buffer, so showLog builds each frame's text without creating a new builder.
     */
    StringBuilder stringBuilder = new StringBuilder();
    FaceScanner.FaceScannerCallBack faceScannerCallBack = new FaceScanner.FaceScannerCallBack() {
        // Called for each detection result. Before the actions start, it returns early while the
        // countdown view is still visible. The first call after the view is hidden flips isStart,
        // swaps in the action background, shows the tip and step views, starts the scanner and
        // cancels the pending tip replay.
        @Override
        public void detSuccess(boolean isSuccess, FaceInfo faceInfo) {
            showLog(faceInfo);
            if (!isStart) {
                if (timeView.getVisibility()==View.VISIBLE)return;
                LLog.i(TAG, "========倒计时结束，动作开始========");
                isStart = true;
                overImageView.setImageBitmap(null);
                overImageView.setBackgroundResource(R.drawable.ic_bg_action);
                tipLayout.setVisibility(View.VISIBLE);
                numberView.setVisibility(View.VISIBLE);
                mFaceScanner.start();
                handler.removeMessages(TIP_REPLAY);
            }
        }

        @Override
        public void typeChanged(int type, ArrayList<Pose> poses) {
            LLog.i(TAG, "typeChanged: type=" + type);
            setViewByType(type);
            if (poses == null) return;
            numberView.setLength(poses.size());
            if (type == FaceScanner.ACTION_ALL_SUCCESS) {
                numberView.setIndex(poses.size());
            } else if (type == FaceScanner.RESTART || type == FaceScanner.ACTION_ERROR) {
                return;
            } else {
                int index = 0;
                for (int i = 0; i < poses.size(); i++) {
                    if (!poses.get(i).isSuccess()) {
                        index = i;
                        break;
                    }
                }
                numberView.setIndex(index);
            }
        }

        @Override
        public void postImage(Bitmap bitmap) {
            LLog.i(TAG, "postImage");
            faceResult.face_image = bitmap;
            //图片保存为
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String strDate = dateFormat.format(System.currentTimeMillis());
            String picPath = iFaceDir + "/" + strDate + "-0.png";
            asyncSaveBitmap(bitmap, picPath);

        }
    };


    /**
     * False until the first detSuccess after the countdown; nothing in this class sets it back to
     * false.
     */
    boolean isStart = false;
    private final int START = 100;
    /**
     * Message codes: 100 plays the start prompt, 96 repeats the current tip and 95 ends a
     * successful run. The literal codes 97, 98 and 99 are the countdown steps.
     */
    private final int TIP_REPLAY= 96;
    private final int SUCCESS= 95;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * delayed step below runs on the UI thread and may touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START: //语音提示开始检测
                    soundPoolUtil.play(R.raw.face_mp3_start);
                    break;
                case TIP_REPLAY://重复当前动作提示
                    // Calls setViewByType again, which replays the current prompt and queues
                    // another TIP_REPLAY 5 s later, so the tip repeats every 5 s until the message
                    // is removed.
                    if (mFaceScanner != null)
                        setViewByType(mFaceScanner.getType());
                    break;
                // Countdown chain: the start tap shows "3" and sends 99 after 1 s; 99 shows "2"
                // and sends 98; 98 shows "1" and sends 97; 97 hides the view about 3 s after the
                // tap. Hiding timeView is what lets detSuccess start the actions.
                case 97: //倒计时结束
                    timeView.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(TIP_REPLAY, 5000);
                    break;
                case 98: //倒计时1
                    timeView.setText("1");
                    handler.sendEmptyMessageDelayed(97, 1000);
                    break;
                case 99: //倒计时2
                    timeView.setText("2");
                    handler.sendEmptyMessageDelayed(98, 1000);
                    break;
                case SUCCESS://检测成功
                    // SUCCESS arrives 3 s after ACTION_ALL_SUCCESS. Debug builds stay on screen
                    // with scanning ended and sound paused; other builds finish, and onDestroy
                    // then reports the result.
                    if (getDebug()){
                        //若是调试模式，就不关闭Activity
                        if (mFaceScanner != null)
                            mFaceScanner.endScanning();
                        if (soundPoolUtil !=null)soundPoolUtil.onPause();
                    }else {
                        finish();
                    }
                    break;
            }
        }
    };


    /**
     * Each rate is 1000 divided by a time in milliseconds, so a cameraTime of 40 gives "25.00
     * (40ms)". Because the division is in float, a time of 0 prints Infinity instead of throwing.
     */
    private void showLog(FaceInfo faceInfo) {
        stringBuilder.setLength(0);
        stringBuilder.append(faceInfo.errorString);
        stringBuilder.append("\n");
        stringBuilder.append("相机FPS：");
        stringBuilder.append(String.format("%.2f", 1000.0f / faceInfo.cameraTime));
        stringBuilder.append(" (");
        stringBuilder.append((int) faceInfo.cameraTime);
        stringBuilder.append("ms)");
        stringBuilder.append("\n");

        stringBuilder.append("调用FPS：");
        stringBuilder.append(String.format("%.2f", 1000.0f / faceInfo.frameTime));
        stringBuilder.append(" (");
        stringBuilder.append((int) faceInfo.frameTime);
        stringBuilder.append("ms)");
        stringBuilder.append("\n");

        stringBuilder.append("算法FPS：");
        stringBuilder.append(String.format("%.2f", 1000.0f / faceInfo.useTime));
        stringBuilder.append(" (");
        stringBuilder.append((int) faceInfo.useTime);
        stringBuilder.append("ms)");
        logView.setText(stringBuilder.toString());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.face_ar_back) {//点击返回
            userCancel = true;
            finish();
        } else if (id == R.id.face_ar_start) {//点击开始
            // Hides the protocol row and the prepare layout, shows "3" and starts the countdown
            // chain through message 99.
            mLl_protocal.setVisibility(View.INVISIBLE);
            prepareLayout.setVisibility(View.GONE);
            timeView.setText("3");
            handler.sendEmptyMessageDelayed(99, 1000);
        } else if (id == R.id.face_ar_save_video) {//保存视频
            // The save and both mark buttons call saveVideo(logNumber) synchronously on the UI
            // thread. Each disables its button and shows a saving label until the call returns,
            // then restores it; the three differ only in log text and toast wording.
            Button saveView = (Button) v;
            saveView.setClickable(false);
            saveView.setText("正在保存");
            LLog.d(TAG, "onClick: 点击了保存视频");
            if (mFaceScanner.saveVideo(logNumber)) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
            saveView.setClickable(true);
            saveView.setText("保存视频");
        } else if (id == R.id.face_ar_error_mark) {//误检标记
            Button saveView = (Button) v;
            saveView.setClickable(false);
            saveView.setText("正在保存");
            LLog.e(TAG, ">>>>>>>>>>>>>>>误检标记<<<<<<<<<<<<<<<");
            if (mFaceScanner.saveVideo(logNumber)) {
                Toast.makeText(this, "标记成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "标记失败", Toast.LENGTH_SHORT).show();
            }
            saveView.setClickable(true);
            saveView.setText("误检标记");
        } else if (id == R.id.face_ar_leak_mark) {//漏检标记
            Button saveView = (Button) v;
            saveView.setClickable(false);
            saveView.setText("正在保存");
            LLog.e(TAG, ">>>>>>>>>>>>>>>漏检标记<<<<<<<<<<<<<<<");
            if (mFaceScanner.saveVideo(logNumber)) {
                Toast.makeText(this, "标记成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "标记失败", Toast.LENGTH_SHORT).show();
            }
            saveView.setClickable(true);
            saveView.setText("漏检标记");
        }
    }

    private void setViewByType(int type) {
        // Maps a scanner type to a voice prompt, a tip text with a leading icon and, for the
        // action types, a tip image.
        switch (type) {
            case FaceScanner.ACTION_SUCCESS://准备就绪
                // nextInt(2) returns 0 or 1, picking one of two praise prompts at random.
                int randomNumber = random.nextInt(2);
                switch (randomNumber) {
                    case 0:
                        soundPoolUtil.play(R.raw.face_mp3_good);
                        mTvErrorTip.setVisibility(View.VISIBLE);
                        mTvErrorTip.setText("棒棒的");
                        Drawable goodIcon = getResources().getDrawable(R.drawable.ic_corrent);
                        // setCompoundDrawables draws a drawable within its bounds, so the bounds
                        // are set to the minimum size first; without this the icon would not show.
                        goodIcon.setBounds(0, 0, goodIcon.getMinimumWidth(), goodIcon.getMinimumHeight());
                        mTvErrorTip.setCompoundDrawables(goodIcon, null, null, null);
                        break;
                    case 1:
                        soundPoolUtil.play(R.raw.face_mp3_last);
                        mTvErrorTip.setVisibility(View.VISIBLE);
                        mTvErrorTip.setText("非常好");
                        Drawable veryGoodIcon = getResources().getDrawable(R.drawable.ic_corrent);
                        veryGoodIcon.setBounds(0, 0, veryGoodIcon.getMinimumWidth(), veryGoodIcon.getMinimumHeight());
                        mTvErrorTip.setCompoundDrawables(veryGoodIcon, null, null, null);
                        break;
                    default:
                        soundPoolUtil.play(R.raw.face_mp3_good);
                        mTvErrorTip.setVisibility(View.VISIBLE);
                        mTvErrorTip.setText("哇！颜值爆表啊！");
                        Drawable praiseIcon = getResources().getDrawable(R.drawable.ic_corrent);
                        praiseIcon.setBounds(0, 0, praiseIcon.getMinimumWidth(), praiseIcon.getMinimumHeight());
                        mTvErrorTip.setCompoundDrawables(praiseIcon, null, null, null);
                        break;
                }
                break;
            case FaceAr.LLFaceARDetectorFaceToLeft://左转
                soundPoolUtil.play(R.raw.face_mp3_zuozhuantou);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("左转45度");
                Drawable turnLeftIcon = getResources().getDrawable(R.drawable.ic_face_sound);
                turnLeftIcon.setBounds(0, 0, turnLeftIcon.getMinimumWidth(), turnLeftIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(turnLeftIcon, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_turnleft));
                break;
            case FaceAr.LLFaceARDetectorFaceToRight://右转
                soundPoolUtil.play(R.raw.face_mp3_youzhuantou);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("右转45度");
                Drawable turnRightIcon = getResources().getDrawable(R.drawable.ic_face_sound);
                turnRightIcon.setBounds(0, 0, turnRightIcon.getMinimumWidth(), turnRightIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(turnRightIcon, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_turnright));
                break;
            case FaceAr.LLFaceARDetectorSwingHead://摇头
                soundPoolUtil.play(R.raw.face_mp3_yaoyaotou);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("左右摇头各45度");
                Drawable shakeHeadIcon = getResources().getDrawable(R.drawable.ic_face_sound);
                shakeHeadIcon.setBounds(0, 0, shakeHeadIcon.getMinimumWidth(), shakeHeadIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(shakeHeadIcon, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                // Loaded with setImageResource so that getDrawable returns the AnimationDrawable,
                // which is then started so the head-shake tip loops.
                tipImageView.setImageResource(R.drawable.iv_gif);
                animationDrawable = (AnimationDrawable)tipImageView.getDrawable();
                animationDrawable.start();
                break;
            case FaceAr.LLFaceARDetectorBlink://眨眼
                soundPoolUtil.play(R.raw.face_mp3_zhayan);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("眨眼睛");
                Drawable blinkIcon = getResources().getDrawable(R.drawable.ic_face_sound);
                blinkIcon.setBounds(0, 0, blinkIcon.getMinimumWidth(), blinkIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(blinkIcon, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_eye));
                break;
            case FaceAr.LLFaceARDetectorSmile://微笑
                soundPoolUtil.play(R.raw.face_mp3_weixiao);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("露齿微笑");
                Drawable smileIcon = getResources().getDrawable(R.drawable.ic_face_sound);
                smileIcon.setBounds(0, 0, smileIcon.getMinimumWidth(), smileIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(smileIcon, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_smile));
                break;
            case FaceScanner.ACTION_ALL_SUCCESS://动作成功
                //播放成功声音
                soundPoolUtil.play(R.raw.face_mp3_success);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("验证成功");
                Drawable successIcon = getResources().getDrawable(R.drawable.ic_corrent);
                successIcon.setBounds(0, 0, successIcon.getMinimumWidth(), successIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(successIcon, null, null, null);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_positive));
                // The delay leaves 3 s for the success sound and text before the SUCCESS message
                // ends or freezes the run.
                handler.sendEmptyMessageDelayed(SUCCESS, 3000L);
                break;
            case FaceScanner.ACTION_ERROR://动作错误
                // The error, timeout and out-of-frame cases only change the sound and text; the
                // tip image from the previous action stays as it was.
                soundPoolUtil.play(R.raw.face_mp3_restart);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("动作错误，即将重新开始");
                Drawable errorIcon = getResources().getDrawable(R.drawable.ic_errortip);
                errorIcon.setBounds(0, 0, errorIcon.getMinimumWidth(), errorIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(errorIcon, null, null, null);
                break;
            case FaceScanner.ACTION_TIME_OUT://动作超时
                soundPoolUtil.play(R.raw.face_mp3_restart);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("动作超时，即将重新开始");
                Drawable timeoutIcon = getResources().getDrawable(R.drawable.ic_errortip);
                timeoutIcon.setBounds(0, 0, timeoutIcon.getMinimumWidth(), timeoutIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(timeoutIcon, null, null, null);
                break;
            case FaceScanner.RESTART://人脸不在框内
                soundPoolUtil.play(R.raw.face_mp3_restart);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("请保持人脸在人脸框内");
                Drawable restartIcon = getResources().getDrawable(R.drawable.ic_errortip);
                restartIcon.setBounds(0, 0, restartIcon.getMinimumWidth(), restartIcon.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(restartIcon, null, null, null);
                break;
        }
        // Every call, including types with no matching case, clears any queued replay before
        // scheduling a new one, so at most one TIP_REPLAY is pending.
        handler.removeMessages(TIP_REPLAY);
        handler.sendEmptyMessageDelayed(TIP_REPLAY, 5000);
    }

    /**
     * Created in onCreate and used only to choose the praise prompt.
     */
    Random random;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases sound and ends scanning, then resets the log file name to "default" so later
        // logging no longer goes to this run's file.
        soundPoolUtil.release();
        if (mFaceScanner != null) {
            mFaceScanner.endScanning();
            mFaceScanner = null;
        }

        LLog.clearLogCache();
        LLog.setLogFileName("default", true);

        try {
            // A captured image always gives SUCCESS, even after a cancel. Without one, the order
            // is USER_CANCEL, then CAMERA_ERROR if preparation failed, otherwise SCAN_ERROR. For
            // example, pressing back after postImage still reports SUCCESS.
            if(faceResult.face_image == null){
                if (userCancel){
                    faceResult.result_code = ErrorCode.USER_CANCEL.getCode();
                }else {
                    if (!openCameraSuccess){//打开摄像头失败
                        faceResult.result_code = ErrorCode.CAMERA_ERROR.getCode();
                    }else {//打开摄像头成功
                        faceResult.result_code = ErrorCode.SCAN_ERROR.getCode();
                    }
                }
            }else {
                faceResult.result_code = ErrorCode.SUCCESS.getCode();
            }
            // The result goes out through DetectEngine's static callback. Any exception, including
            // a NullPointerException when that callback is absent, is caught and logged so
            // destruction completes.
            DetectEngine.faceResultCallback.notifyResult(faceResult);
        }catch (Exception e){
            LLog.w("card.io",e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        userCancel = true;
        finish();
    }

    @Override
    protected boolean getDebug(){
        // Debug mode comes only from the package name prefix. It controls file logging, the log
        // overlay and whether the screen stays open after success.
        return AppUtils.getPackageName(this).startsWith("com.belleria.identityauth.debug");
    }
}
