/*
 * Shows the user profile tab: nickname, avatar, unread-message icon, a horizontal list of locally
 * stored wallets for the current login token, and buttons that open other screens. Each time the
 * tab becomes visible it requests user info from the server and re-reads the wallets. A non-empty
 * list goes to a Handler that builds the adapter, while an empty one shows the add-wallet
 * placeholder. The fields list, token, pic, bundle and intent are shared by these paths and hold
 * whatever ran last. The fragment registers with NoticeObserver in onInitView, reacts to its
 * numeric codes in update, and unregisters in onDestroy.
 */
package com.torvatro.cobank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseFragment;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.PublicchainAdapter;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.entity.UserInfoEntity;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.ui.AddNewWalletActivity;
import com.torvatro.cobank.ui.AgentFeedBackActivity;
import com.torvatro.cobank.ui.AgentWebActivity;
import com.torvatro.cobank.ui.ChangePasswordActivity;
import com.torvatro.cobank.ui.FaceRecognitionActivity;
import com.torvatro.cobank.ui.InviteCodeActivity;
import com.torvatro.cobank.ui.KycResultActivity;
import com.torvatro.cobank.ui.MyActivity;
import com.torvatro.cobank.ui.PublicChainListActivity;
import com.torvatro.cobank.ui.SystemActivity;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.view.CircleImageView;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFargment extends BaseFragment implements NoticeObserver.Observer {

    @Bind(R.id.addwallet)
    ImageView addwallet;
    @Bind(R.id.info_nikename)
    TextView info_nikename;
    @Bind(R.id.headpic)
    CircleImageView headpic;
    @Bind(R.id.setting)
    ImageView setting;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    /**
     * Wallet rows last read for token. The item click handler indexes into this list by position,
     * so it has to be the list the current adapter was built from; every reassignment that keeps
     * the list visible is followed by getPublicchain.
     */
    List<WalletEntity> list;
    /**
     * Token copied from preferences on the last visible call. update reuses it for its wallet
     * queries.
     */
    String token;
    @Bind(R.id.rcy_Publicchain)
    RecyclerView rcy_Publicchain;
    @Bind(R.id.rlwallet)
    RelativeLayout rlwallet;
    /**
     * Avatar path from the last successful server response or from update code 15. The KYC
     * branches pass it on, and it is still null if neither has run yet.
     */
    String pic;
    /**
     * Reused for each navigation, so it holds only the extras of the most recent screen launched.
     */
    Bundle bundle;
    Intent intent;

    PublicchainAdapter publicchainAdapter;
    @Bind(R.id.llheight)
    LinearLayout llheight;
    @Bind(R.id.sinoc)
    ImageView sinoc;
    @Bind(R.id.eth)
    ImageView eth;

    Boolean kycResultShown = false;


    @Override
    protected int getLayoutResource() {
        return R.layout.user_fragment;
    }

    /**
     * Registration here pairs with removeObserver in onDestroy, and update can be called at any
     * time between the two.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {

        NoticeObserver.getInstance().addObserver(this);

    }


    /**
     * Runs on every visibility change, but the body runs only when the tab becomes visible. Each
     * switch to this tab therefore re-fetches the profile and re-reads the wallets.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            getUserInfo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
            // A new horizontal LayoutManager is installed on every visible call and replaces the
            // previous one.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcy_Publicchain.setLayoutManager(layoutManager);
            // These two listeners are set here rather than through onClick. setting opens
            // MyActivity with info 4; the other MyActivity pages use 3 (headpic, edit) and 5
            // (about_me).
            ivRight.setOnClickListener(v -> JumpActivityUtil.launchActivity(mContext, SystemActivity.class));
            setting.setOnClickListener(v -> {
                intent = new Intent(getContext(), MyActivity.class);
                intent.putExtra("info", 4);
                getContext().startActivity(intent);
            });
            token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
            // Builds a raw WHERE clause on the TOKEN column. The same clause is repeated in the
            // update branches, using the token field.
            list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\" =\"" + token + "\"");

            // With wallets, the list is shown through the Handler. With none, the add button and
            // the list are hidden and the rlwallet placeholder is shown.
            if (list.size() > 0) {
                getPublicchain();
            } else {
                addwallet.setVisibility(View.GONE);
                rlwallet.setVisibility(View.VISIBLE);
                rcy_Publicchain.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment, and messages sent from any thread are handled there. handleMessage
     * ignores msg.what and rebuilds the adapter from the current list on every message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            rlwallet.setVisibility(View.GONE);
            rcy_Publicchain.setVisibility(View.VISIBLE);

            // Each message creates a fresh adapter that replaces the old one, instead of notifying
            // the old adapter of changes.
            publicchainAdapter = new PublicchainAdapter(mContext, R.layout.item_publicchain, list);
            rcy_Publicchain.setAdapter(publicchainAdapter);
            publicchainAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                    // The chosen wallet's address is written to preferences under AccountAddress
                    // before the detail screen opens.
                    SharedPreferencesUtils.saveSp("AccountAddress", list.get(position).getAccountAddress());
                    // This local bundle shadows the field of the same name, so the field is left
                    // untouched. It carries every stored attribute of the row, including type and
                    // id, as extras for PublicChainListActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("AccountName", list.get(position).getAccountName());
                    bundle.putString("AccountAddress", list.get(position).getAccountAddress());
                    Log.e("shifoubeifen", list.get(position).getIsBackup() + "");
                    bundle.putBoolean("Backup", list.get(position).getIsBackup());
                    bundle.putString("Pwd", list.get(position).getPwd());
                    bundle.putString("Privatekey", list.get(position).getPrivatekey());
                    bundle.putString("Keystore", list.get(position).getKeystore());
                    bundle.putString("MnemonicCode", list.get(position).getMnemonicCode());
                    bundle.putInt("type", list.get(position).getType());
                    bundle.putLong("id", list.get(position).getId());
                    JumpActivityUtil.launchActivity(mContext, PublicChainListActivity.class, bundle);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {

                    // Returning false leaves long presses unconsumed, so they have no effect here.
                    return false;
                }
            });
        }
    };


    /**
     * Only posts a message, so the adapter is rebuilt later on the handler's thread and not inside
     * this call. That makes it usable from update even when update runs off the UI thread.
     */
    public void getPublicchain() {
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }

    public void showToast() {

    }

    /**
     * One method serves all twelve listed ids, wired to it by the view binder. Only the kyc case
     * contacts the server; every other case just opens a screen.
     */
    @OnClick({R.id.Business_cooperation, R.id.Helpcenter, R.id.Contacts, R.id.addwallet, R.id.about_me,
            R.id.sinoc, R.id.eth, R.id.kyc, R.id.usersmanual, R.id.edit, R.id.invite_code, R.id.headpic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_code:
                JumpActivityUtil.launchActivity(mContext, InviteCodeActivity.class);
                break;
            case R.id.headpic:
                // headpic and edit open the same MyActivity page, info 3.
                intent = new Intent(getContext(), MyActivity.class);
                intent.putExtra("info", 3);
                getContext().startActivity(intent);
                break;
            case R.id.about_me:
                intent = new Intent(getContext(), MyActivity.class);
                intent.putExtra("info", 5);
                getContext().startActivity(intent);
                break;
            case R.id.sinoc:
                // sinoc and addwallet both pass type 1 to AddNewWalletActivity, and eth passes
                // type 2.
                bundle = new Bundle();
                bundle.putInt("type", 1);
                JumpActivityUtil.launchActivity(mContext, AddNewWalletActivity.class, bundle);
                break;
            case R.id.eth:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                JumpActivityUtil.launchActivity(mContext, AddNewWalletActivity.class, bundle);
                break;
            //获取实名状态
            case R.id.kyc:
                // Fetches user info again on every tap, so the branch follows the server's current
                // k_state rather than a cached value.
                ApiInterface.ApiFactory.createApi().getinfos((String) SharedPreferencesUtils.getSp("TOKEN", ""))
                        .enqueue(new Callback<UserInfoEntity>() {
                            @Override
                            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                                // The reply can arrive after the fragment is detached. Returning
                                // here avoids using a null getActivity() and avoids getString
                                // throwing IllegalStateException.
                                if (!isAdded()) return;
                                // Nothing happens when flag is not 1, or when k_state is outside 1
                                // to 4.
                                if (response.body().getFlag() == 1) {

                                    // k_state 1 opens KycResultActivity with KYCTYPE 1, 3 opens
                                    // FaceRecognitionActivity with KYCTYPE 1, and 4 opens
                                    // KycResultActivity with KYCTYPE 4. Example: a reply with
                                    // k_state 3 launches face recognition with pic from the last
                                    // getUserInfo, which may be null.
                                    switch (response.body().getData().getK_state()) {
                                        case 1:
                                            bundle = new Bundle();
                                            bundle.putInt("KYCTYPE", 1);
                                            JumpActivityUtil.launchActivity(getActivity(), KycResultActivity.class, bundle);
                                            break;
                                        case 2:
                                            // kycResultShown is only ever set to true and is kept per
                                            // fragment instance. The first tap in state 2 shows
                                            // the result screen with the server message, and every
                                            // later tap goes straight to face recognition.
                                            if (!kycResultShown) {
                                                kycResultShown = true;
                                                bundle = new Bundle();
                                                bundle.putInt("KYCTYPE", 2);
                                                bundle.putString("pic", pic);
                                                bundle.putString("errorcontent", response.body().getData().getK_msg());
                                                JumpActivityUtil.launchActivity(getActivity(), KycResultActivity.class, bundle);
                                            } else {
                                                bundle = new Bundle();
                                                bundle.putString("pic", pic);
                                                bundle.putInt("KYCTYPE", 2);
                                                JumpActivityUtil.launchActivity(getActivity(), FaceRecognitionActivity.class, bundle);
                                            }
                                            break;
                                        case 3:
                                            bundle = new Bundle();
                                            bundle.putString("pic", pic);
                                            bundle.putInt("KYCTYPE", 1);
                                            JumpActivityUtil.launchActivity(getActivity(), FaceRecognitionActivity.class, bundle);
                                            break;
                                        case 4:
                                            bundle = new Bundle();
                                            bundle.putInt("KYCTYPE", 4);
                                            JumpActivityUtil.launchActivity(getActivity(), KycResultActivity.class, bundle);

                                            break;
                                    }


                                }
                            }

                            @Override
                            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                                if (!isAdded()) return;
                                ToastUtil.show(getString(R.string.please_error), 25);
                            }
                        });


                break;
            case R.id.addwallet:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                JumpActivityUtil.launchActivity(mContext, AddNewWalletActivity.class, bundle);
                break;
            case R.id.Contacts:
                JumpActivityUtil.launchActivity(mContext, ChangePasswordActivity.class);
                break;
            case R.id.Business_cooperation:
                // Business and Helpcenter both open AgentWebActivity and are told apart only by
                // the string extra type.
                intent = new Intent(getContext(), AgentWebActivity.class);
                intent.putExtra("type", "Business");
                startActivity(intent);
                break;
            case R.id.usersmanual:
                // usersmanual opens AgentFeedBackActivity with type "feedback", not a web page.
                intent = new Intent(getContext(), AgentFeedBackActivity.class);
                intent.putExtra("type", "feedback");
                startActivity(intent);
                break;
            case R.id.Helpcenter:
                intent = new Intent(getActivity(), AgentWebActivity.class);
                intent.putExtra("type", "Helpcenter");
                getActivity().startActivity(intent);
                break;
            case R.id.edit:
                intent = new Intent(getContext(), MyActivity.class);
                intent.putExtra("info", 3);
                getContext().startActivity(intent);
                break;

        }

    }


    /*获取个人状态信息*/
    public void getUserInfo(String token) {


        // Requests the profile for token. On flag 1 it updates the message icon, avatar, nickname
        // and several preference keys; any other flag leaves the screen unchanged. It is called on
        // each visible switch and by several update codes.
        ApiInterface.ApiFactory.createApi().getinfos(token).enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                // Same detach guard as in the kyc request, since this callback also touches views
                // and resources.
                if (!isAdded()) return;
                if (response.body().getFlag() == 1) {
                    /*消息状态 1：存在未读消息*/
                    if (response.body().getData().getM_state() == 1) {
                        // m_state 1 shows the unread icon, and any other value restores the plain
                        // notice icon. A refresh after messages are read therefore clears the
                        // indicator.
                        ivRight.setBackgroundResource(R.mipmap.unreadclock);
                    } else {
                        ivRight.setBackgroundResource(R.mipmap.notice);
                    }


                    // Overwrites pic on every successful response, even with null or empty, and
                    // the KYC branches later pass that value on.
                    pic = response.body().getData().getImg();

                    if (pic != null && !pic.equals("")) {
                        // The headpic preference is written on every successful response: the path
                        // when non-empty, otherwise an empty string, so an avatar removed on the
                        // server also clears the stored value.
                        SharedPreferencesUtils.saveSp("headpic", pic);
                    } else {
                        SharedPreferencesUtils.saveSp("headpic", "");
                    }


                    // The invitation value and the displayed image change only when a path exists.
                    // With no path, the image already in headpic stays on screen.
                    if (!TextUtils.isEmpty(pic) && !pic.equals("")) {
                        SharedPreferencesUtils.saveSp("inviteperson", response.body().getData().getInvitation());
                        GlideUtils.loadImgWithGlide("https://api.app.example:38701" + pic, headpic);
                    }
                    // The username is stored under two keys, USERNAMES and nikeanme, while update
                    // code 15 writes only nikeanme.
                    SharedPreferencesUtils.saveSp("USERNAMES", response.body().getData().getUsername());
                    info_nikename.setText(response.body().getData().getUsername());
                    SharedPreferencesUtils.saveSp("nikeanme", response.body().getData().getUsername());

                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                if (!isAdded()) return;
                ToastUtil.show(getString(R.string.please_error), 25);
            }
        });

    }


    @Override
    public <T> void update(int what, T t) {
        // Codes are tested with independent ifs rather than else-if, so a value that matches
        // several checks runs each matching branch in turn.
        if (what == 15) {

            // Code 15 expects a String of the form path&nickname, split at the first '&'. Example:
            // "img/a.png&Ann&Bo" gives pic "img/a.png" and nickname "Ann&Bo". Without an '&',
            // indexOf returns -1 and substring throws StringIndexOutOfBoundsException; a payload
            // that is not a String fails the cast first.
            String payload = (String) t;
            pic = payload.substring(0, payload.indexOf("&"));
            SharedPreferencesUtils.saveSp("headpic", pic);
            String nikename = payload.substring(payload.indexOf("&") + 1, payload.length());
            info_nikename.setText(nikename.toString());
            SharedPreferencesUtils.saveSp("nikeanme", nikename.toString());
            GlideUtils.loadImgWithGlide("https://api.app.example:38701" + pic, headpic);

        }
        // READMSG, 30, 31 and 41 all do the same thing: reload the profile from the server with
        // the stored token.
        if (what == Constants.READMSG) {
            getUserInfo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        }
        if (what == 30) {
            getUserInfo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        }
        if (what == 31) {
            getUserInfo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        }
        if (what == 41) {
            getUserInfo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        }
        if (what == 99) {
            // Shows the add button again, because the empty-state path in setUserVisibleHint or
            // DELETEWALLET may have hidden it.
            addwallet.setVisibility(View.VISIBLE);
            // Uses the token field saved at the last visible call, not a fresh read from
            // preferences.
            list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\" =\"" + token + "\"");
            getPublicchain();
        }
        // Same steps as code 99: show the add button, re-query with the token field, and rebuild
        // the adapter through the Handler.
        if (what == Constants.UPDATEPASSWORD) {
            addwallet.setVisibility(View.VISIBLE);
            list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\" =\"" + token + "\"");
            getPublicchain();
        }
        // A deletion can bring the count to zero, so this branch repeats the empty check from
        // setUserVisibleHint instead of always rebuilding.
        if (what == Constants.DELETEWALLET) {
            list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\" =\"" + token + "\"");
            if (list.size() > 0) {
                addwallet.setVisibility(View.VISIBLE);

                getPublicchain();

            } else {
                addwallet.setVisibility(View.GONE);
                rlwallet.setVisibility(View.VISIBLE);
                rcy_Publicchain.setVisibility(View.GONE);
            }
        }
        if (what == 14) {
            // Only the visibility change is posted to the UI thread. The query runs on the calling
            // thread, and getPublicchain already routes the adapter rebuild through the Handler.
            getActivity().runOnUiThread(() -> {
                addwallet.setVisibility(View.VISIBLE);
            });

            list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\" =\"" + token + "\"");
            getPublicchain();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addObserver from onInitView, so this instance stops being notified once
        // destroyed.
        NoticeObserver.getInstance().removeObserver(this);
    }


}
