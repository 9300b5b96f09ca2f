/*
 * Shows one child screen inside the framcontent container, chosen by the int extra "info": 3
 * personal info, 4 settings, 5 about, 6 contact. Any other value, including the default 1 when the
 * extra is absent, adds no fragment and leaves the container empty. Activity results are passed on
 * to UMShareAPI, and pressing back posts notice 27 through NoticeObserver.
 */
package com.torvatro.cobank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.fragment.child.AboutMeFragment;
import com.torvatro.cobank.fragment.child.CallMeFragment;
import com.torvatro.cobank.fragment.child.PersonalInfoFragment;
import com.torvatro.cobank.fragment.child.SettingFragment;
import com.torvatro.cobank.utils.NoticeObserver;
import com.umeng.socialize.UMShareAPI;

public class MyActivity extends BaseActivity {
    @Bind(R.id.framcontent)
    FrameLayout framcontent;
    /**
     * Starts as a plain placeholder Fragment that is never added. The first switchFragment call
     * hides it and then replaces it with the real target.
     */
    private Fragment currentFragment = new Fragment();
    int type;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        type = getIntent().getIntExtra("info", 1);
        switch (type) {
            case 3:
                switchFragment(new PersonalInfoFragment()).commit();
                break;
            case 4:
                switchFragment(new SettingFragment()).commit();
                break;
            case 5:
                switchFragment(new AboutMeFragment()).commit();
                break;
            case 6:
                switchFragment(new CallMeFragment()).commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every activity result unfiltered, after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns an uncommitted transaction, so the caller must call commit. A fragment not yet added
     * is added and tagged with its class name; one already added is simply shown. onInitialization
     * always passes a new instance, so only the add branch runs from there.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.framcontent, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Notice 27 is posted after the base back handling, which may already have started
        // finishing the activity.
        NoticeObserver.getInstance().notifyObservers(27);

    }
}
