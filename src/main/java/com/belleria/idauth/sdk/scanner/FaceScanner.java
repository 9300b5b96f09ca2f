/*
 * Runs a front-camera face liveness check in which the user performs a random sequence of three
 * facial actions while the sharpest face crop is kept. Preview frames arrive in onPreview and are
 * copied into a shared buffer under lockObject. A detection thread runs the FaceAr model on each
 * new frame, and a second thread crops, scores and keeps the best face image. The threads signal
 * new work by comparing frame counters, and a Handler on the creating thread does action
 * switching, restarts and every callback. start() must run before any action is checked, action
 * checks begin only once a best image exists, and a wrong action, a timeout or a lost face clears
 * the sequence and restarts it two seconds later.
 */
package com.belleria.idauth.sdk.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.belleria.idauth.FaceAr;
import com.belleria.idauth.FaceInfo;
import com.belleria.idauth.ImageUtil;
import com.belleria.idauth.LLBitmap;
import com.belleria.idauth.LLog;
import com.belleria.idauth.sdk.model.Pose;
import com.belleria.idauth.sdk.model.PoseUtil;
import com.belleria.idauth.sdk.tool.SettingHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class FaceScanner extends BaseScanner implements Runnable {

    private static final String TAG = FaceScanner.class.getSimpleName();

    /**
     * Milliseconds allowed for one action: the detect thread restarts the sequence once more than
     * 10 000 ms have passed since actionStartTime.
     */
    private static final long TIME_OUT = 10 * 1000;

    /**
     * 动作状态
     */
    public static final int ACTION_ALL_SUCCESS = -1;
    /**
     * getType reports these instead of a pose type: ACTION_SUCCESS when the current pose is done
     * but later ones remain, ACTION_ALL_SUCCESS when the last pose is done.
     */
    public static final int ACTION_SUCCESS = -2;
    public static final int ACTION_ERROR = 97;
    public static final int ACTION_TIME_OUT = 94;

    /**
     * 重启
     */
    public static final int RESTART = 98;

    /**
     * Handler消息类型
     */
    private static final int TYPE_CHANGE = 95;
    private static final int DET_SUCCESS = 96;
    private static final int ADD_TYPE_INDEX = 99;

    /**
     * 最低清晰度
     */
    public static final float MIN_FOCUS_SCORE = 9.0F;
    /**
     * Added to MIN_FOCUS_SCORE when crops are converted; the constructor sets it to -1 on API 21
     * and older, so the threshold there is 8.0 instead of 9.0.
     */
    private float MIN_FOCUS_SCORE_OFFSET = 0.0F;

    /**
     * 线程间数据交互数据
     */
    private FaceInfo faceInfo;  // 检测前端接收到的 faceInfo
    private byte[] data;  // 检测前端接收到的 data
    /**
     * Write positions for the sensor listener; each reading goes to the index modulo the 10-slot
     * arrays, overwriting the oldest.
     */
    private int accelerationSensorIndex = 0;
    private int gyroscopeSensorIndex = 0;
    private boolean isStart = false;
    private int typeIndex = 0;
    private boolean isLoseFace = false; // 是否丢脸
    private boolean isErrorAction = false;  // 是否是错误动作
    private boolean isActionTimeout = false; // 动作是否超时
    private boolean isRestarting = false;
    private SettingHelper settingHelper;
    private boolean hasFirstImage = false;   // 是否已经获取到图片
    private boolean isSavingImage;
    private Bitmap saveFaceBitmap;      // 最优人脸图片
    private float nowScore = 0.0F;      // 当前最优图片清晰度
    private String nowPath = "";
    private String timeString = "";
    /**
     * volatile so both worker loops see the false written by onReleaseCamera, exit, and let the
     * joins return.
     */
    private volatile boolean isRunning = true;
    private Thread detectThread, saveImageThread;
    /**
     * The detect thread treats threadIndex < frameIndex as "a new frame is waiting";
     * saveImageIndex > saveImageThreadIndex plays the same role between the detect thread and the
     * save thread.
     */
    private int frameIndex = 0;         // 摄像头输出帧索引
    private int threadIndex = 0;        // 检测前端展示检测线程处理帧索引
    private int sendMessageFrame = 0;   // 回调检测前端展示检测线程处理帧索引
    private int saveImageIndex = 0;     // 保存照片帧索引
    private int saveImageThreadIndex;
    private Random random;
    private SensorManager mSensorManager;
    private Sensor mSensor;             // 加速度传感器
    private Sensor mRotationSensor;             // 陀螺仪传感器
    private float[] facePres;    // 20个清晰度记录
    private int facePreIndex;   // 清晰度记录索引
    private int videoIndex = 1;
    private final int[] allAction = {FaceAr.LLFaceARDetectorBlink, FaceAr.LLFaceARDetectorFaceToLeft, FaceAr.LLFaceARDetectorFaceToRight, FaceAr.LLFaceARDetectorSwingHead, FaceAr.LLFaceARDetectorSmile}; // 随机的模型类型
    private final int[] allAction_4 = {FaceAr.LLFaceARDetectorBlink, FaceAr.LLFaceARDetectorFaceToLeft, FaceAr.LLFaceARDetectorFaceToRight, FaceAr.LLFaceARDetectorSwingHead};// 测试的动作配置
    private FaceAr faceAr;
    private ArrayList<Pose> poses;
    private ArrayList<Integer> actions;
    private byte[] saveImageBuffer;
    /**
     * 参数
     */
    private int[] cameraUseTime = new int[20];
    private int cameraUseTimeIndex = 0;
    private int[] useTime = new int[20];
    private int useTimeIndex = 0;
    private long timeBefore;
    private long cameraTimeBefore;// 上一帧摄像头数据到达的时间
    private long saveImageTimeBefore;// 上一次开始获取脸部照片的时间
    float maxAcc;
    float minAcc;
    /**
     * onPreview writes this.data and the detect thread copies it only while holding this lock, so
     * neither sees a half-copied frame.
     */
    private final Object lockObject = new Object();
    private boolean isDetecting = false;
    private byte[] saveActionImageBuffer;    // 动作截图Buffer
    private String scanName;
    private String iFaceDir;
    /**
     * 回调
     */
    private FaceScannerCallBack faceScannerCallBack;
    /**
     * handler calls all three methods, so they run on the thread that created the scanner and
     * never on the worker threads.
     */
    public interface FaceScannerCallBack {
        /**
         * 动作变更
         *
         * @param now   当前动作类型
         * @param poses 所有动作类型
         */
        void typeChanged(int now, ArrayList<Pose> poses);

        /**
         * 获取最优图片
         *
         * @param bitmap 获取到的最优值
         */
        void postImage(Bitmap bitmap);

        /**
         * 当前检测的帧是否检测成功
         *
         * @param hasFirstImage 当前帧是否检测成功
         */
        void detSuccess(boolean hasFirstImage, FaceInfo faceInfo);
    }

    /**
     * The base class opens the front camera, because the check needs the user's face.
     */
    @Override
    int getCameraId() {
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Sizes the two sensor rings at 10 readings each and lowers the focus threshold by one on API
     * 21 and older.
     */
    public FaceScanner(Context context, int currentFrameOrientation, SensorManager sensorManager) {
        // 初始化摄像头参数
        super(context, currentFrameOrientation);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            MIN_FOCUS_SCORE_OFFSET = -1.0f;
        }

        // 初始化模型
        faceAr = new FaceAr();

        // 获取设置
        settingHelper = SettingHelper.getSettingHelper();
        random = new Random();

        accelerationSensorValues = new float[10];
        gyroscopeSensorValues = new float[10];
        facePres = new float[20];   // 20张图片的清晰度
        iFaceDir = Environment.getExternalStorageDirectory().toString() + "/IFace";
    }

    //初始化摄像头
    @Override
    void onInitCamera(final int bufferSize) {
        // The model is initialised before the threads start because the detect thread calls
        // faceDet straight away; isRunning is set true again so threads made after an earlier
        // release don't exit at once.
        faceAr.init(context, faceChangeListener);
        // What onReleaseCamera took off the queue comes back with the model.
        if (isRestarting) {
            handler.sendEmptyMessageDelayed(RESTART, 2000);
        } else if (getType() == ACTION_SUCCESS) {
            handler.sendEmptyMessageDelayed(ADD_TYPE_INDEX, 2000);
        }

        // Clearing the rings keeps readings from a previous camera session out of the new one.
        Arrays.fill(accelerationSensorValues, 0);
        Arrays.fill(gyroscopeSensorValues, 0);
        isRunning = true;
        detectThread = new Thread(this);
        detectThread.setName("NativeFaceThread");//带线程名字
        detectThread.start();// 启动子线程

        saveImageThread = new Thread(saveImageRunnable);
        saveImageThread.setName("saveImageThread");//带线程名字
        saveImageThread.start();// 启动子线程

    }

    /**
     * 启动人脸活体检测
     */
    public void start() {
        // Draws a new action sequence, starts the first action's timer and sets the model to
        // detect the first pose; getType reports only the placeholder value until this sets
        // isStart.
        LLog.i(TAG, "start: ====================");
        // timeString is kept across starts and replaced only in restart, so videos saved in one
        // attempt share a time stamp in their names.
        if ("".equals(timeString)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            long time = System.currentTimeMillis();

            timeString = format.format(time);
        }
        randomType(); // 动作随机
        actionStartTime = System.currentTimeMillis();
        faceAr.setType(poses.get(0).getType());
        isStart = true;
    }

    /**
     * 重新开始检测，重置数据
     */
    private void restart() {
        // Nothing restarts when no sequence exists or when its last pose has already succeeded, so
        // a finished check cannot be undone by a late error or timeout.
        if(poses==null
                ||poses.size()==0
                || poses.get(poses.size()-1).isSuccess()){
            return;
        }
        // A second trigger during the two-second wait is ignored, so doRestart runs once per
        // restart.
        if(isRestarting){
            return;
        }

        // 两秒后重新开始检测
        if(handler!=null){
            // Removing first leaves exactly one pending RESTART, even if one was already queued.
            handler.removeMessages(RESTART);
            handler.sendEmptyMessageDelayed(RESTART,2000);
        }

        isRestarting = true;
        // Poses stay empty until doRestart refills them; the detect thread and onLoseFace read
        // them only while isRestarting is false.
        poses.clear();

        // 初始化参数
        hasFirstImage = false;

        // 获取当前时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        long time = System.currentTimeMillis();
        timeString = format.format(time);

        nowPath = "";
        nowScore = 0.0f;

        // Posts the error, timeout or restart state that getType now reports, so the UI can show
        // why the attempt stopped.
        checkType(getType());
    }

    /**
     * Last state sent to the UI; the starting value only makes the first real state count as a
     * change, and TYPE_CHANGE reads this field when handled, not when posted.
     */
    private int nowType = -1000000;
    /**
     * Posting only on change keeps the detect thread, which calls this on every processed frame,
     * from flooding the handler with repeats.
     */
    private void checkType(int type){
        if(type!=nowType){
            nowType = type;
            if(faceScannerCallBack!=null){
                if(handler!=null){
                    handler.sendEmptyMessage(TYPE_CHANGE);
                }
            }
        }
    }

    /**
     * Runs on the handler two seconds after restart: resets the action index and video counter,
     * then start draws a fresh sequence.
     */
    private void doRestart() {
        // 重新获取动作列表
        typeIndex = 0;

        videoIndex = 1;
        start();    // 启动检测
        // Cleared only after start has refilled poses, so getType keeps reporting RESTART rather
        // than reading an empty list.
        isRestarting = false;   // 停止restart
        isErrorAction = false;  // 错误动作
        isActionTimeout = false;    // 动作超时

        checkType(getType());
    }

    /**
     * Checks in priority order: not started, error, timeout, restart, no poses, then the current
     * pose; with three poses, a succeeded pose at index 1 gives ACTION_SUCCESS and at index 2
     * gives ACTION_ALL_SUCCESS.
     */
    public int getType() {
        if (!isStart) {
            return -99;
        }
        if (isErrorAction)
            return ACTION_ERROR;
        if (isActionTimeout)
            return ACTION_TIME_OUT;
        if (isRestarting) {
            return RESTART;
        }
        if(poses==null || poses.size()==0)
            return -99;

        if (typeIndex >= poses.size())
            return ACTION_ALL_SUCCESS;

        if (poses.get(typeIndex).isSuccess()) {
            if(typeIndex == poses.size()-1){
                return ACTION_ALL_SUCCESS;
            }else{
                return ACTION_SUCCESS;// 当前动作完成，下一个
            }
        } else {
        return (poses.get(typeIndex).getType());
        }
    }

    /**
     * 生成随机动作
     */
    private void randomType() {
        // Every sequence comes from the machine picker, so each attempt has three actions whatever
        // the settings hold.
        randomTypeByMachine();
    }

    /**
     * 从全部动作中随机选取三个动作。
     */
    private void randomTypeByMachine(){
        // Picks three of the five actions without repeats: nextInt(5), then nextInt(4), then
        // nextInt(3), removing each pick so it cannot come up again.
        int [] types = new int[3];
        if (actions == null) {
            actions = new ArrayList<>();
        } else {
            actions.clear();
        }

        for (int action : allAction) {
            actions.add(action);
        }

        for (int i = 0; i < 3; i++) {
            int index = random.nextInt(actions.size());
            int action = actions.get(index);
            types[i] = action;
            actions.remove(index);
        }

        if (poses == null) {
            poses = new ArrayList<>();
        } else {
            poses.clear();
        }

        // Each picked type becomes a fresh Pose, so success flags from an earlier attempt never
        // carry over.
        for (int type : types) {
            Pose pose = PoseUtil.newPose(type);
            poses.add(pose);
        }
        LLog.i(TAG, "randomType: " + Arrays.toString(types));
    }

    /**
     * 随机生成设置界面上的动作
     */
    private void randomTypeBySetting(){
        // Builds actionCount poses from the settings: random picks, one repeated action, or a
        // rotation through the configured list.
        int [] types = new int[settingHelper.actionCount];
        if (settingHelper.actionRandom) {
            // 动作随机
            if (actions == null) {
                actions = new ArrayList<>();
            } else {
                actions.clear();
            }

            for (int action : allAction) {
                actions.add(action);
            }

            for (int i = 0; i < settingHelper.actionCount; i++) {
                int index = random.nextInt(actions.size());
                int action = actions.get(index);
                types[i] = action;
                // Picks are removed only while actionCount is at most 5, so a count of 7 draws
                // from all five actions each time and allows repeats.
                if (settingHelper.actionCount <= allAction.length) {
                    actions.remove(index);
                }
            }
        }else{
            if (settingHelper.actionSingle) {
                // 单动作
                for (int i = 0; i < settingHelper.actionCount; i++) {
                    // Single-action mode fills every slot with the first configured action.
                    types[i] = settingHelper.actions[0];
                }
            }else{
                // 轮询动作
                for (int i = 0; i < settingHelper.actionCount; i++) {
                    // Rotation example: with two configured actions and a count of 5, the types
                    // are a0, a1, a0, a1, a0.
                    types[i] = settingHelper.actions[i % settingHelper.actions.length];
                }
            }
        }

        if (poses == null) {
            poses = new ArrayList<>();
        } else {
            poses.clear();
        }

        for (int type : types) {
            Pose pose = PoseUtil.newPose(type);
            poses.add(pose);
        }
        LLog.i(TAG, "randomType: " + Arrays.toString(types));
    }


    // 摄像头获取数据回调
    @Override
    void onPreview(byte[] data, Camera camera) {
        // Records the gap since the previous frame in a 20-slot ring; the average always divides
        // by 20, so before the ring fills, four gaps of 33 ms average 132 / 20 = 6.
        long now = System.currentTimeMillis();
        // 计算分析摄像头采集帧率
        cameraUseTime[cameraUseTimeIndex % cameraUseTime.length] = (int) (now - cameraTimeBefore);
        LLog.i(TAG, "摄像头上一帧到当前帧间隔采集时间=" + cameraUseTime[cameraUseTimeIndex % cameraUseTime.length] + "ms");
        cameraTimeBefore = now;
        cameraUseTimeIndex++;
        // 平均值
        int total = 0;
        for (int time : cameraUseTime)
            total += time;

        // faceInfo is created on the first frame, and the detect thread waits for a frame before
        // using it, so it is never null there.
        if (faceInfo == null) {
            faceInfo = new FaceInfo();
        }

        faceInfo.cameraTime = total / cameraUseTime.length;

        // Resets all three frame counters together so the threadIndex < frameIndex comparison
        // stays valid after the wrap.
        if (frameIndex == Integer.MAX_VALUE) {
            frameIndex = threadIndex = sendMessageFrame = 0;
        }

        // The buffer is sized from the first frame, so later frames must keep the same preview
        // size.
        if (this.data == null) {
            this.data = new byte[data.length];
        }

        synchronized (lockObject) {
            frameIndex++;
            System.arraycopy(data, 0, this.data, 0, data.length);   // 将data中的数据复制到this.data中
        }

        System.gc();
    }

    /**
     * 人脸检测：人脸检测(数据进来就会检测)
     */
    @Override
    public void run() {

        // Detect loop: it takes only the newest frame, skipping any that arrived while the last
        // one was being processed, and otherwise polls every 5 ms.
        while (isRunning) {
            if (threadIndex < frameIndex && data != null) {
                isDetecting = true;
                long now = System.currentTimeMillis();
                // 计算分析检测处理帧率
                useTime[useTimeIndex % useTime.length] = (int) (now - timeBefore);
                LLog.i(TAG, "摄像头上一帧到当前帧间隔处理时间=" + useTime[useTimeIndex % useTime.length] + "ms");
                timeBefore = now;
                useTimeIndex++;
                // 平均值
                int total = 0;
                for (int time : useTime)
                    total += time;

                faceInfo.frameTime = total / useTime.length;

                // Jumping straight to frameIndex drops frames that arrived during the last
                // detection instead of queueing them.
                threadIndex = frameIndex;

                long saveStartTime = System.currentTimeMillis();

                // 将数据进行处理
                byte[] frame;

                // Working on a local copy lets onPreview keep writing the shared buffer while
                // faceDet runs.
                synchronized (lockObject) {
                    frame = new byte[data.length];
                    System.arraycopy(data, 0, frame, 0, data.length);
                }

                int detResult;

                // The last argument is true only after start and once a best image exists; action
                // results are read only in that same state.
                detResult = faceAr.faceDet(frame, mPreviewWidth, mPreviewHeight, faceInfo, isStart && hasFirstImage);

                faceInfo.errorString = "";

                // 手机是否晃动
                if (!checkSensor()) {
                    faceInfo.errorString += "\n手机有晃动";

                }

                if (!faceInfo.hasFace) {
                    faceInfo.errorString += "\n没检测到人脸";

                }

                if (!faceInfo.isFaceToScreen) {
                    faceInfo.errorString += "\n没正对屏幕";

                }

                // 交给保存图片线程进行清晰度分析
                    if (!hasFirstImage && checkSensor() && frameIndex > 5 && faceInfo.hasFace && faceInfo.isFaceToScreen && !isSavingImage) {
                        // Reached only before a best image exists, after the first five frames,
                        // with a face looking at the screen, and while the save thread isn't
                        // selecting; raising saveImageIndex wakes the save thread.
                        if (saveImageBuffer == null)
                            saveImageBuffer = new byte[frame.length];
                        System.arraycopy(frame, 0, saveImageBuffer, 0, frame.length);
                        saveImageIndex = frameIndex;
                    }

                faceInfo.errorString += "\n图像清晰度=" + String.format("%.2f", nowScore);

                LLog.d(TAG, "当前帧描述：" + faceInfo.errorString);

                if (isStart && hasFirstImage) {
                    // isStart为是否开始检测

                    if (detResult == -1) {   // 错误动作
                        // A result of -1 counts as a wrong action and restarts the whole sequence.
                        isErrorAction = true;
                        restart();
                    } else if (!isRestarting) {
                        // actionStartTime > 0 skips the timeout check until start has set the
                        // timer.
                        if (actionStartTime > 0 && System.currentTimeMillis() - actionStartTime > TIME_OUT) {    // 判断动作是否超时
                            isActionTimeout = true;
                            restart();
                        } else {
                            if (typeIndex < poses.size()) {

                                Pose pose = poses.get(typeIndex);
                                boolean success = pose.isSuccess();
                                // Success sticks once set; otherwise it needs a result of 1 in
                                // this frame.
                                if(success || (detResult == 1 && checkSensor())){
                                    pose.setSuccess(true);
                                }else{
                                    pose.setSuccess(false);
                                }
                                checkType(getType());

                                // On the false-to-true change, the timer is reset and the next
                                // pose is scheduled two seconds later, giving the UI time to show
                                // the success.
                                if (success != pose.isSuccess()) {
                                    actionStartTime = System.currentTimeMillis();
                                    if (handler != null) {
                                        handler.sendEmptyMessageDelayed(ADD_TYPE_INDEX, 2000);  // 两秒后切换到下一个动作
                                    }
                                }
                            }
                        }
                    }

                }

                if (faceScannerCallBack != null) {
                    // Throttles UI updates: if the last message went at frame 10, the next goes at
                    // frame 16 or later.
                    if (handler != null && threadIndex - sendMessageFrame > 5) {
                        handler.sendEmptyMessage(DET_SUCCESS);
                        sendMessageFrame = threadIndex;
                    }
                }
                isDetecting = false;


                System.gc();
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存检测视频
     *
     * @param number 文件名中的编号
     * @return 保存状态
     */
    public boolean saveVideo(int number) {
        // The name joins the session stamp, caller number, video counter and up to the last three
        // pose types before typeIndex.
        String strFileName = Environment.getExternalStorageDirectory() + "/IFace/" + timeString + "-" + number + "-e" + videoIndex + "-";
        if (poses == null || poses.size() == 0) {
            strFileName += "动作未开始";
        } else {
            // With typeIndex 0 to 2 the types from index 0 are used; typeIndex 3 would use indexes
            // 1 to 3.
            if (typeIndex - 2 <= 0) {
                for (int i = 0; i <= typeIndex; i++)
                    strFileName += poses.get(i).getType();
            } else {
                for (int i = typeIndex - 2; i <= typeIndex; i++)
                    strFileName += poses.get(i).getType();
            }
        }
        try {
            // On failure the method returns false and videoIndex is not advanced, so the next save
            // reuses the number.
            faceAr.saveVideo(strFileName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        videoIndex++;

        return true;
    }

    public void setFaceScannerCallBack(FaceScannerCallBack faceScannerCallBack) {
        this.faceScannerCallBack = faceScannerCallBack;
    }

    /**
     * Stops the camera session: both worker loops see isRunning false and are joined before queued
     * model calls are dropped and the model is released.
     */
    @Override
    void onReleaseCamera() {
        isRunning = false;
        // Both threads stop, and the queued calls into the model go, before the model is released.
        try {
            if (detectThread != null) {
                detectThread.join();
                saveImageThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        handler.removeMessages(RESTART);
        handler.removeMessages(ADD_TYPE_INDEX);
        faceAr.release();
    }

    //采集最优图片用的类
    private Runnable saveImageRunnable = new Runnable() {
        @Override
        public void run() {
            // Save loop: converts each handed-over frame into a face crop, caches up to ten scored
            // crops, and keeps the sharpest as saveFaceBitmap; hasFirstImage and saveFaceBitmap
            // are reset each time the thread starts.
            ArrayList<LLBitmap> llBitmaps = new ArrayList<>();
            hasFirstImage = false;
            saveFaceBitmap = null;
            while (isRunning) {
                if (saveImageThreadIndex < saveImageIndex && saveImageBuffer != null) {
                    // Crop box around the latest detected face, 10 px wider and 100 px taller on
                    // each side: face at (200, 300) of size 150 gives (190, 200, 360, 550).
                    Rect rect = new Rect(faceInfo.faceX - 10, faceInfo.faceY - 100, faceInfo.faceX + faceInfo.faceSize + 10, faceInfo.faceY + faceInfo.faceSize + 100);    //截取人脸照片的方块大小
                    LLBitmap llBitmap = new LLBitmap();
                    // Converts the crop and scores its focus against the threshold; the result and
                    // llBitmap.score decide whether the crop is kept.
                    boolean isSuccess = ImageUtil.byte2BitmapByCheck(llBitmap, saveImageBuffer, mPreviewWidth, mPreviewHeight, rect, MIN_FOCUS_SCORE + MIN_FOCUS_SCORE_OFFSET, Bitmap.Config.ARGB_8888); // 将byte[]图片数据转换为图片并获取清晰度
                    LLog.d(TAG, "saveImageRunnable: 脸部照片清晰度=" + llBitmap.score);
                    // On failure saveImageThreadIndex is not advanced, so the next pass tries the
                    // buffer again, which may have been refreshed in the meantime.
                    if (isStart && isSuccess) {
                        isSavingImage = true;   // 开始处理人脸
                        saveImageThreadIndex = saveImageIndex;
                        long now = System.currentTimeMillis();
                        LLog.i(TAG, "上一帧检测到人脸到当前检测到有人脸间隔时间=" + (now - saveImageTimeBefore) + "ms");
                        saveImageTimeBefore = now;
                        LLog.i(TAG, "saveImageRunnable:开始获取脸部照片...");

                        // Only positive scores are cached, so maxScore, which starts at 0, is
                        // always beaten by the first cached crop.
                        if (llBitmap.score > 0) {
                            llBitmaps.add(llBitmap);
                            // Selection runs after ten crops, or earlier once more than 5000 ms
                            // have passed since actionStartTime with at least one crop cached.
                            if (llBitmaps.size() >= 10 || (llBitmaps.size() > 0 && System.currentTimeMillis() - actionStartTime > 5000)) {
                                LLog.d(TAG, "saveImageRunnable: 缓存数量达到阈值");
                                String scoreString = "[";
                                hasFirstImage = true;
                                float maxScore = 0;
                                int maxFrame = - 1;
                                // 只保留清晰度最高的图片
                                for (int index = 0; index < llBitmaps.size(); index++) {
                                    scoreString += llBitmaps.get(index).score;
                                    scoreString += ",";
                                    if (maxScore < llBitmaps.get(index).score) {
                                        maxScore = llBitmaps.get(index).score;
                                        if (maxFrame == -1)
                                            maxFrame = index;
                                        else {
                                            if (llBitmaps.get(index - 1).bitmap != null) {
                                                llBitmaps.get(index - 1).bitmap.recycle();
                                            }
                                            llBitmaps.remove(index - 1);
                                            index--;
                                            maxFrame = index;
                                        }
                                    } else {
                                        if (llBitmaps.get(index).bitmap != null) {
                                            llBitmaps.get(index).bitmap.recycle();
                                        }
                                        llBitmaps.remove(index);
                                        index--;
                                    }
                                }
                                scoreString += "]";
                                LLog.d(TAG, "saveImageRunnable: 缓存中清晰度分别为：" + scoreString);
                                LLog.d(TAG, "saveImageRunnable: 缓存中清晰度最大为：" + maxScore);
                                nowScore = maxScore;
                                // The winner is copied into saveFaceBitmap so the cached source
                                // can be recycled while the UI keeps the copy.
                                if (saveFaceBitmap == null) {
                                    saveFaceBitmap = Bitmap.createBitmap(llBitmaps.get(0).bitmap);
                                } else {
                                    saveFaceBitmap.recycle();
                                    saveFaceBitmap = Bitmap.createBitmap(llBitmaps.get(0).bitmap);
                                }

                                llBitmaps.get(0).bitmap.recycle();
                                llBitmaps.clear();
                            }
                        }

                        isSavingImage = false;
                        System.gc();
                    } else {
                        if (llBitmap.bitmap != null) {
                            llBitmap.bitmap.recycle();
                        }
                    }
                 } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Recycles any crops still cached when the loop stops, so their memory isn't held
            // until garbage collection.
            for (LLBitmap llBitmap : llBitmaps) {
                if (llBitmap.bitmap != null) {
                    llBitmap.bitmap.recycle();
                }
            }
            llBitmaps.clear();
        }
    };

    /**
     * Set by start and after each success; the detect thread reads it for the 10-second timeout
     * and the save thread for its 5-second flush.
     */
    private long actionStartTime = 0;

    /**
     * Handler
     */
    private Handler handler = new Handler() {
        // The default Handler constructor binds to the creating thread's Looper, so pose
        // switching, restarts and callbacks all run there in order.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TYPE_INDEX:
                    // An action switch queued before a restart is dropped, so it cannot advance
                    // the freshly drawn sequence.
                    if(isRestarting){
                        return;
                    }
                    typeIndex++;
                    if (typeIndex < poses.size()) {
                        faceAr.setType(poses.get(typeIndex).getType());
                    } else {
                        // Clamping keeps typeIndex on the last pose, so getType reports
                        // ACTION_ALL_SUCCESS instead of reading past the list.
                        typeIndex = poses.size() - 1;
                    }
                    checkType(getType());
                    break;
                case TYPE_CHANGE:
                    // When every action has succeeded, the best image is sent before typeChanged,
                    // so the UI already has it when it sees the final state.
                    if(nowType == ACTION_ALL_SUCCESS){
                        if(saveFaceBitmap!=null){
                            faceScannerCallBack.postImage(saveFaceBitmap);      // 回调最优图片
                        }
                    }
                    if (faceScannerCallBack != null) {
                        faceScannerCallBack.typeChanged(nowType, poses);
                    }
                    break;
                case DET_SUCCESS:
                    if (faceScannerCallBack != null) {
                        faceScannerCallBack.detSuccess(hasFirstImage, faceInfo);
                    }
                    break;
                case RESTART:
                    doRestart();
                    break;
                // Handled like RESTART, refilling the sequence through doRestart.
                case ACTION_ERROR:
                    doRestart();
                    break;
                default:
                    break;
            }
        }
    };


    // 传感器监听：记录加速度和角速度
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        // Fills two 10-slot rings with motion magnitudes: linear acceleration and angular speed.
        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_LINEAR_ACCELERATION:
                    // 各轴加速度的平方和
                    float accelerationSensorValue = event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2];
                    accelerationSensorValues[accelerationSensorIndex % accelerationSensorValues.length] = accelerationSensorValue;
                    accelerationSensorIndex++;
                    // Resetting at one billion keeps the index far below int overflow while the
                    // modulo write stays in range.
                    if (accelerationSensorIndex > 1000000000) {
                        accelerationSensorIndex = 0;
                    }
                    if (accelerationSensorValue > 2.0f) {
                        LLog.i(TAG, "showLog:合加速度=" + String.format("%.10f", accelerationSensorValue));
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE:     // 陀螺仪传感器
                    // True magnitude with a square root: (0.3, 0.4, 0) gives 0.5, which the strict
                    // > 0.5 test does not log.
                    float gyroscopeSensorValue = (float) Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);    // 开根号

                    gyroscopeSensorValues[gyroscopeSensorIndex % gyroscopeSensorValues.length] = gyroscopeSensorValue;
                    gyroscopeSensorIndex++;
                    if (gyroscopeSensorIndex > 1000000000) {
                        gyroscopeSensorIndex = 0;
                    }
                    if (gyroscopeSensorValue > 0.5) {
                        LLog.i(TAG, "showLog:合角速度=" + String.format("%.10f", gyroscopeSensorValue));

                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    private float[] accelerationSensorValues;
    private float[] gyroscopeSensorValues;

    // 手机晃动检测，当前始终视为未晃动
    private boolean checkSensor() {
        // Because this returns true, the shake checks in the detect thread pass every time, and
        // the rule comes down to the face checks alone.
        return true;
    }


    // 人脸检测回调：丢失人脸时重新开始检测
    private FaceAr.FaceChangeListener faceChangeListener = new FaceAr.FaceChangeListener() {

        @Override
        public void onLoseFace() {
            // Restarts only during a running, unfinished sequence that isn't already restarting,
            // and only once per loss.
            if (isStart && !isRestarting && !isLoseFace && !poses.get(poses.size() - 1).isSuccess()) {
                isLoseFace = true;
                restart();
            }
        }

        @Override
        public void onDetFace(boolean isSuccess) {
            // isLoseFace is cleared only by a successful detection, so a lost face restarts the
            // sequence at most once until the face is found again.
            if (isSuccess) {
                isLoseFace = false;
            }
        }
    };


}
