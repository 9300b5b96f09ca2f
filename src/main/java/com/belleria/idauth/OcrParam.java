/*
 * Supplies tuning values for the capture checks: a focus-score minimum, a brightness range, two
 * sets of face-detection settings and a face-comparison threshold. A static table holds four
 * per-device overrides and is filled once when the class loads. getOcrParam first looks up
 * "MODEL-RELEASE", then MODEL alone, and otherwise returns a new default instance. An instance
 * found in the table is returned as the same shared object on every call.
 */
package com.belleria.idauth;

import android.os.Build;

import java.io.Serializable;
import java.util.HashMap;

@NotProguard
public class OcrParam implements Serializable {
    /**
     * Defaults for the no-argument constructor and for the table entries; every table entry keeps
     * these values and changes only minFocusScore and minBright.
     */
    static final float MIN_FOCUS_SCORE = 29.5f;
    static final int MIN_BRIGHT = -75;
    static final int MAX_BRIGHT = 70;
    static final float FACE_SCALE_1 = 1.2f;
    static final int FACE_NUM_1 = 3;
    static final int FACE_SIZE_1 = 60;
    static final float FACE_SCALE_2 = 1.1f;
    static final int FACE_NUM_2 = 3;
    static final int FACE_SIZE_2 = 60;
    static final double FACE_COMPARE = 0.7;

    public float minFocusScore = MIN_FOCUS_SCORE;
    public int minBright = MIN_BRIGHT;
    public int maxBright = MAX_BRIGHT;
    public float faceScale1 = FACE_SCALE_1;
    public int faceNum1 = FACE_NUM_1;
    public int faceSize1 = FACE_SIZE_1;
    public float faceScale2 = FACE_SCALE_2;
    public int faceNum2 = FACE_NUM_2;
    public int faceSize2 = FACE_SIZE_2;
    public double faceCompare = FACE_COMPARE;

    public OcrParam() {
    }

    /**
     * Stores the ten values in the order given, with no range checks.
     */
    public OcrParam(float minFocusScore, int minBright, int maxBright,
                    float faceScale1, int faceNum1, int faceSize1,
                    float faceScale2, int faceNum2, int faceSize2, double faceCompare) {
        this.minFocusScore = minFocusScore;
        this.minBright = minBright;
        this.maxBright = maxBright;
        this.faceScale1 = faceScale1;
        this.faceNum1 = faceNum1;
        this.faceSize1 = faceSize1;
        this.faceScale2 = faceScale2;
        this.faceNum2 = faceNum2;
        this.faceSize2 = faceSize2;
        this.faceCompare = faceCompare;
    }

    /**
     * Keys may be either a bare model name or "model-release"; all four shown entries use bare
     * model names, so only the second lookup in getOcrParam matches them.
     */
    protected static HashMap<String, OcrParam> ocrParamMap = new HashMap<>();

    static {
        ocrParamMap.put("vivo Y71A", new OcrParam(25f, -40, 70, FACE_SCALE_1, FACE_NUM_1, FACE_SIZE_1, FACE_SCALE_2, FACE_NUM_2, FACE_SIZE_2, FACE_COMPARE));
        ocrParamMap.put("PADT00", new OcrParam(28f, -40, 70, FACE_SCALE_1, FACE_NUM_1, FACE_SIZE_1, FACE_SCALE_2, FACE_NUM_2, FACE_SIZE_2, FACE_COMPARE));
        ocrParamMap.put("LEX651", new OcrParam(27.5f, -58, 70, FACE_SCALE_1, FACE_NUM_1, FACE_SIZE_1, FACE_SCALE_2, FACE_NUM_2, FACE_SIZE_2, FACE_COMPARE));
        ocrParamMap.put("FRD-AL10", new OcrParam(28.5f, -55, 70, FACE_SCALE_1, FACE_NUM_1, FACE_SIZE_1, FACE_SCALE_2, FACE_NUM_2, FACE_SIZE_2, FACE_COMPARE));
    }

    public static OcrParam getOcrParam() {
        // For example, MODEL "PADT00" with release "10" builds "PADT00-10", which has no entry, so
        // the bare-model lookup returns the entry with minFocusScore 28 and minBright -40.
        String model2release = String.format("%s-%s", android.os.Build.MODEL, android.os.Build.VERSION.RELEASE);
        OcrParam myParam = ocrParamMap.get(model2release);

        if (myParam == null) {
            String model = String.format("%s", android.os.Build.MODEL);
            myParam = ocrParamMap.get(model);
        }

        // Devices not in the table get a new default instance on each call, so changing its fields
        // affects only that caller.
        if (myParam == null) {
            return new OcrParam();
        } else {
            return myParam;
        }
    }

    @Override
    public String toString() {
        return "OcrParam{" +
                "minFocusScore=" + minFocusScore +
                ", minBright=" + minBright +
                ", maxBright=" + maxBright +
                ", faceScale1=" + faceScale1 +
                ", faceNum1=" + faceNum1 +
                ", faceSize1=" + faceSize1 +
                ", faceScale2=" + faceScale2 +
                ", faceNum2=" + faceNum2 +
                ", faceSize2=" + faceSize2 +
                ", faceCompare=" + faceCompare + '}';
    }
}
