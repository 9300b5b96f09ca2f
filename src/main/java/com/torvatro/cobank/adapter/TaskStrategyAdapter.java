/*
 * Binds task entries to rows showing a title, a description and an action button whose label and
 * style depend on the task category and on whether the task is still valid. Category 2 tasks read
 * as daily sign-in and other tasks as finish or completed; used tasks get a gray button. Tapping a
 * valid "signed-1" task posts a sign-in event with the stored token. On a flag of 1 it notifies
 * observers, shows a toast and grays the button. A valid "share-wechat" task opens the invitation
 * screen instead.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.EventToDoEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.ui.InvitationVerificationCodeActivity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 任务攻略适配器
 */

public class TaskStrategyAdapter extends RecycleAdapter<EventToDoEntity.DataBean> {
    Context context;

    public TaskStrategyAdapter(Context context, int layoutId, List<EventToDoEntity.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, EventToDoEntity.DataBean event) {
        holder.setText(R.id.title, event.getName());
        holder.setText(R.id.content, event.getDesc());
        final TextView sign_in = holder.getConvertView().findViewById(R.id.sign_in);
        // Visibility comes only from getVisible: 0 hides the button, and any other value shows it.
        if (event.getVisible() == 0) {
            sign_in.setVisibility(View.GONE);
        } else {
            sign_in.setVisibility(View.VISIBLE);
        }
        if (event.getCategroy() == 2) { // 每天任务
            if (event.getIs_valid() == 1) {// 可使用
                sign_in.setText(context.getText(R.string.Sign_in_every_day));
                sign_in.setBackgroundResource(R.drawable.bg_orange_pressed_border);
            } else { // 已使用
                sign_in.setText(context.getText(R.string.Already_in));
                // setOnClickListener further down makes the view clickable again, so this flag
                // alone does not stop taps. The getIs_valid() == 1 checks in the handler are what
                // keep used tasks from acting.
                sign_in.setClickable(false);
                sign_in.setBackgroundResource(R.drawable.bg_radius_gray_bt);
            }
        } else { // 其他任务
            if (event.getIs_valid() == 1) {// 可使用
                sign_in.setText(context.getText(R.string.To_finish));
                sign_in.setBackgroundResource(R.drawable.bg_orange_pressed_border);
            } else { // 已使用
                sign_in.setText(context.getText(R.string.Completed));
                sign_in.setClickable(false);
                sign_in.setBackgroundResource(R.drawable.bg_radius_gray_bt);
            }
        }
        sign_in.setOnClickListener(view -> {
            // Both branches also require getIs_valid() == 1, so tapping a used task does nothing.
            if (event.getCode().equals("signed-1") && event.getIs_valid() == 1) {// 签到打卡
                ApiInterface.ApiFactory.createApi().eventcreate((String) SharedPreferencesUtils.getSp("TOKEN", ""), "signed-1", "2").enqueue(new Callback<UpdateInfoEntity>() {
                    @Override
                    public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                        // Only a non-null body with flag 1 counts as success. Other responses, and
                        // failures that reach the empty onFailure, leave the button unchanged.
                        if (response.body() != null && response.body().getFlag() == 1) {
                            try {
                                // Waits one second on the callback thread before notifying
                                // observers.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            NoticeObserver.getInstance().notifyObservers(92);
                            ToastUtil.show(context.getText(R.string.Sign_successfully), 200);
                            // Applies the same text, clickability and background as the used-task
                            // branch of binding.
                            sign_in.setText(context.getText(R.string.Already_in));
                            sign_in.setClickable(false);
                            sign_in.setBackgroundResource(R.drawable.bg_radius_gray_bt);
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                    }
                });
            } else if (event.getCode().equals("share-wechat") && event.getIs_valid() == 1) {// 分享微信好友
                // mContext is the field inherited from RecycleAdapter, not this class's context
                // field.
                JumpActivityUtil.launchActivity(mContext, InvitationVerificationCodeActivity.class);
            }
        });
    }
}
