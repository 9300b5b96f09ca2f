/*
 * Draws a capture guide over a camera preview. It dims everything outside a rounded guide
 * rectangle, strokes the rectangle's edges and corners (green where detection reports an edge),
 * and centres a tip bitmap inside it, with optional instruction text, a card thumbnail and a torch
 * icon. setCameraPreviewRect must run before setGuideAndRotation, because only then are the torch,
 * logo, edge-line and corner-arc geometry built; onDraw returns early until both rects are set.
 * setDetectionInfo turns per-edge flags into the colours onDraw uses. A tap near the torch rect
 * calls toggleFlash on the callback, and any other tap calls triggerAutoFocus.
 */
package com.belleria.idauth;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Draws the scan guide overlay on top of the camera preview.
 */
public class OverlayView extends View {

    /**
     * Fixed at construction; controls both drawing the torch and the torch tap test.
     */
    private final boolean mShowTorch;
    private final Paint mGuidePaint, mLockedBackgroundPaint;
    private final Torch mTorch;
    /**
     * Used for the 40x40 corner-arc boxes, to shorten each straight edge at both ends, and matched
     * by the 20-unit radii of the dimming path in onDraw.
     */
    private final int arcRadius = 20;
    Context mContext;
    /**
     * Stays 0, a fully transparent colour int, until setGuideColor is called, so undetected edges
     * are invisible by default.
     */
    private int guideColor;
    private int overColor;


    private static final String TAG = OverlayView.class.getSimpleName();

    public OverlayView(Context context, AttributeSet attrs, boolean showTorch) {
        super(context, attrs);

        mContext = context;
        mRotationFlip = 1;
        // For example, a display density of 3.0 gives mScale 2.0, so the 70x50 torch becomes
        // 140x100.
        mScale = getResources().getDisplayMetrics().density / 1.5f;
        mShowTorch = showTorch;
        mTorch = new Torch(mScale * TORCH_WIDTH, mScale * TORCH_HEIGHT);

        mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        mLockedBackgroundPaint.clearShadowLayer();
        mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
        mLockedBackgroundPaint.setColor(0xBB000000);

        // Must be assigned before initBitmap runs, because initBitmap loads its drawable through
        // mResources.
        mResources = getResources();

        initPaint();
        initBitmap(R.drawable.ic_tip_front, false);

    }

    private Resources mResources;

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }


    /**
     * Allocates an ARGB_8888 bitmap the size of the display at 4 bytes per pixel, so 1080x1920
     * takes about 8.3 MB.
     */
    private void init() {
        Point point = new Point();
        point.x = mContext.getResources().getDisplayMetrics().widthPixels;
        point.y = mContext.getResources().getDisplayMetrics().heightPixels;

        mEraserBitmap = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888);
        mEraserCanvas = new Canvas(mEraserBitmap);
    }

    private void initPaint() {
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws. The whole image is scaled into a
     * 100x100 box when isShowText is true and a 200x120 box otherwise; onDraw centres that box in
     * the guide and moves the instruction text down by its height.
     */
    public void initBitmap(int res, boolean isShowText) {
        mBitmap = ((BitmapDrawable) mResources.getDrawable(res)).getBitmap();
        mBitmap.getWidth();
        mSrcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        if (isShowText) {
            mDestRect = new Rect(0, 0, 100, 100);
        } else {
            mDestRect = new Rect(0, 0, 200, 120);
        }
        invalidate();
    }

    private DetectionInfo mDInfo;
    private Bitmap bitmap;


    private static final int GUIDE_STROKE_WIDTH = 5;

    public void setTouchCallBack(TouchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    public int getGuideColor() {
        return guideColor;
    }

    public void setGuideColor(int guideColor) {
        this.guideColor = guideColor;
    }

    public void setOverColor(int overColor) {
        this.overColor = overColor;
    }

    private static final float GUIDE_LINE_HEIGHT = 34f;
    private static final float GUIDE_LINE_PADDING = 8f;
    private static final float GUIDE_FONT_SIZE = 26f;

    public boolean getHideCardIOLogo() {
        return hideCardIOLogo;
    }

    public void setHideCardIOLogo(boolean hideCardIOLogo) {
        this.hideCardIOLogo = hideCardIOLogo;
    }

    public String getScanInstructions() {
        return scanInstructions;
    }

    public void setScanInstructions(String scanInstructions) {
        this.scanInstructions = scanInstructions;
    }

    /**
     * onDraw splits this on newlines and draws one line per piece.
     */
    private String scanInstructions = "";


    /**
     * cardBitmap must not be null, because its size is read at once.
     */
    public void setBitmap(Bitmap cardBitmap) {
        // Does not invalidate, so the thumbnail shows up on the next redraw; onDraw scales it into
        // a 100x100 box at the guide's top-left corner.
        this.cardBitmap = cardBitmap;
        mSrcCardRect = new Rect(0, 0, cardBitmap.getWidth(), cardBitmap.getHeight());
        mDestCardRect = new Rect(0, 0, 100, 100);
    }

    public void setGuideAndRotation(Rect guide, int rotation) {
        this.mRotation = rotation;
        this.mGuide = guide;
        invalidate();

        final Point uiOffset;
        // At 90 or 270 degrees the offsets swap and text rotates the other way; for example,
        // rotation 90 with mScale 2 gives offset (80, 120), so the torch is centred at the
        // preview's left+80, top+120.
        if (mRotation % 180 != 0) {
            uiOffset = new Point((int) (40 * mScale), (int) (60 * mScale));
            mRotationFlip = -1;
        } else {
            uiOffset = new Point((int) (60 * mScale), (int) (40 * mScale));
            mRotationFlip = 1;
        }

        // update torch and logo
        if (mCameraPreviewRect != null) {
            Point torchCenter = new Point(mCameraPreviewRect.left + uiOffset.x, mCameraPreviewRect.top + uiOffset.y);
            mTorchRect = Util.rectGivenCenter(torchCenter, (int) (TORCH_WIDTH * mScale), (int) (TORCH_HEIGHT * mScale));

            // The logo mirrors the torch horizontally, offset in from the preview's top-right
            // corner.
            Point logoCenter = new Point(mCameraPreviewRect.right - uiOffset.x, mCameraPreviewRect.top + uiOffset.y);
            mLogoRect = Util.rectGivenCenter(logoCenter, (int) (LOGO_MAX_WIDTH * mScale), (int) (LOGO_MAX_HEIGHT * mScale));
        } else {
            // Without a preview rect, the gradient, arcs and lines are not built.
            return;
        }

        // Rotation 270 gives index 3, which selects RIGHT_LEFT.
        GradientDrawable.Orientation orientation = GRADIENT_ORIENTATIONS[(mRotation / 90) % 4];
        mGradientDrawable = new GradientDrawable(orientation, new int[]{0xFFFFFFFF, 0xFF000000});
        mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mGradientDrawable.setBounds(mGuide);
        // Alpha 50 out of 255.
        mGradientDrawable.setAlpha(50);

        if (this.arcs == null) {
            this.arcs = new RectF[4];
        }
        // Corner boxes in clockwise order: top-left, top-right, bottom-right, bottom-left; onDraw
        // pairs index i with start angle 180+i*90.
        arcs[0] = new RectF(mGuide.left, mGuide.top, mGuide.left + 2 * arcRadius, mGuide.top + 2 * arcRadius);
        arcs[1] = new RectF(mGuide.right - 2 * arcRadius, mGuide.top, mGuide.right, mGuide.top + 2 * arcRadius);
        arcs[2] = new RectF(mGuide.right - 2 * arcRadius, mGuide.bottom - 2 * arcRadius, mGuide.right, mGuide.bottom);
        arcs[3] = new RectF(mGuide.left, mGuide.bottom - 2 * arcRadius, mGuide.left + 2 * arcRadius, mGuide.bottom);
        if (this.lines == null) {
            this.lines = new Rect[4];
        }
        // Edges as zero-thickness rects in the order top, right, bottom, left, each shortened by
        // arcRadius so it meets the arcs; a guide from x=100 to x=500 gives a top line from 120 to
        // 480.
        lines[0] = new Rect(mGuide.left + arcRadius, mGuide.top, mGuide.right - arcRadius, mGuide.top);
        lines[1] = new Rect(mGuide.right, mGuide.top + arcRadius, mGuide.right, mGuide.bottom - arcRadius);
        lines[2] = new Rect(mGuide.left + arcRadius, mGuide.bottom, mGuide.right - arcRadius, mGuide.bottom);
        lines[3] = new Rect(mGuide.left, mGuide.top + arcRadius, mGuide.left, mGuide.bottom - arcRadius);

    }

    private RectF[] arcs;
    /**
     * Indexed like arcs and lines; the arrays start all false, so edges keep the guide colour
     * until detection info arrives.
     */
    private boolean[] arcsEdges = new boolean[4];
    private Rect[] lines;
    private Rect[] overlaylines;
    private boolean[] linesEdges = new boolean[4];

    /**
     * The bitmap is drawn unscaled at the view's origin, beneath every other layer.
     */
    public void drawBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setDetectionInfo(DetectionInfo dinfo) {
        LLog.i(TAG, "setDetectionInfo: " + dinfo);
        // A null update is ignored and the previous edge state is kept.
        if (dinfo == null) {
			return;
		}
        mDInfo = dinfo;
        if (arcsEdges == null) {
			arcsEdges = new boolean[4];
		}
        // A corner turns green only when both of its adjacent edges are detected.
        arcsEdges[0] = mDInfo.leftEdge && mDInfo.topEdge;
        arcsEdges[1] = mDInfo.topEdge && mDInfo.rightEdge;
        arcsEdges[2] = mDInfo.rightEdge && mDInfo.bottomEdge;
        arcsEdges[3] = mDInfo.bottomEdge && mDInfo.leftEdge;
        if (linesEdges == null) {
			linesEdges = new boolean[4];
		}
        linesEdges[0] = mDInfo.topEdge;
        linesEdges[1] = mDInfo.rightEdge;
        linesEdges[2] = mDInfo.bottomEdge;
        linesEdges[3] = mDInfo.leftEdge;

        invalidate();
    }

    /**
     * Returns the box spanning both points, padded by 2*mScale on every side; with mScale 2 that
     * padding is 4 px.
     */
    private Rect guideStrokeRect(int x1, int y1, int x2, int y2) {
        int offset = (int) (2 * mScale);
        Rect rect = new Rect();
        rect.left = Math.min(x1, x2) - offset;
        rect.right = Math.max(x1, x2) + offset;
        rect.top = Math.min(y1, y2) - offset;
        rect.bottom = Math.max(y1, y2) + offset;
        return rect;
    }

    /**
     * Needs the guide and preview rect. Until setDetectionInfo has run, every edge is drawn in the
     * guide colour.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (mGuide == null) {
			return;
		}
        if (mCameraPreviewRect == null) {
			return;
		}
        canvas.save();

        // The frame is drawn first, so the dimming and guide strokes lie on top of it.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, mGuidePaint);
        }

        if (mRotation == 0 || mRotation == 180) {
            final int deltaY = (mGuide.bottom - mGuide.top) / 6;
        } else {
            final int deltaX = (mGuide.right - mGuide.left) / 6;
        }
        DetectionInfo dInfo = mDInfo;
        if (dInfo != null) {
            dInfo.numVisibleEdges();
        }

        canvas.clipRect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());

        // darken everything outside the rounded guide rectangle
        Path path = new Path();
        // Four corners, each given as an x,y radius pair of 20 to match arcRadius.
        float[] radii = new float[]{20, 20, 20, 20, 20, 20, 20, 20};
        path.addRoundRect(new RectF(mGuide.left, mGuide.top, mGuide.right, mGuide.bottom), radii, Path.Direction.CW);


        // With DIFFERENCE, drawColor fills only outside the rounded guide, using black at alpha
        // 0x77 (about 47%).
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#77000000"));

        // Restoring removes the clip, so the guide strokes and tip image below are not cut out.
        canvas.restore();


        canvas.save();

        mGuidePaint.clearShadowLayer();
        mGuidePaint.setStyle(Paint.Style.STROKE);
        // The width is 3 px and is not multiplied by mScale.
        mGuidePaint.setStrokeWidth(3);


        // draw the 4 edge lines
        for (int i = 0; i < 4; i++) {
            mGuidePaint.setColor(linesEdges[i] ? Color.GREEN : guideColor);
            canvas.drawLine(lines[i].left, lines[i].top, lines[i].right, lines[i].bottom, mGuidePaint);
            mGuidePaint.setColor(arcsEdges[i] ? Color.GREEN : guideColor);
            // Sweeps 90 degrees from 180, 270, 360 and 450 in turn, tracing the outer quarter of
            // each corner box clockwise.
            canvas.drawArc(arcs[i], 180 + i * 90, 90, false, mGuidePaint);
        }


        // Resets the colour, because the loop leaves the last arc's colour on the paint.
        mGuidePaint.setColor(guideColor);

        // Instructions are drawn only once detection info exists, and only while it reports at
        // most 3 visible edges.
        if (mDInfo != null && mDInfo.numVisibleEdges() <= 3) {
            final float lineHeight = mScale * GUIDE_LINE_HEIGHT;
            final float fontSize = mScale * GUIDE_FONT_SIZE;

            Util.setupTextPaintStyle(mGuidePaint);
            mGuidePaint.setTextAlign(Paint.Align.CENTER);
            mGuidePaint.setTextSize(fontSize);
            // The origin moves to the guide centre, shifted down by the tip box height (120 or
            // 100), so the text sits below the tip image.
            canvas.translate(mGuide.left + mGuide.width() / 2, mGuide.top + mGuide.height() / 2 + mDestRect.height());
            canvas.rotate(mRotationFlip * mRotation);

            if (scanInstructions != null && scanInstructions != "") {
                String[] instructions = scanInstructions.split("\n");
                // These are baselines around the origin; two lines with mScale 1 (lineHeight 34,
                // fontSize 26) give -((34 - 26)/2) - 3 = -7, then 27.
                float startLineCenter = -((instructions.length - 1) * lineHeight - fontSize) / 2 - 3;

                for (int i = 0; i < instructions.length; i++) {
                    canvas.drawText(instructions[i], 0, startLineCenter, mGuidePaint);
                    startLineCenter += lineHeight;
                }


            }

        }
        // Undoes the translate and rotate so the tip image is placed in plain view coordinates.
        canvas.restore();

        canvas.save();
        // Centres the tip box in the guide; a guide from x=100 with width 400 and a box 200 wide
        // gives x = 100 + 200 - 100 = 200.
        canvas.translate(mGuide.left + mGuide.width() / 2 - mDestRect.width() / 2, mGuide.top + mGuide.height() / 2 - mDestRect.height() / 2);
        canvas.drawBitmap(mBitmap, mSrcRect, mDestRect, mBitPaint);
        canvas.restore();


        if (cardBitmap != null) {
            canvas.save();
            canvas.translate(mGuide.left, mGuide.top);
            canvas.drawBitmap(cardBitmap, mSrcCardRect, mDestCardRect, mBitPaint);
            canvas.restore();
        }


        if (!hideCardIOLogo) {
            canvas.save();
            canvas.translate(mLogoRect.exactCenterX(), mLogoRect.exactCenterY());
            canvas.rotate(mRotationFlip * mRotation);
            canvas.restore();
        }

        // The torch is drawn with the origin at the centre of mTorchRect and rotated with the rest
        // of the interface.
        if (mShowTorch) {
            canvas.save();
            canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
            canvas.rotate(mRotationFlip * mRotation);
            mTorch.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Implemented by the owner of the view; it receives taps on the torch area and taps elsewhere.
     */
    public interface TouchCallBack {
        void toggleFlash();

        void triggerAutoFocus();
    }

    /**
     * 点击闪光灯区域时切换闪光灯,否则触发对焦
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {

            // The mask strips the pointer index, and only the first touch-down of a gesture acts.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    // The tap becomes a small square of BUTTON_TOUCH_TOLERANCE size, so a touch
                    // just outside the torch rect still counts as a torch tap.
                    final Rect touchArea = Util.rectGivenCenter(new Point((int) event.getX(), (int) event.getY()), BUTTON_TOUCH_TOLERANCE, BUTTON_TOUCH_TOLERANCE);
                    // mTorchRect stays null until setGuideAndRotation runs with a preview rect
                    // set, so taps before then request focus instead.
                    if (mShowTorch && mTorchRect != null && Rect.intersects(mTorchRect, touchArea)) {
                        if (touchCallBack != null) {
                            touchCallBack.toggleFlash();
                        }
                    } else {
                        if (touchCallBack != null) {
                            //手动对焦
                            touchCallBack.triggerAutoFocus();
                        }
                    }

                    break;
                default:
                    break;
            }
        } catch (NullPointerException npe) {
            // A null reference during a tap is logged rather than allowed to crash the view.
            LLog.d(TAG, "NullPointerException caught in onTouchEvent method");
        }
        // Returning false from ACTION_DOWN means the view does not consume the gesture, so Android
        // sends it none of the gesture's later events.
        return false;
    }


    public boolean isAnimating() {
        return mState != 0;
    }

    /**
     * Sizes in unscaled units; each use multiplies them by mScale.
     */
    private static final int TORCH_WIDTH = 70;
    private static final int TORCH_HEIGHT = 50;
    private static final int LOGO_MAX_WIDTH = 100;
    private static final int LOGO_MAX_HEIGHT = 50;
    private static final int BUTTON_TOUCH_TOLERANCE = 20; // size of the touch area around the tap point in px

    /**
     * Indexed by (rotation / 90) % 4.
     */
    private static final GradientDrawable.Orientation GRADIENT_ORIENTATIONS[] = {
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.RIGHT_LEFT
    };

    private static final float CORNER_RADIUS_SIZE = 0.06666667f; // ratio of corner radius to Rect size
    private static final float CARD_NUMBER_MARKUP_FONT_SIZE = 28;

    /**
     * Degrees; read as a multiple of 90 by the orientation index and the % 180 check.
     */
    private int mRotation;
    /**
     * 1 or -1; it makes text, logo and torch turn against the rotation when rotation is 90 or 270.
     */
    private int mRotationFlip;

    private int mState;

    private Rect mGuide;
    private Rect mCameraPreviewRect;
    private Bitmap mEraserBitmap;
    private Canvas mEraserCanvas;
    private Rect mTorchRect;
    private Rect mLogoRect;

    private GradientDrawable mGradientDrawable;

    private float mScale;


    private Paint mBitPaint;
    private Bitmap mBitmap;
    private Rect mSrcRect, mDestRect;

    private Paint mRectPaint;
    private GradientDrawable mScanLineDrawable;
    private Bitmap cardBitmap;
    private Rect mSrcCardRect, mDestCardRect;
    private boolean hideCardIOLogo;

    /**
     * Does not recompute the torch, logo or edge geometry, so call it before setGuideAndRotation.
     */
    public void setCameraPreviewRect(Rect rect) {
        mCameraPreviewRect = rect;
    }

    public void setTorchOn(boolean isOn) {
        mTorch.setOn(isOn);
        invalidate();
    }

    /**
     * Null until setGuideAndRotation has run with a preview rect set.
     */
    public Rect getTorchRect() {
        return mTorchRect;
    }


    /**
     * Reads the default display's width in pixels through the window service.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * May stay null; both uses in onTouchEvent check for that.
     */
    private TouchCallBack touchCallBack;

}
