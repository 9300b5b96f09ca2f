/*
 * Shows the settings screen: a title bar whose back arrow finishes the host activity, and rows
 * whose clicks, delivered through the generated binder, are dispatched by view id in onclick.
 * Depending on the row, onclick launches the language, monetary-unit, contacts or MyActivity
 * screens, or opens a logout popup. The popup reports its button clicks to itemsOnClick, which on
 * logout overwrites the saved token, opens LoginActivity, clears the push alias and finishes the
 * activities AppManager tracks. onResume and onPause bracket the page for Umeng analytics by
 * pairing onPageStart with onPageEnd.
 */
package com.torvatro.cobank.fragment.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.allen.library.SuperTextView;
import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseFragment;
import com.torvatro.cobank.R;
import com.torvatro.cobank.popuwindow.SystemSettingPopuwindow;
import com.torvatro.cobank.ui.ContactsActivity;
import com.torvatro.cobank.ui.LanguageActivity;
import com.torvatro.cobank.ui.LoginActivity;
import com.torvatro.cobank.ui.MonetaryUnitActivity;
import com.torvatro.cobank.ui.MyActivity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.LogUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

/**
 * Fields marked Bind are package-private so the binder in the same package can assign them; they
 * stay null until binding runs and are nulled again by unbind.
 */
public class SettingFragment extends BaseFragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_rightAndIv)
    TextView tvRightAndIv;
    @Bind(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @Bind(R.id.vt_totalNoData)
    ViewStub vtTotalNoData;
    @Bind(R.id.messagecenter)
    SuperTextView messagecenter;
    @Bind(R.id.Contacts)
    SuperTextView Contacts;

    /**
     * The binder looks up every bound id as required, so this layout must contain each of them.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.setting_fragment;
    }

    /**
     * Only the call_me case builds and uses this intent.
     */
    Intent intent;

    /**
     * Dereferences ivBack and tvTitles, so it depends on binding having run first.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Back finishes the whole host activity rather than popping this fragment.
        ivBack.setOnClickListener(v -> {
            getActivity().finish();
        });
        tvTitles.setText(getString(R.string.settings));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("SettingFragment");
    }

    /**
     * view.getId() selects the action, and an id with no matching case leaves the switch without
     * doing anything.
     */
    @OnClick({R.id.Contacts, R.id.contacts_list, R.id.messagecenter, R.id.exit, R.id.updatepwd, R.id.Feedback, R.id.call_me})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.exit:
                // A new popup is created on each exit click and kept in the field so itemsOnClick
                // can dismiss it later.
                systemSettingPopuwindow = new SystemSettingPopuwindow(mContext, itemsOnClick);
                //显示窗口
                if (!systemSettingPopuwindow.isShowing()) {
                    // Shown on rly's window with BOTTOM|CENTER_HORIZONTAL and zero offsets, so it
                    // sits centred along the bottom edge.
                    systemSettingPopuwindow.showAtLocation(rly, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.messagecenter:
                JumpActivityUtil.launchActivity(getActivity(), LanguageActivity.class);
                break;

            case R.id.Contacts:
                JumpActivityUtil.launchActivity(getActivity(), MonetaryUnitActivity.class);
                break;
            case R.id.contacts_list:
                // Type 2: the list to manage, whose rows open each contact's details.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                JumpActivityUtil.launchActivity(getActivity(), ContactsActivity.class, bundle);
                break;
            case R.id.call_me:
                // Unlike the other rows, this one starts MyActivity directly from getContext(),
                // passing the int extra info set to 6 for that screen to read.
                intent = new Intent(getContext(), MyActivity.class);
                intent.putExtra("info", 6);
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingFragment");
    }

    /**
     * Assigned on each exit click before the popup is shown, and itemsOnClick dismisses through
     * this field.
     */
    private SystemSettingPopuwindow systemSettingPopuwindow;
    @Bind(R.id.rly)
    RelativeLayout rly;
    //为弹出窗口VIew单独编写OnClickListener
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Handed to SystemSettingPopuwindow's constructor, it switches on the clicked button's id:
        // exit_login logs out, cancel only dismisses, and any other id is ignored.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.exit_login:
                    //退出登录
                    SharedPreferencesUtils.saveSp("TOKEN", "");
                    JumpActivityUtil.launchActivity(getActivity(), LoginActivity.class);
                    // Sets the JPush alias to empty; the callback only logs on code 0, and any
                    // other code goes unreported.
                    JPushInterface.setAlias(mContext, "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                            if (code == 0) {
                                LogUtil.e("SettingFragment", "退出登录成功");
                            }
                        }
                    });
                    // The alias callback only logs, so it does not depend on these activities
                    // staying open.
                    AppManager.getAppManager().finishAllActivity();
                    systemSettingPopuwindow.dismiss();
                    break;
                case R.id.cancel:
                    systemSettingPopuwindow.dismiss();
                    break;
                default:
                    break;
            }

        }
    };
}
