/*
 * Builds a full-screen popup holding exit_login and cancel text views wired to one caller-supplied
 * click listener. Lifting a finger above the ll_recordsdk panel dismisses it, and a translucent
 * black background dims the screen behind the panel.
 */
package com.torvatro.cobank.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvatro.cobank.R;

/**
 * 退出登录弹窗
 */

public class SystemSettingPopuwindow extends PopupWindow {
    private View view;
    /**
     * These fields are package-private, unlike the private view field, so classes in the same
     * package can reach them.
     */
    TextView exit_login,cancel;

    public SystemSettingPopuwindow(Context mContext, View.OnClickListener itemsOnClick) {
        this.view =  LayoutInflater.from(mContext).inflate(R.layout.layout_exitlogin, null);

        exit_login = view.findViewById(R.id.exit_login);
        cancel = view.findViewById(R.id.cancel);

        //设置按钮监听
        exit_login.setOnClickListener(itemsOnClick);
        // cancel does not dismiss by itself; like exit_login, it only forwards the click.
        cancel.setOnClickListener(itemsOnClick);

        setOutsideTouchable(true);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        this.view.setOnTouchListener((v, event) -> {

            // A lift exactly at the panel's top (y equal to height) counts as inside and keeps the
            // popup open, because the comparison is strictly less than.
            int height = view.findViewById(R.id.ll_recordsdk).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Consuming ACTION_DOWN is required to receive the matching ACTION_UP.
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
        // This is black with alpha 0xb0, the same dim value as the sibling popups.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);

    }
}
