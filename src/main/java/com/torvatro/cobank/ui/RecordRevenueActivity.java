/*
 * Shows a paged list of asset-history records, fetched with Retrofit and shown in a RecyclerView
 * inside a SmartRefreshLayout. onInitialization reads the int extra "type", shows the loading
 * state and requests page 0 with the stored token. Pull-to-refresh resets the page to 0 and
 * reloads, while load-more raises the page by one and appends. In txlist's callback, page 0
 * replaces the shared list and later pages extend it, and the adapter is created once and only
 * notified afterwards. The status field gates the callbacks: once it leaves 1, on back press or in
 * onDestroy, late responses no longer touch the views.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.RecordRevenueAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.TxHistoryEntity;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.view.MultipleStatusView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 记录收益
 */
public class RecordRevenueActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    /**
     * Zero-based page index sent with each request; it is reset to 0 on refresh and raised by one
     * on each load-more.
     */
    int page = 0;
    @Bind(R.id.rcyeos)
    RecyclerView rcyinterest;
    /**
     * 1 while the screen is live, set to 2 on back press and in onDestroy so that pending
     * callbacks skip all view updates.
     */
    int status = 1;
    int type;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    List<TxHistoryEntity.DataBean> dataBeanList = new ArrayList<TxHistoryEntity.DataBean>();
    RecordRevenueAdapter recordRevenueAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        ivBack.setOnClickListener( v -> {
            status = 2;
            finish();
        });
        // The launching intent must carry extras, or getExtras() is null here; if the "type" key
        // is absent, getInt returns 0.
        type = getIntent().getExtras().getInt("type");
        rcyinterest.setLayoutManager(new LinearLayoutManager(this));
        multipleStatusView.showLoading();
        tvTitles.setText(getText(R.string.zichanmingxi));
        txlist((String) SharedPreferencesUtils.getSp("TOKEN",""),type,page);
        //刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
             // The refresh indicator is closed at once, before the request answers, so it does not
             // track the network call.
             refreshLayout.finishRefresh();
             page = 0;
             txlist((String) SharedPreferencesUtils.getSp("TOKEN",""),type,page);
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
             refreshLayout.finishLoadMore();
                    // For example, after the first page (0), a load-more requests page 1 and its
                    // records are appended after the existing ones.
                    page++;
            txlist((String) SharedPreferencesUtils.getSp("TOKEN",""),type,page);
            if (dataBeanList.size()>=0){
                // Runs right after the request is queued and before it answers, so it scrolls
                // toward the end of the items already loaded.
                rcyinterest.smoothScrollToPosition(dataBeanList.size());
            }

        });



    }

    /**
     * 获取资产明细
     * @param userstoken
     * @param type
     * @param page
     */
    public void txlist(String userstoken, int type, int page){
        // The callback reads the page parameter captured for this call, not the field, so each
        // response is merged according to the page it asked for.
        ApiInterface.ApiFactory.createApi().txhistory(userstoken,type,page).enqueue(new Callback<TxHistoryEntity>() {
            @Override
            public void onResponse(Call<TxHistoryEntity> call, Response<TxHistoryEntity> response) {
                // Any response arriving after status has left 1 is dropped without touching the
                // views.
                if (status==1){
                if (response.body().getFlag()==1){
                    if (response.body().getData()!=null){
                        multipleStatusView.showContent();
                        if (page==0){
                            dataBeanList.clear();
                        }
                        if (response.body().getData()!=null){
                            dataBeanList.addAll(response.body().getData());
                        }
                        // The adapter is built on the first successful response and bound to
                        // dataBeanList; later responses only notify it of changes.
                        if (recordRevenueAdapter==null){
                            recordRevenueAdapter = new RecordRevenueAdapter(RecordRevenueActivity.this,R.layout.item_rechargerecord,dataBeanList);
                            rcyinterest.setAdapter(recordRevenueAdapter);
                        }else {
                            recordRevenueAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // A null data on a later page keeps the items already shown; only the
                        // first page switches to the empty view.
                        if (page==0) {
                            multipleStatusView.showEmpty();
                        }
                    }
                }else {
                    // A flag other than 1 shows the empty view whatever the page.
                    multipleStatusView.showEmpty();
                }
                }
            }

            @Override
            public void onFailure(Call<TxHistoryEntity> call, Throwable t) {
                // On failure, only a first-page request switches to the empty view; a failed
                // load-more leaves the list as it is.
                if (status==1&&page==0) {
                    multipleStatusView.showEmpty();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        status = 2;
    }
}
