/*
 * Builds a full-screen popup with two currency buttons wired to one caller-supplied click
 * listener. Lifting a finger above the ll_recordsdk panel dismisses it, and a translucent black
 * background dims the rest of the screen.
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
 * 币种选择弹窗
 */

public class CurrcyPopuWindow extends PopupWindow {
    private View view;
    private Button cny,usd;

    public CurrcyPopuWindow(Context mContext, View.OnClickListener itemsOnClick) {
        this.view =  LayoutInflater.from(mContext).inflate(R.layout.item_currcypopupwindow, null);

        // The buttons are found under the boy and girl ids of item_currcypopupwindow, so the
        // caller's listener must switch on R.id.boy and R.id.girl.
        cny = view.findViewById(R.id.boy);
        usd = view.findViewById(R.id.girl);
        //设置按钮监听
        cny.setOnClickListener(itemsOnClick);
        usd.setOnClickListener(itemsOnClick);

        setOutsideTouchable(true);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        this.view.setOnTouchListener((v, event) -> {

            int height = view.findViewById(R.id.ll_recordsdk).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // For example, if the panel's top is 900 px, lifting at y=400 dismisses the popup,
                // while lifting at y=1000 leaves it open.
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
        // This uses the same 0xb0-alpha black as the sibling popups.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);

    }
}
