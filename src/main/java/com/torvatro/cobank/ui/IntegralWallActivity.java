/*
 * Shows the task wall screen, using the token saved under "TOKEN". On start it fills the body text
 * from a template request and shows today's completed and allowed task counts. Tapping the start
 * button fetches the counts again. It opens PermissionCheckActivity only when the completed count
 * is below the limit; otherwise a toast reports that the limit is reached. All requests run
 * asynchronously through Retrofit callbacks that write straight into the bound views, and the
 * failure callbacks do nothing.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterFaceThree;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.InfodaEntity;
import com.torvatro.cobank.entity.TemplateEntity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.UiUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分墙
 */

public class IntegralWallActivity extends BaseActivity {
    @Bind(R.id.startTask)
    TextView startTask;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.complete)
    TextView complete;
    @Bind(R.id.Intotal)
    TextView Intotal;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_integral_wall;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        // The back arrow simply closes this screen.
        ivBack.setOnClickListener(v -> this.finish());
        tvTitles.setText(getText(R.string.Mission_treasure));
        // The template code is fixed to "youmi". The toString of the returned data becomes the
        // body text.
        template("youmi");
        // An empty string is sent as the token when none is stored. This call only displays the
        // counts and never navigates.
        infosday((String) SharedPreferencesUtils.getSp("TOKEN", ""));
    }

    /***
     * @param  code youmi
     */
    public void template(String code) {
        ApiInterface.ApiFactory.createApi().template(code).enqueue(new Callback<TemplateEntity>() {
            @Override
            public void onResponse(Call<TemplateEntity> call, Response<TemplateEntity> response) {
                // Only flag 1 updates the view; any other flag leaves the text as laid out.
                if (response.body().getFlag() == 1) {
                    content.setText(response.body().getData().toString());
                }
            }

            @Override
            public void onFailure(Call<TemplateEntity> call, Throwable t) {

            }
        });

    }

    @OnClick(R.id.startTask)
    public void startTask(View view) {
        // Only the bound startTask view reaches this method through the binder, and the id check
        // keeps other callers from starting the request.
        if (view.getId() == R.id.startTask) {
            infoday((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        }
    }

    /***返回当天完成数量和限制数量*
     */
    public void infosday(String token) {
        ApiInterFaceThree.ApiFactory.createApi().infoday(token).enqueue(new Callback<InfodaEntity>() {
            @Override
            public void onResponse(Call<InfodaEntity> call, Response<InfodaEntity> response) {
                if (response.body().getFlag() == 1) {
                    // The done count is formatted into the wanchengcishu string and the limit into
                    // the zongcishu string.
                    complete.setText(String.format(UiUtils.getText(R.string.wanchengcishu), response.body().getData().getDone()));
                    Intotal.setText(String.format(UiUtils.getText(R.string.zongcishu), response.body().getData().getLimit()));
                }
            }

            @Override
            public void onFailure(Call<InfodaEntity> call, Throwable t) {

            }
        });
    }

    /***返回当天完成数量和限制数量*
     */
    public void infoday(String token) {
        ApiInterFaceThree.ApiFactory.createApi().infoday(token).enqueue(new Callback<InfodaEntity>() {
            @Override
            public void onResponse(Call<InfodaEntity> call, Response<InfodaEntity> response) {
                // Does the same display step as infosday, then the gate below.
                if (response.body().getFlag() == 1) {
                    complete.setText(String.format(UiUtils.getText(R.string.wanchengcishu), response.body().getData().getDone()));
                    Intotal.setText(String.format(UiUtils.getText(R.string.zongcishu), response.body().getData().getLimit()));
                    // For example, done 5 and limit 5 shows the limit toast, while done 4 and
                    // limit 5 opens the permission check screen. A limit of 0 always takes the
                    // toast branch.
                    if (response.body().getData().getDone() >= response.body().getData().getLimit()) {
                        ToastUtil.show(getText(R.string.The_number_of_reached), 200);
                    } else {
                        JumpActivityUtil.launchActivity(IntegralWallActivity.this, PermissionCheckActivity.class);
                    }
                }
            }

            @Override
            public void onFailure(Call<InfodaEntity> call, Throwable t) {

            }
        });
    }


}
