/*
 * Stand-in for CircleTextImage (circletextimage.viviant.com.circletextimagelib; no registry serves
 * it): a filled circle with a short text, such as a name's first character, in its middle.
 */
package circletextimage.viviant.com.circletextimagelib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleTextImage extends ImageView {

    private static final int[] COLORS = {0xFF2B6DE5, 0xFFF5A623, 0xFF4CAF50, 0xFFE5432B, 0xFF9C27B0};
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public CircleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
    }

    /** The text to show; the circle's colour follows from it. */
    public void setText4CircleImage(String text) {
        this.text = text == null ? "" : text;
        circle.setColor(COLORS[Math.abs(this.text.hashCode()) % COLORS.length]);
        setContentDescription(this.text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circle);
        label.setTextSize(radius);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (label.descent() + label.ascent()) / 2, label);
    }
}
