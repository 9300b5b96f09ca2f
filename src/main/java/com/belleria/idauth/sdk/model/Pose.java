package com.belleria.idauth.sdk.model;

/**
 * 活体检测的一个动作（类型取值见 FaceAr：1 左转，2 右转，3 摇头，4 眨眼，5 微笑）及其是否完成。
 * One liveness action and whether the user has done it.
 */
public class Pose {
    private final int type;
    private boolean success;

    Pose(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
