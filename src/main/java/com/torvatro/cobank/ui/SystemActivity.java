/*
 * Shows the user's message list page by page, with pull-to-refresh and load-more, and marks
 * messages read on the server. onInitialization registers with NoticeObserver, calls pushreaded
 * and loads page 0 through addList; a successful pushreaded broadcasts READMSG, which update turns
 * into an autoRefresh that reloads page 0. The page field and the list are shared by the refresh
 * and load-more handlers and the addList callback, and status lets a close request from update
 * make later responses be ignored. Back, from the icon or the system button, returns to
 * MainActivity, launching it when it is not already running.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.ActivityCollector;
import com.meikoz.core.AppManager;
import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.ConductAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.MessageInfoEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.view.MultipleStatusView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemActivity extends BaseActivity implements NoticeObserver.Observer {


    @Bind(R.id.rcyeos)
    RecyclerView rcyeos;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    private ConductAdapter conductAdapter;
    /**
     * Backing list handed to ConductAdapter; addList clears it for page 0 and appends other pages,
     * and the adapter sees the changes through notifyDataSetChanged.
     */
    List<MessageInfoEntity.DataBean> list;
    /**
     * Zero-based page index: refresh resets it to 0, load-more increments it before requesting.
     */
    int page = 0;
    /**
     * 1 until update's case 27 sets 2, after which addList's success callback stops touching the
     * screen.
     */
    private int status = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        NoticeObserver.getInstance().addObserver(this);
        // MainActivity is started only when ActivityCollector reports none, so leaving this screen
        // lands on it.
        ivBack.setOnClickListener((v) ->{
            if (ActivityCollector.isActivityExist(MainActivity.class)){
                finish();
            }else {
                JumpActivityUtil.launchActivity(this,MainActivity.class);
                finish();
            }
        });
        tvTitles.setText(getText(R.string.message));
        list = new ArrayList<>();
        rcyeos.setLayoutManager(new LinearLayoutManager(this));
        // Both requests run at once; a successful pushreaded later triggers a refresh that asks
        // for page 0 again.
        pushreaded((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        addList((String) SharedPreferencesUtils.getSp("TOKEN", ""), page);
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            page = 0;
            addList((String) SharedPreferencesUtils.getSp("TOKEN", ""), page);
            // finishRefresh runs right away, not when addList's response arrives, since the
            // request is asynchronous.
            refreshlayout.finishRefresh();
        });
        // Example: after the first load page is 0, so the next pull asks for page 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            refreshLayout.finishLoadMore();
            addList((String) SharedPreferencesUtils.getSp("TOKEN", ""), page);
            // The response has not arrived yet, so the scroll target is the end of the rows
            // already loaded.
            if (list.size() >= 0)
                rcyeos.smoothScrollToPosition(list.size());
        });
    }

    /**
     * Inside the callback, page is this parameter, not the field, so each response is judged by
     * the page it asked for even if the field has moved on.
     */
    public void addList(String token, int page) {
        ApiInterface.ApiFactory
                .createApi()
                .pushlist(token, page)
                .enqueue(new Callback<MessageInfoEntity>() {
                    @Override
                    public void onResponse(Call<MessageInfoEntity> call, Response<MessageInfoEntity> response) {
                        if (status == 1){
                            // Flag 1 with rows: page 0 replaces the list and later pages append.
                            // Flag 1 with no rows shows the empty view only for page 0, leaving
                            // loaded rows in place once paging runs out; any other flag shows the
                            // empty view.
                            if (response.body().getFlag() == 1) {
                                if (response.body().getData().size() > 0) {
                                    if (page == 0) {
                                        list.clear();
                                    }
                                    list.addAll(response.body().getData());
                                    multipleStatusView.showContent();
                                    // The adapter is created on the first non-empty response and
                                    // reused afterwards, since it holds the same list object.
                                    if (conductAdapter == null) {
                                        conductAdapter = new ConductAdapter(SystemActivity.this, R.layout.item_conduct, list);
                                        rcyeos.setAdapter(conductAdapter);
                                    } else {
                                        conductAdapter.notifyDataSetChanged();
                                    }
                                    // The click listener is set again on every successful load;
                                    // clicking an item opens DetailActivity with that row's ID.
                                    conductAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("id",list.get(position).getID());
                                            JumpActivityUtil.launchActivity(SystemActivity.this,DetailActivity.class,bundle);
                                        }

                                        @Override
                                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                            return false;
                                        }
                                    });
                                } else {
                                    if (page == 0) {
                                        multipleStatusView.showEmpty();
                                    }
                                }
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageInfoEntity> call, Throwable t) {
                        // A failed later page keeps the rows already shown.
                        if (page == 0) {
                            multipleStatusView.showEmpty();
                        }
                    }
                });
    }

    /**
     * Tells the server the user's messages are read; only a flag of 1 broadcasts READMSG to the
     * observers, including this activity. Failures are ignored.
     */
    public void pushreaded(String token) {
        ApiInterface.ApiFactory
                .createApi()
                .pushreaded(token)
                .enqueue(new Callback<UpdateInfoEntity>() {
                    @Override
                    public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                        if (response.body().getFlag() == 1) {
                            NoticeObserver.getInstance().notifyObservers(Constants.READMSG);
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                    }
                });
    }


    @Override
    public <T> void update(int what, T t) {
        switch (what) {
            case Constants.READMSG:
                refreshLayout.autoRefresh();
                break;
            case 23:
                break;
            case 27:
                status = 2;
                AppManager.getAppManager().finishActivity(SystemActivity.this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer matches addObserver in onInitialization, so broadcasts stop
        // reaching this destroyed screen.
        NoticeObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onBackPressed() {
        if (ActivityCollector.isActivityExist(MainActivity.class)){
            finish();
        }else {
            JumpActivityUtil.launchActivity(this,MainActivity.class);
            finish();
        }
    }
}
