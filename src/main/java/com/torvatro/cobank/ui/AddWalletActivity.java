/*
 * Shows a paged list of wallet entries for the address passed in the intent, with pull-to-refresh
 * and load-more. onInitialization reads the saved token and the intent extras, then requests page
 * 0. Refresh and observer code 10 reset page to 0, and load-more advances it. Each path goes
 * through addList, whose callback rewrites or extends the shared dataBeans list and refreshes one
 * adapter. The status flag lets successful responses that arrive after the back button leave the
 * views alone.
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
import com.torvatro.cobank.adapter.AddWalletAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.ether.data.WalletList;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.view.MultipleStatusView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWalletActivity extends BaseActivity implements NoticeObserver.Observer {

    /**
     * Zero-based page index used by every request path; a page-0 response clears dataBeans before
     * adding.
     */
    private int page = 0;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    String token;
    String address;
    @Bind(R.id.rcyeos)
    RecyclerView rcyeos;
    AddWalletAdapter addWalletAdapter;
    /**
     * 1 while the screen is live; the back button sets 2 so onResponse skips its view updates.
     */
    int status = 1;
    /**
     * The same list object is handed to AddWalletAdapter and later mutated in place, so it must
     * not be reassigned.
     */
    List<WalletList.DataBean> dataBeans = new ArrayList<>();
    /**
     * Picks addList's first argument: 0 gives 3, any other value gives 1.
     */
    int type;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system;


    }

    @Override
    protected void onInitialization(Bundle bundle) throws IOException {
        // Paired with removeObserver in onDestroy; notifications arrive through update.
        NoticeObserver.getInstance().addObserver(this);
        ivBack.setOnClickListener(v -> {
            status = 2;
            finish();
        });
        tvTitles.setText(getText(R.string.Add_assets));

        // Falls back to "" when no token is saved, and is passed on as u_token.
        token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        // The intent must carry extras; Bundle.getInt yields 0 for a missing "type", which selects
        // the 3 request.
        address = getIntent().getExtras().getString("AccountAddress");
        type = getIntent().getExtras().getInt("type");
        // Records the chosen address and type under these preference keys.
        SharedPreferencesUtils.saveSp("CHECKWALLETADDRESS", address);
        SharedPreferencesUtils.putInt("SELECTWALLERTYPE", type);
        rcyeos.setLayoutManager(new LinearLayoutManager(this));
        if (type == 0) {
            addList(3, token, address, page);
        } else {
            addList(1, token, address, page);
        }
        // finishRefresh is called right after enqueueing, so the spinner stops before the response
        // arrives.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
                    page = 0;
                    if (type == 0) {
                        addList(3, token, address, page);
                    } else {
                        addList(1, token, address, page);
                    }
                    refreshlayout.finishRefresh();
                }
        );
        // The scroll target is the list size before the new page lands, because addList only
        // enqueues; e.g. with 20 items it scrolls to position 20.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {

                    page = page + 1;
                    refreshLayout.finishLoadMore();
                    if (type == 0) {
                        addList(3, token, address, page);

                    } else {
                        addList(1, token, address, page);
                    }
                    if (dataBeans.size() >= 0) {
                        rcyeos.smoothScrollToPosition(dataBeans.size());
                    }
                }
        );
    }

    /**
     * Enqueues the request and returns at once. The callback reads the page parameter, not the
     * field, so each response is judged by the page it asked for. Flag 1 shows content and
     * replaces the list on page 0 or appends to it otherwise. Any other flag shows the empty view
     * only on page 0, so a later empty page keeps the earlier items.
     */
    public void addList(int token, String u_token, String address, int page) {

        ApiInterface.ApiFactory.createApi().walletlist(token, u_token, address, page).enqueue(new Callback<WalletList>() {
            @Override
            public void onResponse(Call<WalletList> call, Response<WalletList> response) {
                if (status == 1) {
                    // An HTTP error status goes to onFailure, so the body is here.
                    if (response.body().getFlag() == 1) {
                        multipleStatusView.showContent();
                        if (page == 0) {
                            dataBeans.clear();

                        }
                        dataBeans.addAll(response.body().getData());
                        // The adapter is created on the first success and only notified
                        // afterwards, since it already holds dataBeans.
                        if (addWalletAdapter == null) {
                            addWalletAdapter = new AddWalletAdapter(AddWalletActivity.this, dataBeans);
                            rcyeos.setAdapter(addWalletAdapter);
                        } else {
                            addWalletAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (page == 0) {
                            multipleStatusView.showEmpty();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletList> call, Throwable t) {
                // A failed later page changes nothing on screen; this branch runs whatever status
                // is.
                if (page == 0) {
                    multipleStatusView.showEmpty();
                }
            }
        });
    }


    /**
     * Only code 10 acts: it reloads page 0 with the same type-based argument as onInitialization,
     * and the payload t is ignored.
     */
    @Override
    public <T> void update(int what, T t) {
        switch (what) {
            case 10:
                page = 0;
                if (type == 0) {
                    addList(3, token, address, page);
                } else {
                    addList(1, token, address, page);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeObserver.getInstance().removeObserver(this);
    }

}
