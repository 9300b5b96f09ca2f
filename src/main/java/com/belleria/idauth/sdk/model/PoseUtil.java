package com.belleria.idauth.sdk.model;

/**
 * 创建动作对象。Makes a not-yet-done action of the given type (1..5).
 */
public class PoseUtil {

    public static Pose newPose(int type) {
        if (type < 1 || type > 5) {
            throw new IllegalArgumentException("unknown action type " + type);
        }
        return new Pose(type);
    }
}
