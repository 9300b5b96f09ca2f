/*
 * Keeps the camera SurfaceView at the portrait aspect of the preview size BaseScanner has stored,
 * inside whatever space this group gets. onMeasure and onLayout both ask surfaceSize for the
 * child's size. onMeasure forces that size on the child exactly. onLayout centres the child
 * horizontally, and centres it vertically only for FIT_CENTER. setFitType switches the mode and
 * asks for a new layout.
 */
package com.belleria.idauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.idauth.sdk.scanner.BaseScanner;

/**
 * 相机预览容器：内含一个 SurfaceView，按 BaseScanner 选定的预览尺寸（竖屏）保持比例。
 * FIT_WIDTH（默认）铺满宽度并靠上，多出的部分被裁掉；FIT_CENTER 整幅画面居中显示。
 * Holds the camera's SurfaceView, sized to the chosen preview's portrait aspect.
 */
public class Preview extends ViewGroup {
    public static final int FIT_CENTER = 0;
    public static final int FIT_WIDTH = 1;

    private final SurfaceView mSurfaceView;
    private int mFitType = FIT_WIDTH;

    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView);
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceView.getHolder();
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public void setFitType(int fitType) {
        mFitType = fitType;
        // The new mode changes what surfaceSize returns, so the size and position are only applied
        // after the relayout this requests.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int[] size = surfaceSize(width, height);
        mSurfaceView.measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int[] size = surfaceSize(width, height);
        int left = (width - size[0]) / 2;
        // FIT_WIDTH pins the surface to the top, so when it is taller than the group the overflow
        // is cut from the bottom.
        int top = mFitType == FIT_CENTER ? (height - size[1]) / 2 : 0;
        mSurfaceView.layout(left, top, left + size[0], top + size[1]);
    }

    /** 竖屏下预览宽为 mPreviewHeight、高为 mPreviewWidth；尺寸未知时铺满 */
    private int[] surfaceSize(int width, int height) {
        // The camera frame is landscape, so for portrait the frame width is the preview height.
        // Example: a 1920x1080 preview in a 1080x1600 group gives fitHeight 1080*1920/1080 = 1920.
        // FIT_WIDTH keeps that, and 320 px fall below the group. FIT_CENTER returns 1600*1080/1920
        // = 900 wide instead, placed at left (1080-900)/2 = 90.
        int frameWidth = BaseScanner.mPreviewHeight;
        int frameHeight = BaseScanner.mPreviewWidth;
        // Until a preview size is known, or when the width is zero, the surface simply fills the
        // group.
        if (frameWidth <= 0 || frameHeight <= 0 || width <= 0) {
            return new int[]{width, height};
        }
        int fitHeight = width * frameHeight / frameWidth;
        // FIT_CENTER shrinks to the height only when the width-fit is too tall. A shorter
        // width-fit is kept and centred vertically by onLayout.
        if (mFitType == FIT_CENTER && fitHeight > height && height > 0) {
            return new int[]{height * frameWidth / frameHeight, height};
        }
        return new int[]{width, fitHeight};
    }
}
