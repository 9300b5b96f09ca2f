package com.belleria.idauth;

import android.graphics.Bitmap;

/**
 * ImageUtil 转换结果：截取的图片及其清晰度评分。
 * A crop made by ImageUtil's native conversion, with its sharpness score.
 */
@NotProguard
public class LLBitmap {
    public Bitmap bitmap;
    public float score;

    public LLBitmap() {
    }
}
