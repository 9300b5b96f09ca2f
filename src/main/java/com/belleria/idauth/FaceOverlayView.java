/*
 * Draws a white ring over the liveness preview to show where the face should go. The ring's centre
 * is halfway across the view and 40% of the way down, and its radius is 35% of the view's width.
 */
package com.belleria.idauth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 活体检测预览上的人脸框：在画面上部居中画一个圆，提示用户把脸放进去。
 * The face circle drawn over the liveness preview.
 */
public class FaceOverlayView extends View {
    /**
     * The paint is set up once in the constructor and reused by every onDraw, so drawing allocates
     * nothing.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        // The stroke is 4 dp converted to pixels by the screen density, so the ring has the same
        // physical thickness on every screen.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius depends only on the width: a 1080 px wide view gives 378 px, and on a short
        // view the top of the ring can fall outside it.
        float radius = getWidth() * 0.35f;
        canvas.drawCircle(getWidth() / 2f, getHeight() * 0.4f, radius, mPaint);
    }
}
