/*
 * Shows a daily-task list and a panel of up to four reward slots, each loaded by its own Retrofit
 * call using the token read from SharedPreferences under "TOKEN". onInitialization registers with
 * NoticeObserver and starts both the reward-list and task-list requests. rewardlist fills slots
 * gold1 to gold4 and wires each to a claim request; a successful claim animates the slot away,
 * decrements number, and then either reloads the reward list or asks selectNum for the remaining
 * count. NoticeObserver codes trigger a task-list reload or a count check that can reopen the
 * panel. The fields status, type and number carry state between these asynchronous callbacks.
 */
package com.torvatro.cobank.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.TaskStrategyAdapter;
import com.torvatro.cobank.api.ApiInterFaceTwo;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.EventToDoEntity;
import com.torvatro.cobank.entity.RewardCountEntity;
import com.torvatro.cobank.entity.RewardListEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 任务攻略
 */
public class TaskStrategyActivity extends BaseActivity implements NoticeObserver.Observer {
    /**
     * These fields are filled by the matching ViewBinder in the same package, so each type and id
     * here must agree with the cast and id used there.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.rcytask)
    RecyclerView rcytask;
    @Bind(R.id.rl_receive)
    RelativeLayout rl_receive;
    @Bind(R.id.close)
    ImageView close;
    /**
     * Slot containers: slot i of the reward list uses goldN, rewardN (bound to a minute id) and
     * contentN together, with N = i + 1.
     */
    @Bind(R.id.gold1)
    LinearLayout gold1;
    @Bind(R.id.gold2)
    LinearLayout gold2;
    @Bind(R.id.gold3)
    LinearLayout gold3;
    @Bind(R.id.gold4)
    LinearLayout gold4;
    @Bind(R.id.minute)
    TextView reward;
    @Bind(R.id.minute2)
    TextView reward2;
    @Bind(R.id.minute3)
    TextView reward3;
    @Bind(R.id.minute4)
    TextView reward4;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.content2)
    TextView content2;
    @Bind(R.id.content3)
    TextView content3;
    @Bind(R.id.content4)
    TextView content4;

    /**
     * Recreated on each successful task-list response, always over the same dataBeanList instance.
     */
    TaskStrategyAdapter taskStrategyAdapter;
    Bundle bundle;
    /**
     * Holds task entries only. rewardlist declares a local list with the same name, so inside that
     * method the name means the reward entries, not this field.
     */
    List<EventToDoEntity.DataBean> dataBeanList = new ArrayList<>();
    /**
     * 1 while the screen is live; it is set to 2 on the back click and in onDestroy, and eventtodo
     * ignores any task-list response that arrives once it is 2.
     */
    int status = 1;
    /**
     * Counts the claims still outstanding, starting at 4, one per slot. Each successful claim
     * decrements it; for example, after two claims it is 2 and each of those claims calls
     * selectNum, and only the claim that reaches 0 reloads the reward list instead.
     */
    int number = 4;
    /**
     * Starts at 1 and becomes 2 after the first reward-list response with flag 1. It decides
     * whether a later non-1 response also slides the task list back in.
     */
    int type = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_strategy;
    }

    /**
     * The API-level annotation is a requirement that callers must meet; nothing inside the method
     * checks the version.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        // Registered before any request is sent; onDestroy removes the same registration.
        NoticeObserver.getInstance().addObserver(this);
        // finish() alone does not stop the requests in flight, so status is also set to 2 to make
        // a late task-list response skip the view updates.
        ivBack.setOnClickListener(v -> {
            finish();
            status = 2;
        });
        tvTitles.setText(getText(R.string.Sign_in_every_day));
        rcytask.setLayoutManager(new LinearLayoutManager(this));
        // Both requests are asynchronous and read the token fresh, so their responses may arrive
        // in either order. The reward-list response can hide the panel and animate rcytask whether
        // or not the adapter has been set yet.
        rewardlist((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        eventtodo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
    }

    //每日任务列表
    public void eventtodo(String token) {
        // Fetches the daily tasks and, when the flag is 1, replaces the list contents and attaches
        // a fresh adapter. onFailure does nothing, so a failed fetch leaves the previous list on
        // screen.
        ApiInterface.ApiFactory.createApi()
                .eventtodo(token)
                .enqueue(new Callback<EventToDoEntity>() {
                    @Override
                    public void onResponse(Call<EventToDoEntity> call, Response<EventToDoEntity> response) {
                        // Skips the update once the screen has been left, because status is then
                        // 2.
                        if (status == 1) {
                            if (response.body().getFlag() == 1) {
                                // Clearing before addAll means a repeated fetch, for example from
                                // notice 93, replaces the entries instead of appending a second
                                // copy.
                                if (dataBeanList.size() > 0) {
                                    dataBeanList.clear();
                                }
                                dataBeanList.addAll(response.body().getData());
                                // A new adapter is built over the refilled list rather than
                                // notifying the old one, so each successful response rebuilds the
                                // whole RecyclerView.
                                taskStrategyAdapter = new TaskStrategyAdapter(TaskStrategyActivity.this, R.layout.item_taskstrategy, dataBeanList);
                                rcytask.setAdapter(taskStrategyAdapter);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<EventToDoEntity> call, Throwable t) {

                    }
                });
    }

    //领取奖励列表
    public void rewardlist(final String token) {
        // Loads the claimable rewards into up to four fixed slots. It is called at startup, after
        // the claim that brings number to 0, and from notice 92 when the count is non-zero. The
        // token parameter is captured by the claim lambdas below.
        ApiInterface.ApiFactory.createApi()
                .rewardlist(token)
                .enqueue(new Callback<RewardListEntity>() {
                    @Override
                    public void onResponse(Call<RewardListEntity> call, Response<RewardListEntity> response) {
                        // A flag other than 1 means there is nothing to show: the panel is hidden,
                        // and if an earlier load succeeded (type 2) the task list also slides in
                        // from the right.
                        if (response.body().getFlag() != 1) {
                            if (type == 1) {
                                rl_receive.setVisibility(View.GONE);
                            } else {
                                rl_receive.setVisibility(View.GONE);
                                Animation slideIn = AnimationUtils.loadAnimation(TaskStrategyActivity.this, R.anim.in_from_right);
                                rcytask.startAnimation(slideIn);
                            }

                            // Returning here leaves type unchanged, so repeated failures before
                            // the first success never run the slide animation.
                            return;
                        }
                        // Set before the slots are filled, so every later non-1 response takes the
                        // animated branch.
                        type = 2;
                        // Each click lambda below captures this list and reads its id by index
                        // when clicked, so a claim always uses the entry from the response that
                        // set up that slot's listener.
                        List<RewardListEntity.DataBean> dataBeanList = response.body().getData();
                        // A slot is shown only when its entry has a memo. Entries without one
                        // leave their slot untouched, as does an empty list.
                        if (dataBeanList.size() > 0 && dataBeanList.get(0).getMemo() != null) {
                            gold1.setVisibility(View.VISIBLE);
                            reward.setText(dataBeanList.get(0).getReward());
                            content.setText(dataBeanList.get(0).getMemo());

                            // A later reload replaces this listener, so a slot claims only the
                            // entry from the most recent response that showed it.
                            gold1.setOnClickListener(v -> {
                                // Sends the current time in milliseconds along with the token and
                                // the entry id. onFailure is empty, so a failed request leaves the
                                // slot visible and clickable.
                                ApiInterFaceTwo.ApiFactory.createApi()
                                        .reward(token, dataBeanList.get(0).getId(), System.currentTimeMillis())
                                        .enqueue(new Callback<UpdateInfoEntity>() {
                                            @Override
                                            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                                // Only flag 1 counts as a successful claim; any
                                                // other flag shows the server message as a toast and
                                                // leaves the slot and number unchanged.
                                                if (response.body().getFlag() == 1) {
                                                    Animation animation = AnimationUtils.loadAnimation(TaskStrategyActivity.this,
                                                            R.anim.out_to_up);
                                                    // The hide, the count update and the follow-up
                                                    // request all wait for the out_to_up animation to
                                                    // end, so the slot stays visible while it plays.
                                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            // Hidden before number changes, so a reload
                                                            // triggered just below can make the slot visible
                                                            // again if the new response still has an entry for
                                                            // it.
                                                            gold1.setVisibility(View.GONE);
                                                            number--;
                                                            // At 0 the reward list is fetched again; otherwise
                                                            // selectNum checks the remaining count. number is
                                                            // not reset when the list reloads, so later claims
                                                            // decrement it below 0 and take the selectNum
                                                            // branch.
                                                            if (number == 0) {
                                                                rewardlist((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                                            } else {
                                                                selectNum((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                                            }
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                    gold1.startAnimation(animation);
                                                } else {
                                                    // The message is shown as-is, so the server text is
                                                    // what the user sees.
                                                    ToastUtil.show(response.body().getMsg().toString(),200);
                                                }

                                            }

                                            // Empty: a claim request that never reaches the server
                                            // has no visible effect.
                                            @Override
                                            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                                            }
                                        });
                            });

                        }

                        // Same as the first slot; a shorter list leaves the later slots untouched.
                        if (dataBeanList.size() > 1 && dataBeanList.get(1).getMemo() != null) {
                            gold2.setVisibility(View.VISIBLE);
                            reward2.setText(dataBeanList.get(1).getReward());
                            content2.setText(dataBeanList.get(1).getMemo());
                            // Same claim flow as the first slot but for index 1; it hides gold2
                            // and shares the number counter.
                            gold2.setOnClickListener(v -> {
                                ApiInterFaceTwo.ApiFactory.createApi()
                                        .reward(token, dataBeanList.get(1).getId(), System.currentTimeMillis())
                                        .enqueue(new Callback<UpdateInfoEntity>() {
                                            @Override
                                            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                                if (response.body().getFlag() == 1) {
                                                    Animation animation = AnimationUtils.loadAnimation(TaskStrategyActivity.this, R.anim.out_to_up);
                                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            gold2.setVisibility(View.GONE);
                                                            number--;
                                                            if (number == 0) {
                                                                rewardlist((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                                            } else {
                                                                selectNum((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                                            }
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                    gold2.startAnimation(animation);
                                                } else {
                                                    ToastUtil.show(response.body().getMsg().toString(),200);
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                                            }
                                        });
                            });

                        }

                        // Third slot, index 2: shown only when the list has at least three entries
                        // and that entry has a memo.
                        if (dataBeanList.size() > 2 && dataBeanList.get(2).getMemo() != null) {
                            gold3.setVisibility(View.VISIBLE);
                            reward3.setText(dataBeanList.get(2).getReward());
                            content3.setText(dataBeanList.get(2).getMemo());
                            // Same claim flow as the first slot, for index 2 and gold3.
                            gold3.setOnClickListener(v -> {
                                ApiInterFaceTwo.ApiFactory.createApi()
                                        .reward(token, dataBeanList.get(2).getId(), System.currentTimeMillis())
                                        .enqueue(new Callback<UpdateInfoEntity>() {
                                            @Override
                                            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                                if (response.body().getFlag() == 1) {
                                                    Animation animation = AnimationUtils.loadAnimation(TaskStrategyActivity.this, R.anim.out_to_up);
                                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {
                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            gold3.setVisibility(View.GONE);
                                                            number--;
                                                            if (number == 0) {
                                                                rewardlist((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                                            } else {
                                                                selectNum((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                                            }
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                    gold3.startAnimation(animation);
                                                } else {
                                                    ToastUtil.show(response.body().getMsg().toString(),200);
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                                            }
                                        });
                            });

                        }

                        // Fourth and last slot, index 3. Entries beyond index 3 are never shown,
                        // since there are only four slot views.
                        if (dataBeanList.size() > 3 && dataBeanList.get(3).getMemo() != null) {
                            gold4.setVisibility(View.VISIBLE);
                            reward4.setText(dataBeanList.get(3).getReward());
                            content4.setText(dataBeanList.get(3).getMemo());
                            // Same claim flow as the first slot, for index 3 and gold4.
                            gold4.setOnClickListener(v -> {
                                ApiInterFaceTwo.ApiFactory.createApi()
                                        .reward(token, dataBeanList.get(3).getId(), System.currentTimeMillis())
                                        .enqueue(new Callback<UpdateInfoEntity>() {
                                            @Override
                                            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                                if (response.body().getFlag() == 1) {
                                                    Animation animation = AnimationUtils.loadAnimation(TaskStrategyActivity.this, R.anim.out_to_up);
                                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            gold4.setVisibility(View.GONE);
                                                            number--;
                                                            if (number == 0) {
                                                                rewardlist((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                                            } else {
                                                                selectNum((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                                            }
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                    gold4.startAnimation(animation);
                                                } else {
                                                    ToastUtil.show(response.body().getMsg().toString(),200);
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                                            }
                                        });
                            });
                        }
                    }

                    // Empty: a failed reward-list request leaves the panel and slots exactly as
                    // they were.
                    @Override
                    public void onFailure(Call<RewardListEntity> call, Throwable t) {

                    }
                });
    }

    /**
     * Asks for the remaining reward count after a claim. A count of 0 hides the panel and slides
     * the task list in; any other count keeps the panel visible. A non-1 flag or a failure leaves
     * the views unchanged.
     */
    public void selectNum(String token) {
        ApiInterface.ApiFactory.createApi()
                .rewardcount(token)
                .enqueue(new Callback<RewardCountEntity>() {
                    @Override
                    public void onResponse(Call<RewardCountEntity> call, Response<RewardCountEntity> response) {
                        if (response.body().getFlag() == 1) {
                            int num = response.body().getData();
                            // The same hide-and-slide step rewardlist takes when its list comes
                            // back empty after a success.
                            if (num == 0) {
                                rl_receive.setVisibility(View.GONE);
                                Animation slideIn = AnimationUtils.loadAnimation(TaskStrategyActivity.this, R.anim.in_from_right);
                                rcytask.startAnimation(slideIn);
                            } else {
                                rl_receive.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RewardCountEntity> call, Throwable t) {

                    }
                });
    }

    // Notice codes delivered through NoticeObserver
    @Override
    public <T> void update(int what, T t) {
        if (what == 93) {

            eventtodo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        } else if (what == 92) {

            // The same rewardcount request as selectNum, but here a zero count is ignored instead
            // of hiding the panel.
            ApiInterface.ApiFactory.createApi()
                    .rewardcount((String) SharedPreferencesUtils.getSp("TOKEN", ""))
                    .enqueue(new Callback<RewardCountEntity>() {
                        @Override
                        public void onResponse(Call<RewardCountEntity> call, Response<RewardCountEntity> response) {
                            if (response.body().getFlag() == 1) {
                                int num = response.body().getData();
                                if (num != 0) {
                                    rl_receive.setVisibility(View.VISIBLE);
                                    // The panel is made visible before the reload, so the current
                                    // slots show until the new response replaces them.
                                    rewardlist((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RewardCountEntity> call, Throwable t) {

                        }
                    });


        }
    }

    /**
     * Marks the screen as gone and drops the NoticeObserver registration added in
     * onInitialization.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that any task-list response still in flight skips its view
        // updates.
        status = 2;
        // Removes the registration from NoticeObserver, so update is no longer called for this
        // destroyed screen.
        NoticeObserver.getInstance().removeObserver(this);
    }
}
