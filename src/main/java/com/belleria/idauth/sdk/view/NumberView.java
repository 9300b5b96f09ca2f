/*
 * Draws mLength equal-width slots across the view, each holding a filled circle with its 1-based
 * number in white. A slot below mIndex is green, the slot at mIndex is blue, and the rest are
 * grey. setLength and setIndex just store their value and invalidate, so they can be called in
 * either order.
 */
package com.belleria.idauth.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 动作序号控件：一排编号圆点，已完成的为绿色，当前动作为蓝色，其余为灰色。
 * The liveness step indicator: one numbered dot per action.
 */
public class NumberView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLength;
    private int mIndex;

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLength(int length) {
        mLength = length;
        invalidate();
    }

    /** 当前动作序号，从 0 开始；等于 length 时全部完成 */
    public void setIndex(int index) {
        // An index at or above the length turns every dot green, and a negative index leaves them
        // all grey.
        mIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No dots are drawn until a positive length is set.
        if (mLength <= 0) {
            return;
        }
        float step = getWidth() / (float) mLength;
        // Example: a view 300 px wide and 60 px tall with 3 dots gives step 100 and radius
        // min(100, 60) * 0.4 = 24, with centres at 50, 150 and 250.
        float radius = Math.min(step, getHeight()) * 0.4f;
        mPaint.setTextSize(radius);
        for (int i = 0; i < mLength; i++) {
            float cx = step * i + step / 2;
            float cy = getHeight() / 2f;
            mPaint.setColor(i < mIndex ? Color.parseColor("#2DBE60") : i == mIndex ? Color.parseColor("#4D7AFC") : Color.GRAY);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            // The text size equals the radius, and the baseline sits a third of the radius below
            // the centre, which roughly centres the digits.
            canvas.drawText(String.valueOf(i + 1), cx, cy + radius / 3, mPaint);
        }
    }
}
