/*
 * Drives ID-card capture from the back camera: onPreview copies each preview frame into one shared
 * buffer, and a worker thread started by onInitCamera takes the newest copy and runs the OCR
 * engine's card detection on it. Both sides hold threadLock, so the engine never reads a frame
 * mid-copy, and frames that arrive during a detection overwrite the buffer rather than queue.
 * Results collect in one DetectionInfo, and the engine listener and the worker post message codes
 * to a Handler that turns them into ScanCallBack calls or toasts. Detection starts on the front
 * side and switches to the back once a front image is kept; onReleaseCamera stops and joins the
 * worker, which releases the engine.
 */
package com.belleria.idauth.sdk.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.belleria.idauth.DetectionInfo;
import com.belleria.idauth.FileUtil;
import com.belleria.idauth.LLog;
import com.belleria.idauth.OCR;
import com.belleria.idauth.OcrParam;
import com.belleria.idauth.sdk.tool.SettingHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CardScanner extends BaseScanner implements Runnable{

    private static final String TAG=CardScanner.class.getSimpleName();
    private OCR ocr;
    public  static final float MIN_FOCUS_SCORE=29.5f;//最小清晰度评分门限

    /**
     * Stays 0, or becomes -2.5 in the constructor on API level 21 and below.
     */
    private float MIN_FOCUS_SCORE_OFFSET = 0;

    protected final float MIN_LIGHT=-75.0f;//最小亮度门限
    protected final float MAX_LIGHT=70.0f;//最大亮度门限
    /**
     * Cleared by onReleaseCamera while the worker loops; volatile so the worker sees the change
     * and leaves its loop.
     */
    private volatile boolean isRunning = true;
    private Thread thread;
    /**
     * frameIndex counts preview frames and threadIndex records the count last taken by the worker,
     * so threadIndex<frameIndex means a newer frame waits; frames in between are counted but only
     * the latest copy is processed.
     */
    private int frameIndex=0;
    private int threadIndex=0;
    /**
     * Set by getGuideFrame; until it is called the worker skips focusing.
     */
    private Rect m_focusRect=null;
    private ScanCallBack scanCallBack;

    private FindCardCallBack findCardCallBack;

    /**
     * Sized from the first frame and reused for every later one, so later frames must be no
     * longer; guarded by threadLock.
     */
    private byte[] dataBuffer;

    private long copyCount=0;
    /**
     * Each timer holds 0 while not running, otherwise the time the condition was first seen.
     */
    private long imageToDarkTime=0,imageToBrightTime=0;//记录图片过暗/曝光时间
    private long focusTime=0;//记录一直对焦时间
    private long timeBefore=0;//上次预览时间
    private SettingHelper settingHelper;
    private String idCardDir;
    private String idCardCopyDir;
    /**
     * One object shared by the engine, the listener and the callbacks on the handler thread;
     * messages carry no copy of it.
     */
    private DetectionInfo dInfo;
    private DateFormat dateFormat;
    private OcrParam ocrParam;
    private final Object threadLock=new Object();

    /**
     * 检测回调
    * */
    OCR.OcrDetListener ocrDetListener=new OCR.OcrDetListener() {
        // Keeps only the first success per side: once isHasFront or isHasBack is set, later
        // reports for that side are ignored. Keeping the front switches the engine to the back
        // side, so the next frames are searched for the back. Always returns true.
        @Override
        public boolean detSuccess(int type, Bitmap bitmap, Bitmap faceBitmap, float score, float bright, float minFocusScore) {
            LLog.e(TAG, "detSuccess: CardScanner");
            switch (dInfo.cardType){
                case DetectionInfo.CARD_TYPE_FRONT:
                    if (!dInfo.isHasFront){
                        dInfo.isHasFront=true;
                        dInfo.frontBitmap=bitmap;
                        dInfo.frontFaceBitmap=faceBitmap;
                        dInfo.focusScore=score;
                        dInfo.minFocusScore=minFocusScore;
                        dInfo.brightScore=bright;
                        ocr.setType(DetectionInfo.CARD_TYPE_BACK);
                        handler.sendEmptyMessage(cardDetSuccessFront);
                    }
                    break;
                case DetectionInfo.CARD_TYPE_BACK:
                    if (!dInfo.isHasBack){
                        dInfo.isHasBack=true;
                        dInfo.focusScore=score;
                        dInfo.minFocusScore=minFocusScore;
                        dInfo.brightScore=bright;
                        dInfo.backBitmap=bitmap;
                        handler.sendEmptyMessage(cardDetSuccessBack);
                    }
                    break;
            }
            return true;
        }
    };

    private final int CardDetected = 98;
    private final int EdgeUpdate=97;
    private final int ImageTooDark=96;
    private final int ImageTooBright=95;
    private final int ImageTooFuzzy=94;
    private final int cardDetSuccessFront=93;
    private final int cardDetSuccessBack=92;
    private final int CardDetectedScore=91;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the CardScanner; every ScanCallBack call except onFirstFrame arrives there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What the worker posted before release() or setScanCallBack(null) is dropped.
            if (scanCallBack==null||context==null){
                return;
            }
            switch (msg.what){
                case CardDetected:
                    LLog.i(TAG, "handleMessage: CardDetected");
                    scanCallBack.onCardDetected(dInfo);
                    break;
                case EdgeUpdate:
                    LLog.i(TAG, "handleMessage: EdgeUpdate");
                    scanCallBack.onEdgeUpdate(dInfo);
                    break;
                case ImageTooDark:
                    Toast.makeText(context,"图片过暗",Toast.LENGTH_SHORT).show();
                    break;
                case ImageTooBright:
                    Toast.makeText(context,"图片过亮",Toast.LENGTH_SHORT).show();
                    break;
                case ImageTooFuzzy:
                    Toast.makeText(context,"照片质量低，请保持光线充足并重试" ,Toast.LENGTH_SHORT).show();
                    break;
                case cardDetSuccessFront:
                    scanCallBack.onCardDetSuccess(DetectionInfo.CARD_TYPE_FRONT,dInfo.frontBitmap,dInfo.frontFaceBitmap,dInfo);
                    break;
                case cardDetSuccessBack:
                    scanCallBack.onCardDetSuccess(DetectionInfo.CARD_TYPE_BACK,dInfo.backBitmap,null,dInfo);
                    break;
                case CardDetectedScore:
                    // msg.obj must be a String here and a Bitmap for code 999; another type would
                    // throw ClassCastException.
                    scanCallBack.detSuccessScore((String) msg.obj);
                    break;
                case 999:
                    if (findCardCallBack!=null)
                        findCardCallBack.drawCard((Bitmap) msg.obj);
                    break;
            }
        }
    };

    public CardScanner(Context context, int frameOrientation, OcrParam ocrParam) {
        super(context, frameOrientation);
        this.ocrParam = ocrParam;
        // A null ocrParam falls back to OcrParam.getOcrParam().
        if (this.ocrParam==null){
            this.ocrParam=OcrParam.getOcrParam();
        }
        // On API level 21 and below the focus threshold drops by 2.5, e.g. 29.5 becomes 27.0; the
        // change is made on the ocrParam object itself.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP){
            MIN_FOCUS_SCORE_OFFSET = -2.5f;
            this.ocrParam.minFocusScore += MIN_FOCUS_SCORE_OFFSET;
        }
        ocr=new OCR();
        settingHelper=SettingHelper.getSettingHelper();
        // Both folders sit under external storage and are created when the scanner is built.
        idCardDir= Environment.getExternalStorageDirectory()+"/IdCard";
        idCardCopyDir=Environment.getExternalStorageDirectory()+"/IdCard_copy";
         FileUtil.makeDir(idCardDir);
         FileUtil.makeDir(idCardCopyDir);
         dInfo=new DetectionInfo();
        dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }


    @Override
    int getCameraId() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Touches neither the worker nor the engine; those stop through onReleaseCamera.
     */
    public void release(){
        context = null;
        scanCallBack=null;
    }

    @Override
    void onInitCamera(int frameLength) {

        // Thresholds come from ocrParam, already lowered by the constructor on older API levels.
        ocr.init(context,ocrParam.minFocusScore,ocrParam.minBright,ocrParam.maxBright,ocrParam.faceScale1,ocrParam.faceNum1,ocrParam.faceSize1,
                                ocrParam.faceScale2,ocrParam.faceNum2,ocrParam.faceSize2);
        ocr.setOcrDetListener(ocrDetListener);
        // Region spans the full preview height and three quarters of it, e.g. 1080 gives a 1080 by
        // 810 rectangle at the origin.
        ocr.setRoi(0,0,mPreviewHeight,mPreviewHeight*3/4);
        // A restarted camera resumes on the back side if the front was already kept.
        if (dInfo.isHasFront){
            ocr.setType(DetectionInfo.CARD_TYPE_BACK);
        }else {
            ocr.setType(DetectionInfo.CARD_TYPE_FRONT);
        }
        // Reset before the new thread starts, since onReleaseCamera left it false.
        isRunning = true;
        thread=new Thread(this);
            thread.setName("NativeCardThread");
            thread.start();
    }

    @Override
    void onReleaseCamera() {
        isRunning=false;
        // The worker releases the engine as it stops; waiting for it keeps that release ahead of
        // the next onInitCamera.
        if (thread!=null){
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LLog.d(TAG, "onReleaseCamera: ");
    }

    @Override
    void onPreview(byte[] data, Camera camera) {

        frameIndex++;
        // The first frame forces portrait, replacing any value from setDeviceOrientation, and
        // onFirstFrame is called straight on the preview callback's thread, not through the
        // handler.
        if (mFirstPreviewFrame) {
            mFirstPreviewFrame = false;
            mFrameOrientation = ORIENTATION_PORTRAIT;
            if (scanCallBack!=null){
                scanCallBack.onFirstFrame(mFrameOrientation);
            }
        }
        // Shares threadLock with the worker so a copy never overlaps a detection on the same
        // buffer.
        synchronized (threadLock){
            if (dataBuffer==null){
                dataBuffer=new byte[data.length];
            }
            System.arraycopy(data,0,dataBuffer,0,data.length);
        }
    }

    @Override
    public void run() {

        Rect regionRect=new Rect();
        while (isRunning){

            // Polls until a newer frame has been copied; threadIndex jumps to frameIndex, skipping
            // frames missed meanwhile.
            if (threadIndex<frameIndex && dataBuffer!=null){
                long dateTime=System.currentTimeMillis();
                LLog.i(TAG, "onPreview: 帧间隔="+(dateTime - timeBefore)+"ms");
                timeBefore = dateTime;
                threadIndex=frameIndex;
                synchronized (threadLock){
                    regionRect=new Rect();

                        // cardDet writes its results, such as light type, focus need and edge
                        // flags, into dInfo.
                        ocr.cardDet(dataBuffer,mPreviewWidth,mPreviewHeight,dInfo);

                    // EdgeUpdate is posted for every processed frame while a callback is set.
                    if (scanCallBack!=null)
                        handler.sendEmptyMessage(EdgeUpdate);
                    // Too-bright frames must persist for 2000 ms: first seen at t=0, a frame at
                    // t=2000 posts ImageTooBright and resets the timer, so the next bright frame
                    // starts a new 2000 ms wait.
                    if (dInfo.lightType==DetectionInfo.LIGHT_TYPE_TO_BRIGHT){
                        if (imageToBrightTime==0){
                            imageToBrightTime=System.currentTimeMillis();
                        }else {
                            if (System.currentTimeMillis()-imageToBrightTime>=2000){
                                imageToBrightTime=0;
                                handler.sendEmptyMessage(ImageTooBright);
                            }
                        }
                    }else if (dInfo.lightType==DetectionInfo.LIGHT_TYPE_TO_DARK){
                        // Dark frames use the same scheme with 10000 ms.
                        if (imageToDarkTime==0){
                            imageToDarkTime=System.currentTimeMillis();
                        }else {
                            if (System.currentTimeMillis()-imageToDarkTime>=10000){
                                imageToDarkTime=0;
                                handler.sendEmptyMessage(ImageTooDark);
                            }
                        }
                    }else {
                        // A frame with normal light clears both timers, so only an unbroken run of
                        // dark or bright frames warns.
                        imageToDarkTime=0;
                        imageToBrightTime=0;
                    }
                    // Focus failures are printed and ignored so one bad frame does not end the
                    // worker loop.
                    if (dInfo.isNeedFocus){
                        try {
                            if (m_focusRect!=null)
                                focusOnRect(m_focusRect);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // While focus is needed and any edge flag is set, ImageTooFuzzy follows
                        // after more than 10000 ms and the timer restarts.
                        if (dInfo.leftEdge||dInfo.topEdge||dInfo.rightEdge||dInfo.bottomEdge){
                            if (focusTime==0){
                                focusTime=System.currentTimeMillis();
                            }else {
                                if (System.currentTimeMillis()-focusTime>10000){
                                    focusTime=0;
                                    handler.sendEmptyMessage(ImageTooFuzzy);
                                }
                            }
                        }
                    }else {
                        focusTime=0;
                    }
                }
            }else {
                try {
                    // Idle wait of 10 ms between polls when no new frame is available.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The worker releases the engine after the loop ends; onReleaseCamera waits for that.
        ocr.release();
    }
/**
 * Returns the guide frame from the engine and stores a smaller focus rectangle centred on it. Each
 * half-size is computed in integers before widening, e.g. guide width 800, width 1080 and
 * mPreviewWidth 1920 give 800*1080/1920/4 = 112, so the focus rectangle spans centre x minus 112
 * to plus 112.
 */
public Rect getGuideFrame(int width,int height){
    Rect rect=new Rect();
    // getFrame receives height before width.
    ocr.getFrame(height,width,mPreviewWidth,mPreviewHeight,mFrameOrientation,rect);
    Log.i(TAG, "getGuideFrame: "+rect.toShortString()+"..."+rect.width()+"..."+width+"..."+mPreviewWidth);
    int cx=rect.centerX();
    int cy=rect.centerY();
    double l=cx-(rect.width()*width)/mPreviewWidth/4;
    double r=cx+(rect.width()*width)/mPreviewWidth/4;
    double t=cy-(rect.height()*height)/mPreviewHeight/4;
    double b=cy+(rect.height()*height)/mPreviewHeight/4;
    m_focusRect=new Rect((int)l,(int)t,(int)r,(int)b);
    return rect;
}
    @Override
    int getDeviceOrientation() {
        return mFrameOrientation;
    }

    @Override
    public void setDeviceOrientation(int orientation) {
        mFrameOrientation = orientation;
    }
    public void setScanCallBack(ScanCallBack scanCallBack) {
        this.scanCallBack = scanCallBack;
    }
    public void setFindCardCallBack(FindCardCallBack findCardCallBack) {
        this.findCardCallBack = findCardCallBack;
    }

    /**
     * onFirstFrame is called on the preview callback's thread; the other methods are called on the
     * handler's thread.
     */
    public interface ScanCallBack {
        void onFirstFrame(int orientation);
        void onCardDetSuccess(int type, Bitmap cardImage, Bitmap faceImage,DetectionInfo dInfo);
        void detSuccessScore(String score);
        void onCardDetected(DetectionInfo dInfo);
        void onEdgeUpdate(DetectionInfo dInfo);
    }

    /**
     * Receives the Bitmap from a message with code 999, delivered only while a ScanCallBack is
     * also set.
     */
    public interface FindCardCallBack{
        void drawCard(Bitmap bitmap);
    }



}
