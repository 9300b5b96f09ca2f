/*
 * Shows the earn-money tab: three lists of entries fetched from the server's app-init call, plus
 * pull-to-refresh. When the tab becomes visible, setUserVisibleHint sets up the views bound by the
 * ViewBinder and calls appinit with the stored token, and each refresh repeats that call. On a
 * successful response, appinit replaces all three lists and their adapters. Each adapter's click
 * listener then picks a destination from the clicked entry's type code: the in-app web page, a
 * browser view intent, an installed package or another screen.
 */
package com.torvatro.cobank.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.AppsBeanAdapter;
import com.torvatro.cobank.adapter.CommendsAdapter;
import com.torvatro.cobank.adapter.IncomesBeanAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.AppInitEntity;
import com.torvatro.cobank.ui.ApplicationWebActivity;
import com.torvatro.cobank.ui.BonusActivity;
import com.torvatro.cobank.ui.IntegralWallActivity;
import com.torvatro.cobank.ui.TaskStrategyActivity;
import com.torvatro.cobank.utils.CheckPageInfo;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 赚钱界面
 */
public class EarnMoneyFragment extends BaseFragment {

    /**
     * Filled in by EarnMoneyFragment$$ViewBinder and cleared again on unbind, so they are null
     * outside that window, yet setUserVisibleHint reads them as soon as the tab is visible.
     */
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rcyApplication)
    RecyclerView rcyApplication;
    @Bind(R.id.rcyactivities)
    RecyclerView rcyactivities;
    @Bind(R.id.rcyfinancial)
    RecyclerView rcyfinancial;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Each successful response replaces these fields, and the click listeners read the list fields
     * when a click happens, so a click always indexes into the most recently loaded list.
     */
    private AppsBeanAdapter appsBeanAdapter;
    private List<AppInitEntity.DataBean.AppsBean> appsBeanList;
    private List<AppInitEntity.DataBean.IncomesBean> incomesBeanList;
    private List<AppInitEntity.DataBean.CommendsBean> commendsBeanList;
    /**
     * Holds the extras for the in-app web page; a fresh Bundle is made on each such click so that
     * extras from an earlier click never carry over.
     */
    private Bundle bundle;
    private CommendsAdapter commendsAdapter;

    private IncomesBeanAdapter incomesBeanAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.earn_money_fragment;
    }

    /**
     * Left empty on purpose: list setup and loading are delayed until the tab becomes visible.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the tab is shown, so the layout managers are replaced and a new request
        // is sent on every visit: showing the tab twice sends two requests.
        if (getUserVisibleHint()) {
            ivBack.setVisibility(View.GONE);
            tvTitles.setText(getText(R.string.application));
            // Apps fill a 4-column grid, incomes a 3-column grid and commends a vertical list; for
            // example 10 apps take three rows of 4, 4 and 2.
            rcyApplication.setLayoutManager(new GridLayoutManager(mContext, 4));
            rcyactivities.setLayoutManager(new GridLayoutManager(mContext, 3));
            rcyfinancial.setLayoutManager(new LinearLayoutManager(mContext));
            // The token is read from the preferences key "TOKEN", with an empty string as the
            // default, and the cast assumes a String was stored.
            appinit((String) SharedPreferencesUtils.getSp("TOKEN", ""));
            // appinit only queues the request, so finishRefresh is called before the response
            // arrives, and the lists change later when the callback runs.
            refreshLayout.setOnRefreshListener((refreshLayout) -> {
                appinit((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                refreshLayout.finishRefresh();
            });
        }
    }

    /**
     * Returns at once; Retrofit runs the callback later on the main thread, where it can set
     * adapters on the RecyclerViews.
     */
    public void appinit(String token) {

        ApiInterface.ApiFactory.createApi().appinit(token).enqueue(new Callback<AppInitEntity>() {
            @Override
            public void onResponse(Call<AppInitEntity> call, Response<AppInitEntity> response) {
                // body is null for unsuccessful HTTP responses
                if (response.body() != null && response.body().getFlag() == 1) {

                    appsBeanList = response.body().getData().getApps();
                    // A new adapter is built for each response instead of updating the old one.
                    appsBeanAdapter = new AppsBeanAdapter(mContext, R.layout.item_earnmoney, appsBeanList);
                    rcyApplication.setAdapter(appsBeanAdapter);
                    appsBeanAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                            // Type 1 opens ApplicationWebActivity with the name, the URL under
                            // "gameurl" and the id; type 2 sends the URL to a view intent; type 3
                            // tries the package named by getAndroid; any other type ignores the
                            // click.
                            if (appsBeanList.get(position).getType() == 1) {
                                /**iframe*/
                                bundle = new Bundle();
                                bundle.putString("name", appsBeanList.get(position).getName());
                                bundle.putString("gameurl", appsBeanList.get(position).getUrl());
                                bundle.putInt("id",appsBeanList.get(position).getID());
                                JumpActivityUtil.launchActivity(mContext, ApplicationWebActivity.class, bundle);
                            } else if (appsBeanList.get(position).getType() == 2) {
                                /**外部浏览器*/
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(appsBeanList.get(position).getUrl());
                                intent.setData(content_url);
                                startActivity(intent);
                            } else if (appsBeanList.get(position).getType() == 3) {
                                /**android*/
                                if (CheckPageInfo.checkPackInfo(mContext, appsBeanList.get(position).getAndroid())) {
                                    CheckPageInfo.openPackage(mContext, appsBeanList.get(position).getAndroid());
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(appsBeanList.get(position).getUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            // Long clicks are not consumed and do nothing here.
                            return false;
                        }
                    });
                    incomesBeanList = response.body().getData().getIncomes();
                    incomesBeanAdapter = new IncomesBeanAdapter(mContext, R.layout.item_incomesbean, incomesBeanList);
                    rcyactivities.setAdapter(incomesBeanAdapter);
                    incomesBeanAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            // Incomes use their own codes: 1 opens the web page but with no "id"
                            // extra, 2 opens BonusActivity, 3 opens IntegralWallActivity, and any
                            // other code does nothing.
                            if (incomesBeanList.get(position).getType() == 1) {
                                /**iframe*/
                                bundle = new Bundle();
                                bundle.putString("name", incomesBeanList.get(position).getName());
                                bundle.putString("gameurl", incomesBeanList.get(position).getUrl());
                                JumpActivityUtil.launchActivity(mContext, ApplicationWebActivity.class, bundle);
                            } else if (incomesBeanList.get(position).getType() == 2) {
                                /***自定义页面*/
                                JumpActivityUtil.launchActivity(mContext, BonusActivity.class);
                            } else if (incomesBeanList.get(position).getType() == 3) {
                                JumpActivityUtil.launchActivity(mContext, IntegralWallActivity.class);
                            }

                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });

                    commendsBeanList = response.body().getData().getCommends();
                    commendsAdapter = new CommendsAdapter(mContext, R.layout.item_commens, commendsBeanList);
                    rcyfinancial.setAdapter(commendsAdapter);
                    // Commends have no type check: every click opens the in-app web page with that
                    // entry's name and URL.
                    commendsAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            /**iframe*/
                            bundle = new Bundle();
                            bundle.putString("name", commendsBeanList.get(position).getName());
                            bundle.putString("gameurl", commendsBeanList.get(position).getUrl());
                            JumpActivityUtil.launchActivity(mContext, ApplicationWebActivity.class, bundle);
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });
                }
            }

            // Network errors are ignored, so the lists keep whatever was last loaded, or stay
            // empty on the first load.
            @Override
            public void onFailure(Call<AppInitEntity> call, Throwable throwable) {

            }
        });
    }

    /**
     * Reached through the ViewBinder's debouncing listener; the switch acts only on the sign-in
     * id, and any other id does nothing.
     */
    @OnClick(R.id.Sign_in_every_day)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.Sign_in_every_day:
                /**
                 * 积分策略页面
                 * */
                JumpActivityUtil.launchActivity(mContext, TaskStrategyActivity.class);
                break;
        }
    }
}
