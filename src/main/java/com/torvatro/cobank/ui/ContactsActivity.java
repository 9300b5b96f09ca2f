/*
 * Shows the user's contacts in a paged, pull-to-refresh list. A tap either hands the contact's
 * address back to a waiting screen or opens its detail screen. onInitialization wires the title
 * bar and refresh gestures and asks for page 0; every load goes through getContactsList with the
 * stored TOKEN and a page number. Responses land in the shared list, and the adapter is rebuilt
 * over that list on each success. The status field stops list updates once back is pressed.
 */
package com.torvatro.cobank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.ContactsAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.ContactEntity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsActivity extends BaseActivity {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rcyeos)
    RecyclerView rcyeos;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    /**
     * Page 0 replaces its rows; each later page is appended to them.
     */
    private List<ContactEntity.DataBean> list = new ArrayList<>();
    ContactsAdapter contactsAdapter;

    /**
     * Read from the "type" extra. 1 makes a tap send the contact's address to NoticeObserver and
     * close this screen, 2 makes it open ContactsDetailActvity, and other values leave taps doing
     * nothing.
     */
    int type;
    /**
     * Page the list was last asked for. Refresh resets it to 0, and load-more increments it before
     * the request.
     */
    int page = 0;
    /**
     * Stays 1 while the screen is active. onBackPressed sets 2, after which a successful response
     * no longer touches the list or views.
     */
    int status=1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contacts2;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Needs extras on the launching Intent, since getExtras() is dereferenced without a check.
        type = getIntent().getExtras().getInt("type");
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getString(R.string.call));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.add);
        ivRight.setOnClickListener(v -> {
            JumpActivityUtil.launchActivity(ContactsActivity.this, NewCreateContactsActivity.class);
        });

        multipleStatusView.showLoading();
        getContactsList((String) SharedPreferencesUtils.getSp("TOKEN", ""), page);

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            getContactsList((String) SharedPreferencesUtils.getSp("TOKEN", ""), page);
            // Called right after the request is queued, so the refresh indicator stops before the
            // response arrives; load-more below does the same.
            refreshLayout.finishRefresh();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getContactsList((String) SharedPreferencesUtils.getSp("TOKEN", ""), page);
            refreshLayout.finishLoadMore();
        });
    }

    /**
     * 获取通讯录列表
     */
    public void getContactsList(String token, int page) {
        // The callback reads the page parameter, which shadows the field, so each response is
        // judged by the page it requested even if the field has moved on.
        ApiInterface.ApiFactory.createApi().list(token, page).enqueue(new Callback<ContactEntity>() {
            @Override
            public void onResponse(Call<ContactEntity> call, Response<ContactEntity> response) {
                // A non-2xx response reaches onFailure, so body() is set here.
                if (response.body().getFlag()==1) {
                    if(status==1) {
                        if (page == 0) {
                            list.clear();
                        }
                        list.addAll(response.body().getData());
                        // Once any page has filled the list, a later empty page still takes this
                        // branch and shows the existing rows.
                        if (list.size() > 0) {
                            multipleStatusView.showContent();
                            // Layout manager and adapter are both recreated on each successful
                            // load, over the same list instance.
                            rcyeos.setLayoutManager(new LinearLayoutManager(ContactsActivity.this));
                            contactsAdapter = new ContactsAdapter(ContactsActivity.this, list);
                            rcyeos.setAdapter(contactsAdapter);
                            contactsAdapter.setOnItemClickListener((view, position) -> {
                                if (type == 1) {
                                    // Event code 1 carries the contact's co_wadd value to the
                                    // registered observers, then this screen closes.
                                    NoticeObserver.getInstance().notifyObservers(1, list.get(position).getCo_wadd());
                                    finish();
                                } else if (type == 2) {
                                    // Of these keys, ContactsDetailActvity reads name, address,
                                    // phone, email, isfriends and id.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", list.get(position).getCo_name());
                                    bundle.putString("address", list.get(position).getCo_wadd());
                                    bundle.putString("phone", list.get(position).getCo_phone());
                                    bundle.putString("email", list.get(position).getCo_mail());
                                    bundle.putString("note", list.get(position).getCo_msg());
                                    bundle.putInt("isfriends", list.get(position).getIsfriends());
                                    bundle.putString("img", list.get(position).getImg());
                                    bundle.putInt("id", list.get(position).getId());
                                    JumpActivityUtil.launchActivity(ContactsActivity.this, ContactsDetailActvity.class, bundle);
                                }
                            });
                        } else {
                            multipleStatusView.showEmpty();
                        }
                    }
                } else {
                    // A non-1 flag on a later page leaves the rows already shown in place.
                    if (page == 0) {
                        multipleStatusView.showEmpty();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactEntity> call, Throwable t) {
                // Only a failed first load shows the empty view, and only while the screen is
                // still active.
                if (page == 0&&status==1) {
                    multipleStatusView.showEmpty();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed(), so it marks responses that arrive once the screen is
        // leaving.
        status=2;
        AppManager.getAppManager().finishActivity(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        type = getIntent().getExtras().getInt("type");
        // Reloads from page 0, as a pull down does.
        page = 0;
        getContactsList((String) SharedPreferencesUtils.getSp("TOKEN", ""), page);
    }
}
