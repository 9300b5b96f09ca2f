/*
 * Shows one coin's balance and address from the extras, plus a paged list of transaction records
 * fetched with the user token, the coin token and the address. Pull-to-refresh resets to page 0
 * and replaces the list; load-more asks for the next page and appends to it. Tapping a record
 * opens TransactionRecordActivity with that record's fields. The status field drops replies that
 * arrive after the screen is destroyed.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.EOSAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.RecordEntity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 钱包里的一个币种（PublicChainListActivity 传来 tokens、address、name、num、category、balance）：
 * 余额和交易记录，记录分页加载，点一条看详情，收款按钮打开收款码。
 */
public class EOSActivity extends BaseActivity {

    /**
     * The list the adapter draws. It is changed only in the reply handler: cleared for page 0,
     * then appended to.
     */
    private final List<RecordEntity.DataBean> records = new ArrayList<>();
    private EOSAdapter eosAdapter;
    private String btoken;
    private String address;
    /**
     * Zero-based page sent to the server. Refresh sets it to 0 and load-more increments it before
     * the request is made.
     */
    private int page = 0;
    /** 1 while the screen is open; replies after it closes are dropped. */
    private int status = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_eos;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        btoken = bundle.getString("tokens");
        address = bundle.getString("address");
        // 收款码页（ReceivablesActivity）和记录列表（EOSAdapter）读这个地址
        SharedPreferencesUtils.saveSp("AccountDetailAddress", address);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(bundle.getString("name"));
        ((TextView) findViewById(R.id.balance)).setText(bundle.getString("balance"));
        ((TextView) findViewById(R.id.eos_address)).setText(address);
        RecyclerView recyclerView = findViewById(R.id.rcy_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        eosAdapter = new EOSAdapter(this, R.layout.item_eos, records);
        recyclerView.setAdapter(eosAdapter);
        eosAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Position indexes the same list the adapter draws, so the row tapped is the
                // record read.
                RecordEntity.DataBean record = records.get(position);
                Bundle extras = new Bundle();
                extras.putString("hash", record.getHash());
                extras.putString("btoken", btoken);
                // wr_type arrives as a string and is parsed here; a non-numeric value throws
                // NumberFormatException on the tap.
                extras.putInt("type", Integer.parseInt(record.getWr_type()));
                extras.putString("address", address);
                extras.putInt("state", record.getState());
                extras.putString("from", record.getWr_from());
                extras.putString("to", record.getWr_to());
                extras.putString("Wr_time", record.getWr_time());
                JumpActivityUtil.launchActivity(EOSActivity.this, TransactionRecordActivity.class, extras);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 0;
            loadRecords();
            // The indicator is closed as soon as the request is queued, not when the reply
            // arrives.
            layout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page = page + 1;
            loadRecords();
            layout.finishLoadMore();
        });
        findViewById(R.id.receivables).setOnClickListener(v -> JumpActivityUtil.launchActivity(this, ReceivablesActivity.class));
        loadRecords();
    }

    private void loadRecords() {
        // Captures the page at request time so each reply is judged by the page it asked for. For
        // example, if refresh (0) and then load-more (1) run before either reply, the page-0 reply
        // still clears the list and the page-1 reply appends to it.
        int asked = page;
        String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        ApiInterface.ApiFactory.createApi().walletrecord(token, btoken, address, asked).enqueue(new Callback<RecordEntity>() {
            @Override
            public void onResponse(Call<RecordEntity> call, Response<RecordEntity> response) {
                // A reply after onDestroy (status 2), an empty body, or a flag other than 1 leaves
                // the list as it was.
                if (status != 1 || response.body() == null || response.body().getFlag() != 1) {
                    return;
                }
                if (asked == 0) {
                    records.clear();
                }
                records.addAll(response.body().getData());
                eosAdapter.notifyDataSetChanged();
                // The empty-state view shows only when the merged list is empty.
                findViewById(R.id.no_record).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<RecordEntity> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In-flight callbacks check this value and return early once the screen is closed.
        status = 2;
    }
}
