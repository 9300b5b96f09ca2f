/*
 * Treats its inflated children as content and, after inflation, adds three state views: a centred
 * progress bar, a centred empty label, and a full-size error layout holding a centred label. Each
 * show method makes one of the four visible, either the content children together or one state
 * view, and hides the rest. The state views are created only in onFinishInflate, so the show
 * methods need the view to come from layout inflation.
 */
package com.torvatro.cobank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.cobank.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its content, or in its place a loading, empty or error state; the error state is the
 * rl_reload_loading view that a screen makes its retry button.
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * Filled with the children from the layout before the state views are added, so the state
     * views are never treated as content.
     */
    private final List<View> content = new ArrayList<>();
    private View loading;
    private View empty;
    private View error;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            content.add(getChildAt(i));
        }
        ProgressBar progress = new ProgressBar(getContext());
        loading = add(progress);
        empty = add(label(R.string.status_empty));
        RelativeLayout reload = new RelativeLayout(getContext());
        reload.setId(R.id.rl_reload_loading);
        reload.addView(label(R.string.status_error), center());
        // The error layout is a RelativeLayout, so add gives it MATCH_PARENT and it covers the
        // whole view; a tap anywhere on it reaches rl_reload_loading.
        error = add(reload);
        showContent();
    }

    private TextView label(int text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private LayoutParams center() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        return params;
    }

    /**
     * RelativeLayouts fill the parent; any other view is wrapped and centred.
     */
    private View add(View view) {
        addView(view, view instanceof RelativeLayout
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) : center());
        return view;
    }

    private void show(View state) {
        for (View view : content) {
            // A null state means the content is shown and all three state views are hidden.
            view.setVisibility(state == null ? VISIBLE : GONE);
        }
        loading.setVisibility(state == loading ? VISIBLE : GONE);
        empty.setVisibility(state == empty ? VISIBLE : GONE);
        error.setVisibility(state == error ? VISIBLE : GONE);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loading);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }
}
