/*
 * Wraps a native face detector. init copies seven raw model resources into the app-private
 * ll_model directory and hands that directory path, with a trailing slash, to the native init;
 * faceDet, setType and saveVideo are then meant to run on the loaded models. Changes in face
 * presence come in through the package-private onLoseFace and onDetFace, which forward to the
 * optional FaceChangeListener. release clears the listener first and then frees native state.
 */
package com.belleria.idauth;

import android.content.Context;

import java.io.File;

@NotProguard
public class FaceAr {
    static {
        System.loadLibrary("zqzn_idauth");
    }

    public static final int LLFaceARDetectorFaceToLeft = 1;
    public static final int LLFaceARDetectorFaceToRight = 2;
    public static final int LLFaceARDetectorSwingHead = 3;
    public static final int LLFaceARDetectorBlink = 4;
    public static final int LLFaceARDetectorSmile = 5;

    public void init(Context context){
        // Same as the two-argument form with no listener; one can be attached later with
        // setFaceChangeListener.
        this.init(context,null);
    }


    public void init(Context context,FaceChangeListener listener) {
        faceChangeListener = listener;
        // getIdentifier yields 0 for a name missing from the package; the copy step then prints
        // the failure's stack trace and carries on with the remaining ids.
        FileUtil.getRawFilePath(context,
                context.getResources().getIdentifier("angle_super_v1", "raw", context.getPackageName()),
                context.getResources().getIdentifier("eye_close", "raw", context.getPackageName()),
                context.getResources().getIdentifier("eye_open", "raw", context.getPackageName()),
                context.getResources().getIdentifier("eye_svm", "raw", context.getPackageName()),
                context.getResources().getIdentifier("lab", "raw", context.getPackageName()),
                context.getResources().getIdentifier("ll_md", "raw", context.getPackageName()),
                context.getResources().getIdentifier("ll_ss", "raw", context.getPackageName()));


        File dir = context.getDir(FileUtil.modelDir, Context.MODE_PRIVATE);
        this.init(dir.getPath()+"/");
    }


    public void release() {
        // Dropping the listener before nRelease means any callback that arrives during release
        // finds no listener.
        faceChangeListener = null;
        nRelease();
    }

    private FaceChangeListener faceChangeListener;
    void onLoseFace(){
        LLog.i("FaceAr", "onLoseFace");
        if (faceChangeListener!=null){
            faceChangeListener.onLoseFace();
        }
    }
    void onDetFace(boolean reflect){
        LLog.i("FaceAr", "onDetFace: "+reflect);
        if (faceChangeListener!=null){
            faceChangeListener.onDetFace(reflect);
        }
    }

    public void setFaceChangeListener(FaceChangeListener listener) {
        faceChangeListener = listener;
    }

    public interface FaceChangeListener {
        void onLoseFace();
        void onDetFace(boolean reflect);
    }

    private native void init(String path);

    /**
     * Takes height before width, the reverse of ImageUtil's byte-array methods.
     */
    public native int faceDet(byte[] data, int height, int width, FaceInfo info,boolean calYaw);

    private native void nRelease();

    public native void setType(int type);
    public native void saveVideo(String path);


}
