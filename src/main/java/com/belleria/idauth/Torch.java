/*
 * Draws the torch button as a filled rounded rectangle of the constructor's size, centred on the
 * canvas origin. The canvas must therefore be translated to the button's centre before draw is
 * called. setOn only picks the colour for the next draw.
 */
package com.belleria.idauth;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 扫描框上的手电筒按钮图形，以画布原点为中心绘制；打开时为黄色，关闭时为灰色。
 * The torch button drawn on the scan overlay, centred on the canvas origin.
 */
public class Torch {
    private final float mWidth;
    private final float mHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mOn;

    public Torch(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * This only stores the state; nothing is redrawn until the owner draws again.
     */
    public void setOn(boolean on) {
        mOn = on;
    }

    public void draw(Canvas canvas) {
        RectF rect = new RectF(-mWidth / 2, -mHeight / 2, mWidth / 2, mHeight / 2);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOn ? Color.parseColor("#FFD54F") : Color.parseColor("#99666666"));
        // Each corner radius is a quarter of the height, so a 40 px tall button gets 10 px
        // corners.
        canvas.drawRoundRect(rect, mHeight / 4, mHeight / 4, mPaint);
    }
}
