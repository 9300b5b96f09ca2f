/*
 * Stand-in for SuperTextView (com.allen.library; no registry serves it): a row with a text on the
 * left and one on the right, set from the layout's sLeftTextString and sRightTextString attributes
 * or through setRightString.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    private final TextView left;
    private final TextView right;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = new TextView(context);
        right = new TextView(context);
        left.setText(attribute(context, attrs, "sLeftTextString"));
        right.setText(attribute(context, attrs, "sRightTextString"));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        right.setGravity(Gravity.END);
        addView(left, leftParams);
        addView(right, rightParams);
        setClickable(true);
    }

    /** The app declares the attributes; they are looked up by name in its package. */
    private static CharSequence attribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return "";
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id});
        CharSequence text = array.getText(0);
        array.recycle();
        return text == null ? "" : text;
    }

    public SuperTextView setRightString(CharSequence text) {
        right.setText(text);
        return this;
    }

    public String getRightString() {
        return right.getText().toString();
    }
}
