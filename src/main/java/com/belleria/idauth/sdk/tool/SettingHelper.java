/*
 * Holds the liveness action settings in one lazily created instance, whose public fields callers
 * read and change directly.
 */
package com.belleria.idauth.sdk.tool;

import com.belleria.idauth.FaceAr;

/**
 * 活体动作设置（动作个数、是否随机、是否单一动作、动作列表），全局一份。
 * The liveness action settings, one shared instance; the defaults are three random actions.
 */
public class SettingHelper {
    /**
     * The instance is created on the first getSettingHelper call and never reset, so changes to it
     * last for the life of the process.
     */
    private static SettingHelper settingHelper;

    public int actionCount = 3;
    public boolean actionRandom = true;
    public boolean actionSingle = false;
    public int[] actions = {FaceAr.LLFaceARDetectorBlink, FaceAr.LLFaceARDetectorFaceToLeft, FaceAr.LLFaceARDetectorFaceToRight, FaceAr.LLFaceARDetectorSwingHead, FaceAr.LLFaceARDetectorSmile};

    /**
     * synchronized makes concurrent first calls share one instance, so every caller sees the same
     * mutable fields.
     */
    public static synchronized SettingHelper getSettingHelper() {
        if (settingHelper == null) {
            settingHelper = new SettingHelper();
        }
        return settingHelper;
    }
}
