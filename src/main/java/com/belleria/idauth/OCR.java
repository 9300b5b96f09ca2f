/*
 * Drives a native card detector. init copies two face cascade files into ll_model and passes their
 * paths, along with focus, brightness, blur and quality thresholds, to the native init. cardDet
 * then fills a DetectionInfo for each frame, and findCard locates a card into a Rect. An optional
 * region of interest is set with setRoi and dropped with releaseRoi. The package-private callback
 * detSuccess logs the image sizes and lets the OcrDetListener accept or reject a detection.
 */
package com.belleria.idauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

@NotProguard
public class OCR {
    static {
        System.loadLibrary("zqzn_idauth");
    }

    public void init(Context context, float minFocusScore,int minBright, int maxBright, float blurScale, int blurMinLen, int blurRound, float qualityScale, int qualityMinLen, int qualityRound) {
        FileUtil.getRawFilePath(context,
                context.getResources().getIdentifier("lbpcascade_frontalface", "raw", context.getPackageName()),
                context.getResources().getIdentifier("haarcascade_frontalface_alt2", "raw", context.getPackageName()));
        File cascadeDir = context.getDir(FileUtil.modelDir, Context.MODE_PRIVATE);
        // The cascade copies must exist before this native init reads them from these paths; the
        // int it returns is discarded.
        this.init(cascadeDir.getPath() + "/lbpcascade_frontalface.xml",
                cascadeDir.getPath() + "/haarcascade_frontalface_alt2.xml",
                minFocusScore,minBright,maxBright,blurScale, blurMinLen, blurRound, qualityScale, qualityMinLen, qualityRound);
    }


    private native int init(String lean, String frontal, float minFocusScore,int minBright, int maxBright, float blurScale, int blurMinLen, int blurRound, float qualityScale, int qualityMinLen, int qualityRound);

    /**
     * Defaults the config to ARGB_8888; height comes before width, as in FaceAr.faceDet.
     */
    public boolean cardDet(byte[] data, int height, int width, DetectionInfo info) {
        return cardDet(data, height, width, info, Bitmap.Config.ARGB_8888);
    }

    public native boolean findCard(byte[] data, int height, int width, Rect rect);
    public native boolean cardDet(byte[] data, int height, int width, DetectionInfo info, Bitmap.Config config);

    public native void release();
    public native void setType(int type);
    public native void setRoi(int x, int y, int w, int h);
    public native void releaseRoi();


    public native void getFrame(int width, int height, int rotation, int dpi, int canViewSpace, Rect size);





    private  OcrDetListener ocrDetListener;

    public interface OcrDetListener {
        boolean detSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, float score, float bright, float minFocusScore);
    }

    public void setOcrDetListener(OcrDetListener ocrDetListener) {
        this.ocrDetListener = ocrDetListener;
    }

    /**
     * Returns the listener's verdict, or true when no listener is set, so with no listener every
     * reported detection counts as accepted.
     */
    boolean detSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, float score, float bright, float minFocusScore){
        LLog.i("OCR","detSuccess " +
                " cardBitmap size="+(cardBitmap==null ? 0:cardBitmap.getWidth())+"*"+(cardBitmap==null ? 0:cardBitmap.getHeight())+
                "   faceBitmap size="+(faceBitmap==null ? 0:faceBitmap.getWidth())+"*"+(faceBitmap==null ? 0:faceBitmap.getHeight()));
        if (ocrDetListener!=null){
            return ocrDetListener.detSuccess(type, cardBitmap, faceBitmap, score, bright, minFocusScore);
        }
        return true;
    }

    void detSuccessScore(float score, float bright, float minFocusScore){
    }

    /**
     * Bitmap form of findCard; it delegates to the private native findCard1.
     */
    public boolean findCard(Bitmap bitmap, Rect rect) {
        return findCard1(bitmap, rect);
    }

    private native boolean findCard1(Bitmap bitmap, Rect rect);
}
