/*
 * Builds the home screen from one homeinit request. onInitView sets up the list layouts and
 * pull-to-refresh, then calls homeinit, whose callback fills the banner, the paged token grid, the
 * activities, notices, popular and information lists, and attaches their click handlers.
 * setOvalLayout draws one dot per token page and keeps the highlighted dot in step with the pager
 * through curIndex. A refresh resets curIndex and repeats the same request, and a failed request
 * shows the error view with a reload button that retries it. Most click handlers pass a Bundle to
 * JumpActivityUtil to open a web or list screen.
 */
package com.torvatro.cobank.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.lzy.okgo.utils.HttpUtils;
import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.ActivitiesBeanAdapter;
import com.torvatro.cobank.adapter.GridViewAdapter;
import com.torvatro.cobank.adapter.InformationAdapter;
import com.torvatro.cobank.adapter.NoticeAdapter;
import com.torvatro.cobank.adapter.PopularAdapter;
import com.torvatro.cobank.adapter.ViewPagerAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.HomeInitEntity;
import com.torvatro.cobank.ui.ApplicationWebActivity;
import com.torvatro.cobank.ui.ArietMoreActivity;
import com.torvatro.cobank.ui.BannerWebActivity;
import com.torvatro.cobank.ui.HeadlinesWebActivity;
import com.torvatro.cobank.utils.CheckPageInfo;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.view.MultipleStatusView;
import com.torvatro.cobank.view.MyDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndexFragment extends BaseFragment {
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ArietMore)
    RelativeLayout ArietMore;
    @Bind(R.id.bannertwo)
    ConvenientBanner bannertwo;
    @Bind(R.id.rlinformationmore)
    RelativeLayout rlinformationmore;
    @Bind(R.id.ll_income)
    LinearLayout llIncome;
    /**
     * Holds one GridView page per group of pageSize tokens, built in homeinit.
     */
    @Bind(R.id.cruviewpager)
    ViewPager mPager;//页卡内容
    @Bind(R.id.rcyHeadlines)
    RecyclerView rcyHeadlines;
    @Bind(R.id.rcyPopular)
    RecyclerView rcyPopular;
    @Bind(R.id.rcyinformation)
    RecyclerView rcyinformation;
    @Bind(R.id.rcyHotImage)
    RecyclerView rcyHotImage;
    /**
     * Receives one dot view per pager page from setOvalLayout.
     */
    @Bind(R.id.ll_dot)
    LinearLayout mLlDot;

    private LayoutInflater inflater;
    /**
     * Shared by the notice, popular, information and onclick handlers, each of which replaces it
     * with a fresh Bundle before filling it, so no values carry over from an earlier click.
     */
    private Bundle bundle;
    private List<String> images;

    /**
     * Number of tokens per pager page; pageCount is derived from it.
     */
    private int pageSize = 3;
    /**
     * Must stay below pageCount, because setOvalLayout and onPageSelected use it as a child index
     * into mLlDot.
     */
    private int curIndex = 0;         // 当前页面，从0开始计数

    /**
     * Set in homeinit as the token count divided by pageSize, rounded up.
     */
    private int pageCount;              // 计算一共有多少个页面

    List<HomeInitEntity.DataBean.TokensBean> tokensBeanList;
    ActivitiesBeanAdapter activitiesBeanAdapter;
    NoticeAdapter noticeAdapter;
    InformationAdapter informationAdapter;

    // 用于保存分页显示的gridview
    private List<View> mPagerList;

    @Override
    protected int getLayoutResource() {
        return R.layout.index_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {
        // The status view stays in the loading state until homeinit gets a response with flag 1 or
        // fails.
        multipleStatusView.showLoading();
        HttpUtils.runOnUiThread(() -> {
            // The layout managers are set here, before any response can arrive, because the
            // adapters are only attached later in the homeinit callback.
            rcyHeadlines.setLayoutManager(new LinearLayoutManager(mContext));
            rcyHeadlines.setNestedScrollingEnabled(false);
            rcyHeadlines.addItemDecoration(new MyDecoration(mContext, 1));
            // Popular items are laid out in a grid two columns wide.
            rcyPopular.setLayoutManager(new GridLayoutManager(mContext, 2));
            rcyinformation.setLayoutManager(new LinearLayoutManager(mContext));
            rcyHotImage.setLayoutManager(new LinearLayoutManager(mContext));
            rcyinformation.setNestedScrollingEnabled(false);
            rcyinformation.addItemDecoration(new MyDecoration(mContext, 1));
            // The saved token is read with an empty string as the default, and 1 is passed as the
            // device value.
            homeinit((String) SharedPreferencesUtils.getSp("TOKEN", ""), 1);
            // A pull to refresh resets curIndex to 0 before reloading so the rebuilt dots
            // highlight the first page, which is where the new pager adapter starts.
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                curIndex = 0;
                homeinit((String) SharedPreferencesUtils.getSp("TOKEN", ""), 1);
                // The refresh indicator is closed right after the request is queued, without
                // waiting for the response.
                refreshLayout.finishRefresh();

            });
        });


    }

    public void homeinit(String token, int device) {
        ApiInterface.ApiFactory.createApi().homeinit(token, device).enqueue(new Callback<HomeInitEntity>() {
            @Override
            public void onResponse(Call<HomeInitEntity> call, Response<HomeInitEntity> response) {
                // The response can arrive after the fragment has been detached, and then
                // getActivity and the bound views can no longer be used, so the callback stops
                // here.
                if (!isAdded()) return;
                // Only flag 1 fills the screen; any other flag leaves the status view in its
                // loading state.
                if (response.body().getFlag() == 1) {
                    multipleStatusView.showContent();
                    // Saves the game URL so later screens can read it under the GAMEURL key.
                    SharedPreferencesUtils.saveSp("GAMEURL", response.body().getData().getGame_url());
                    List<HomeInitEntity.DataBean.BannersBean> bannersBeanList = response.body().getData().getBanners();
                    images = new ArrayList<>();
                    images.clear();
                    // images keeps the same order as bannersBeanList, so the click position below
                    // indexes straight into bannersBeanList.
                    for (HomeInitEntity.DataBean.BannersBean bannersBean : bannersBeanList) {
                        images.add(bannersBean.getBannerurl());
                    }
                    // The banner turns on its own every 3000 ms, and each page is drawn by a
                    // LocalImageHolderView.
                    bannertwo.setPages(
                            () -> new LocalImageHolderView(), images)
                            .setPointViewVisible(true)
                            .startTurning(3000)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                    // A banner tap opens BannerWebActivity with the tapped banner's target URL and
                    // title.
                    bannertwo.setOnItemClickListener(position -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("gameurl", bannersBeanList.get(position).getTargeturl());
                        bundle.putString("name", bannersBeanList.get(position).getTitle());
                        JumpActivityUtil.launchActivity(mContext, BannerWebActivity.class, bundle);
                    });
                    tokensBeanList = response.body().getData().getTokens();
                    // The pager and dots are rebuilt only when tokens exist; an empty or null list
                    // leaves the previous pages in place.
                    if (tokensBeanList != null && tokensBeanList.size() > 0) {
                        inflater = getLayoutInflater();
                        // 计算页数
                        pageCount = (int) Math.ceil(tokensBeanList.size() * 1.0 / pageSize);

                        // 初始化页数
                        mPagerList = new ArrayList<View>();

                        for (int i = 0; i < pageCount; i++) {
                            // 初始化每一页
                            GridView gridView = (GridView) inflater.inflate(R.layout.index_gridview, mPager, false);
                            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                            // Each page's adapter gets the full token list together with its page
                            // index i and pageSize.
                            gridView.setAdapter(new GridViewAdapter(getActivity(), tokensBeanList, i, pageSize));

                            mPagerList.add(gridView);
                        }
                        // viewPage适配器
                        mPager.setAdapter(new ViewPagerAdapter(mPagerList));
                        // 初始化游标
                        setOvalLayout();
                    }
                    List<HomeInitEntity.DataBean.ActivitiesBean> activitiesBeanList = response.body().getData().getActivities();
                    // The activities list, like the notices list below, gets an adapter and click
                    // handler only when the server returns at least one item.
                    if (activitiesBeanList != null && activitiesBeanList.size() > 0) {

                        activitiesBeanAdapter = new ActivitiesBeanAdapter(mContext, R.layout.item_activities, activitiesBeanList);
                        rcyHotImage.setAdapter(activitiesBeanAdapter);

                        activitiesBeanAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("gameurl", activitiesBeanList.get(position).getTargeturl());
                                bundle.putString("name", activitiesBeanList.get(position).getTitle());
                                JumpActivityUtil.launchActivity(mContext, BannerWebActivity.class, bundle);
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                return false;
                            }
                        });
                    }
                    List<HomeInitEntity.DataBean.NoticesBean> noticesBeanList = response.body().getData().getNotices();
                    if (noticesBeanList != null && noticesBeanList.size() > 0) {
                        // More than four notices are cut to the first three; exactly four are all
                        // shown. For example, 6 notices show items 0 to 2, while 4 notices show
                        // all 4.
                        if (noticesBeanList.size() > 4) {
                            noticeAdapter = new NoticeAdapter(mContext, R.layout.item_notice, noticesBeanList.subList(0, 3));
                        } else {
                            noticeAdapter = new NoticeAdapter(mContext, R.layout.item_notice, noticesBeanList);
                        }

                        rcyHeadlines.setAdapter(noticeAdapter);
                        noticeAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                bundle = new Bundle();
                                // The tapped position indexes noticesBeanList directly, which
                                // works because the adapter shows a prefix of that list starting
                                // at index 0.
                                bundle.putString("url", noticesBeanList.get(position).getUrl());
                                bundle.putString("head", noticesBeanList.get(position).getTitle());
                                JumpActivityUtil.launchActivity(mContext, HeadlinesWebActivity.class, bundle);
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                return false;
                            }
                        });
                    }
                    // Unlike the other lists, the hot items get no null or empty check before the
                    // adapter is built.
                    final List<HomeInitEntity.DataBean.HotsBean> hotsBeanList = response.body().getData().getHots();
                    PopularAdapter popularAdapter = new PopularAdapter(mContext, R.layout.item_popular, hotsBeanList);
                    rcyPopular.setAdapter(popularAdapter);
                    popularAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            // The item type picks the action: 1 opens ApplicationWebActivity with
                            // title, URL and id; 2 opens the URL in an outside viewer; 3 opens the
                            // installed app named by getAndroid, or the URL when that app is not
                            // installed. Any other type does nothing.
                            if (hotsBeanList.get(position).getType() == 1) {
                                bundle = new Bundle();
                                bundle.putString("name", hotsBeanList.get(position).getTitle());
                                bundle.putString("gameurl", hotsBeanList.get(position).getUrl());
                                bundle.putInt("id", hotsBeanList.get(position).getId());
                                JumpActivityUtil.launchActivity(mContext, ApplicationWebActivity.class, bundle);
                            } else if (hotsBeanList.get(position).getType() == 2) {
                                // ACTION_VIEW with the parsed URL lets the system choose which app
                                // shows the link.
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(hotsBeanList.get(position).getUrl());
                                i.setData(content_url);
                                startActivity(i);
                            } else if (hotsBeanList.get(position).getType() == 3) {
                                if (CheckPageInfo.checkPackInfo(mContext, hotsBeanList.get(position).getAndroid())) {
                                    CheckPageInfo.openPackage(mContext, hotsBeanList.get(position).getAndroid());
                                } else {
                                    Intent i = new Intent();
                                    i.setAction(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(hotsBeanList.get(position).getUrl());
                                    i.setData(content_url);
                                    startActivity(i);
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });

                    final List<HomeInitEntity.DataBean.InfosBean> infosBeanList = response.body().getData().getInfos();
                    // More than four items are cut to the first five. For example, 7 infos show
                    // items 0 to 4, and 3 infos show all 3.
                    if (infosBeanList.size() > 4) {
                        informationAdapter = new InformationAdapter(mContext, R.layout.item_information, infosBeanList.subList(0, 5));
                    } else {
                        informationAdapter = new InformationAdapter(mContext, R.layout.item_information, infosBeanList);
                    }
                    rcyinformation.setAdapter(informationAdapter);
                    informationAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            bundle = new Bundle();
                            bundle.putString("url", infosBeanList.get(position).getUrl());
                            bundle.putString("head", infosBeanList.get(position).getTitle());
                            JumpActivityUtil.launchActivity(mContext, HeadlinesWebActivity.class, bundle);
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<HomeInitEntity> call, Throwable t) {
                // The same isAdded guard applies to a failure that arrives after the fragment has
                // been detached.
                if (!isAdded()) return;
                multipleStatusView.showError();
                // The reload button is looked up in the activity's view tree; tapping it shows the
                // loading state again and repeats the same request with the saved token.
                RelativeLayout rl_reload_loading = getActivity().findViewById(R.id.rl_reload_loading);
                rl_reload_loading.setOnClickListener(v -> {
                    multipleStatusView.showLoading();
                    homeinit((String) SharedPreferencesUtils.getSp("TOKEN", ""), 1);

                });
            }
        });
    }

    /**
     * Both entries open ArietMoreActivity and differ only in the type they pass: 1 for ArietMore
     * and 2 for rlinformationmore.
     */
    @OnClick({R.id.ArietMore, R.id.rlinformationmore})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ArietMore:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                JumpActivityUtil.launchActivity(mContext, ArietMoreActivity.class, bundle);
                break;
            case R.id.rlinformationmore:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                JumpActivityUtil.launchActivity(mContext, ArietMoreActivity.class, bundle);
                break;
        }
    }

    /**
     * 设置游标
     */
    public void setOvalLayout() {
        // Only called from homeinit once pageCount has been set from a non-empty token list.
        inflater = getLayoutInflater();
        // 清除所有子视图
        mLlDot.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            // 添加一个子视图
            mLlDot.addView(inflater.inflate(R.layout.index_dot, null));
        }
        // 选中当前游标
        mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        // 设置页面切换监听
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 清除当前点的状态
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                // 设置选中点的状态
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Draws one banner page. createView has to run before UpdateUI because UpdateUI writes into
     * the ImageView that createView stores.
     */
    private class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each banner image to fill its page exactly, without keeping its
            // aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The default image is set first so a reused view does not show the previous banner's
            // picture while Glide loads the new URL.
            imageView.setImageResource(R.drawable.ic_default_adimage);
            Glide.with(context).load(data).placeholder(R.drawable.ic_default_adimage).into(imageView);
        }
    }
}
