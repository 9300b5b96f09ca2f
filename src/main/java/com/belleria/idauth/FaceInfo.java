package com.belleria.idauth;

/**
 * 单帧人脸检测结果，由 native faceDet 填写（人脸位置为竖屏坐标）；时间字段单位为毫秒。
 * One frame's face detection result; faceDet fills the flags, the face square and useTime.
 */
@NotProguard
public class FaceInfo {
    public boolean hasFace;
    public boolean isFaceToScreen;
    public int faceX;
    public int faceY;
    public int faceSize;
    /** 相机帧间隔、检测调用间隔、算法耗时（毫秒） */
    public float cameraTime;
    public float frameTime;
    public float useTime;
    public String errorString = "";

    public FaceInfo() {
    }
}
