/*
 * Carries the outcome of one card-detection pass: which card edges were found, focus, brightness
 * and copy scores, a 16-slot prediction array, face position and orientation, plus the captured
 * front and back images and their file paths. The four boolean edge flags feed detected,
 * numVisibleEdges and sameEdgesAs, while predicted simply reports the complete flag. All fields
 * are public and mutable, so the code that fills them and the code that reads them share one
 * object.
 */
package com.belleria.idauth;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Arrays;

@NotProguard
public class DetectionInfo {
    public static final int CARD_TYPE_FRONT = 0;
    public static final int CARD_TYPE_BACK = 1;
    public static final int LIGHT_TYPE_TO_DARK = -1;
    public static final int LIGHT_TYPE_TO_BRIGHT = 1;
    public static final int LIGHT_TYPE_NORMAL = 0;

    public boolean isNeedFocus = false;

    public float copyDet = 0f;
    public boolean isCopyCard = false;

    /**
     * Stays -1 until set, which is neither CARD_TYPE_FRONT (0) nor CARD_TYPE_BACK (1).
     */
    public int cardType = -1;
    public boolean complete;
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;
    public float focusScore;
    public int[] prediction = new int[16];
    public Rect faceRect;
    public boolean isInverted;
    /* 0 正常  1 亮 -1 暗*/
    public int lightType = LIGHT_TYPE_NORMAL;
    public float minFocusScore;
    public float brightScore;



    public boolean isHasFront = false;
    /* 正面原图 */
    public String frontImagePath = "";
    public Bitmap frontBitmap = null;
    /* 正面头像 */
    public String frontImageFacePath = "";
    public Bitmap frontFaceBitmap = null;
    public boolean isHasBack = false;
    /* 反面原图 */
    public String backImagePath = "";
    public Bitmap backBitmap = null;



    /**
     * Only slots 0 and 15 start at -1; slots 1 to 14 keep Java's default of 0.
     */
    public DetectionInfo() {
        prediction[0] = -1;
        prediction[15] = -1;
    }

    /**
     * Compares only the four edge flags; o must be non-null.
     */
    public boolean sameEdgesAs(DetectionInfo o) {
        return o.topEdge == topEdge && o.bottomEdge == bottomEdge && o.leftEdge == leftEdge && o.rightEdge == rightEdge;
    }

    public boolean detected() {
        return topEdge && bottomEdge && rightEdge && leftEdge;
    }

    public boolean predicted() {
        return complete;
    }

    /**
     * Counts the true edge flags, giving 0 to 4; detected() holds exactly when this is 4.
     */
    public int numVisibleEdges() {
        return (topEdge ? 1 : 0) + (bottomEdge ? 1 : 0) + (leftEdge ? 1 : 0) + (rightEdge ? 1 : 0);
    }

    /**
     * Leaves out the light type, brightness, minimum focus and all image fields.
     */
    @Override
    public String toString() {
        return "DetectionInfo{" +
                "complete=" + complete +
                ", topEdge=" + topEdge +
                ", bottomEdge=" + bottomEdge +
                ", leftEdge=" + leftEdge +
                ", rightEdge=" + rightEdge +
                ", focusScore=" + focusScore +
                ", copyDet=" + copyDet +
                ", isCopyCard=" + isCopyCard +
                ", prediction=" + Arrays.toString(prediction) +
                ", cardType=" + cardType +
                ", faceRect=" + faceRect +
                ", isInverted=" + isInverted +
                '}';
    }
}
