/*
 * Builds a full-screen popup with boy, girl and exit buttons that all forward to one
 * caller-supplied click listener. Lifting a finger above the ll_recordsdk panel dismisses it, and
 * a translucent black background dims everything outside the panel.
 */
package com.torvatro.cobank.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.torvatro.cobank.R;

/**
 * 设置性别
 */

public class SexPopupWindow extends PopupWindow {
    private View view;
    private Button boy,girl,exit;

    public SexPopupWindow(Context mContext, View.OnClickListener itemsOnClick) {
        this.view =  LayoutInflater.from(mContext).inflate(R.layout.item_sexpopupwindow, null);

        boy = view.findViewById(R.id.boy);
        girl = view.findViewById(R.id.girl);
         // exit only forwards the click like the other buttons. Nothing here dismisses the popup
         // on that click, so the listener has to call dismiss.
         exit = view.findViewById(R.id.exit);
        //设置按钮监听
        boy.setOnClickListener(itemsOnClick);
        girl.setOnClickListener(itemsOnClick);
        exit.setOnClickListener(itemsOnClick);

        setOutsideTouchable(true);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        this.view.setOnTouchListener((v, event) -> {

            // The test acts only on ACTION_UP, so a drag that starts above the panel and ends
            // inside it keeps the popup open, while one that ends above it closes it.
            int height = view.findViewById(R.id.ll_recordsdk).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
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
        // This is the same 0xb0-alpha black dimming as the other popups.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);

    }
}
