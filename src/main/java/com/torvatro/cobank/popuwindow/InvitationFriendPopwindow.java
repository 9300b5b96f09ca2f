/*
 * Builds a full-screen popup with three rows sharing one click listener. Unlike the sibling
 * popups, it sets no background drawable, no tap-above-to-close handler and no focus, so it closes
 * only when code calls dismiss. On dismissal it posts AnimationUtils.darkenBackground(activity,
 * 1f) to the main looper to reset the activity's background.
 */
package com.torvatro.cobank.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.AnimationUtils;

/**
 * 邀请好友弹窗
 */

public class InvitationFriendPopwindow extends PopupWindow {
    private View view;
    private LinearLayout ll_invite_WX_chat,ll_invite_WX_friend,ll_off;

    /**
     * activity is captured by the dismiss listener and is what the reset call acts on. mContext is
     * used only to inflate the layout.
     */
    public InvitationFriendPopwindow(Context mContext, Activity activity, View.OnClickListener itemsOnClick) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.invitationfriend_popwindow, null);
        ll_invite_WX_chat = view.findViewById(R.id.ll_invite_WX_chat);
        ll_invite_WX_friend = view.findViewById(R.id.ll_invite_WX_friend);
        ll_off = view.findViewById(R.id.ll_off);

        ll_invite_WX_chat.setOnClickListener(itemsOnClick);
        ll_invite_WX_friend.setOnClickListener(itemsOnClick);
        ll_off.setOnClickListener(itemsOnClick);

        // With outside touches and focus both off, taps outside and key events such as back are
        // not used to close this popup.
        setOutsideTouchable(false);
        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体不获得焦点
        this.setFocusable(false);
        //设置可触
        this.setTouchable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        // The listener holds a reference to activity for as long as the popup exists.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时恢复背景颜色

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Because this is posted rather than called directly, it runs on the main
                        // thread after onDismiss has returned.
                        AnimationUtils.darkenBackground(activity, 1f);
                    }
                });

            }
        });
    }
}
