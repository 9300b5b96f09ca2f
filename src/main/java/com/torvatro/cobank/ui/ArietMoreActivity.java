/*
 * Shows a paged list of news items, titled as announcements when the "type" extra is 1 and as
 * information otherwise. onInitialization sets the title, requests page 0 and wires refresh and
 * load-more to newslist with page reset or advanced. Each successful response fills the shared
 * dataBeanList and feeds it to NoticeMoreAdapter for type 1 or InfoMoreAdapter for other types.
 * Tapping an item opens HeadlinesWebActivity with that item's url and title. The status flag turns
 * to 2 on back or destroy, after which callbacks leave the views alone.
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

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.InfoMoreAdapter;
import com.torvatro.cobank.adapter.NoticeMoreAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.NewListEntity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.view.MultipleStatusView;
import com.torvatro.cobank.view.MyDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArietMoreActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @Bind(R.id.rcyeos)
    RecyclerView rcyeos;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rebuilt on each announcement tap to carry that item's url and title.
     */
    private Bundle bundle;
    InfoMoreAdapter infoMoreAdapter;
    NoticeMoreAdapter noticeAdapter;
    /**
     * Zero-based page index; a page-0 response clears dataBeanList first.
     */
    int page = 0;
    /**
     * Both adapter branches share this list, and click positions index into it.
     */
    private List<NewListEntity.DataBean> dataBeanList = new ArrayList<>();
    /**
     * 1 while the screen is live; set to 2 by the back button and by onDestroy.
     */
    int status = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ariet_more;
    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        ivBack.setOnClickListener(v -> {
                    status = 2;
                    finish();
                }
        );
        rcyeos.setLayoutManager(new LinearLayoutManager(this));
        rcyeos.addItemDecoration(new MyDecoration(this, 1));
        // The branches differ only in title; both request the same type taken from the extras,
        // which must be present.
        if (getIntent().getExtras().getInt("type") == 1) {
            tvTitles.setText(getText(R.string.group_announcement));
            newslist(getIntent().getExtras().getInt("type"), page);
        } else {
            tvTitles.setText(getText(R.string.information));
            newslist(getIntent().getExtras().getInt("type"), page);
        }
        // Safe to call after enqueueing, because the Retrofit callback is delivered later on this
        // same main thread and cannot overwrite the loading view first.
        multipleStatusView.showLoading();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            newslist(getIntent().getExtras().getInt("type"), page);
            refreshLayout.finishRefresh();
        });

        // finishLoadMore runs before the request, and the scroll target is the size before the new
        // page arrives; e.g. 10 items scroll to position 10.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            refreshLayout.finishLoadMore();
            newslist(getIntent().getExtras().getInt("type"), page);

            if (dataBeanList.size() >= 0) {

                rcyeos.smoothScrollToPosition(dataBeanList.size());
            }
        });

    }

    /**
     * type and page are the parameters captured at call time, so a response is judged by the page
     * it asked for, not by the current field value.
     */
    public void newslist(int type, int page) {
        ApiInterface.ApiFactory.createApi().newslist(type, page).enqueue(new Callback<NewListEntity>() {
            @Override
            public void onResponse(Call<NewListEntity> call, Response<NewListEntity> response) {
                if (status == 1) {
                    if (response.body().getFlag() == 1) {
                        multipleStatusView.showContent();
                        if (type == 1) {
                            if (page == 0) {
                                dataBeanList.clear();
                            }
                            dataBeanList.addAll(response.body().getData());
                            // The adapter is created once and later only notified, because it
                            // already holds dataBeanList.
                            if (noticeAdapter == null) {
                                noticeAdapter = new NoticeMoreAdapter(ArietMoreActivity.this, R.layout.item_notice, dataBeanList);
                                rcyeos.setAdapter(noticeAdapter);
                            } else {
                                noticeAdapter.notifyDataSetChanged();

                            }
                            // The listener is attached again after every successful response.
                            noticeAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                    bundle = new Bundle();
                                    bundle.putString("url", dataBeanList.get(position).getUrl());
                                    bundle.putString("head", dataBeanList.get(position).getTitle());
                                    JumpActivityUtil.launchActivity(ArietMoreActivity.this, HeadlinesWebActivity.class, bundle);
                                }

                                @Override
                                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                    // Returning false leaves long clicks unconsumed.
                                    return false;
                                }
                            });
                        } else {
                            if (page == 0) {
                                dataBeanList.clear();
                            }
                            dataBeanList.addAll(response.body().getData());
                            if (infoMoreAdapter == null) {
                                infoMoreAdapter = new InfoMoreAdapter(ArietMoreActivity.this, dataBeanList);
                                rcyeos.setAdapter(infoMoreAdapter);
                            } else {
                                infoMoreAdapter.notifyDataSetChanged();
                            }
                            // The position is looked up in dataBeanList, which the adapter itself
                            // displays.
                            infoMoreAdapter.setOnItemClickListener(position -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", dataBeanList.get(position).getUrl());
                                bundle.putString("head", dataBeanList.get(position).getTitle());
                                JumpActivityUtil.launchActivity(ArietMoreActivity.this, HeadlinesWebActivity.class, bundle);
                            });
                        }
                    } else {
                        // Any flag other than 1 shows the empty view on page 0 only, so a later
                        // empty page keeps the loaded items.
                        if (page == 0) {
                            multipleStatusView.showEmpty();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewListEntity> call, Throwable t) {
                // Failures show the error view, not the empty one, and only for page 0 while the
                // screen is live.
                if (status == 1) {
                    if (page == 0) {
                        multipleStatusView.showError();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after destroy so that late responses skip their view updates.
        status = 2;
    }


}
