/*
 * Builds a full-screen popup with three rows that all report to one caller-supplied click
 * listener, so the caller tells them apart by view id. A touch on the root view that lifts above
 * the ll_recordsdk panel closes the popup, and a translucent black background dims the area.
 */
package com.torvatro.cobank.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torvatro.cobank.R;

/**
 * 认证
 */

public class CertificatesPopwindow extends PopupWindow {
    private View view;
    private LinearLayout ll_id,ll_passport,ll_language_off;
    public CertificatesPopwindow(Context mContext, View.OnClickListener itemsOnClick) {
        this.view =  LayoutInflater.from(mContext).inflate(R.layout.certificates_popwindow, null);

        ll_id = view.findViewById(R.id.ll_id);
        ll_passport = view.findViewById(R.id.ll_passport);
        ll_language_off = view.findViewById(R.id.ll_language_off);

        //设置按钮监听
        ll_id.setOnClickListener(itemsOnClick);
        ll_language_off.setOnClickListener(itemsOnClick);
        ll_passport.setOnClickListener(itemsOnClick);

        setOutsideTouchable(true);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        this.view.setOnTouchListener((v, event) -> {

            // This is read on every event, so it follows the current layout. getTop is relative to
            // the panel's parent, so it matches the touch y only while that parent is the root
            // view.
            int height = view.findViewById(R.id.ll_recordsdk).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Returning true on ACTION_DOWN is what keeps the rest of the gesture, including the
            // ACTION_UP this check needs, arriving here.
            return true;
        });
        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        // This is an ARGB value: black with alpha 0xb0, which is 176 of 255, about 69% opaque.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);

    }
}
