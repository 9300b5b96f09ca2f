/*
 * Reserves the given height in px under each row and paints it in the divider colour across the
 * list's width, inside its left and right padding.
 */
package com.torvatro.cobank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvatro.cobank.R;

/**
 * A one-line divider under each row of a list; the int is the line's height in px.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public MyDecoration(Context context, int height) {
        this.height = height;
        paint.setColor(context.getResources().getColor(R.color.divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, which makes the gap that onDraw fills.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills the reserved gap from the child's bottom edge down by height. With height 2, a
            // row ending at y 300 gets y 300 to 302 painted.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
