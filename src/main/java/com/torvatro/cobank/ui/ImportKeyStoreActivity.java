/*
 * Shows the ways to import a key, each as a page behind a fixed tab bar. onInitialization builds
 * one pager object per entry in pagerClasses through reflection, wraps the list in
 * KeyStorePagerAdapter and links the view pager to the tabs. The activity registers itself as
 * page-change listener, but its three callbacks are empty. onDestroy passes destruction on to
 * every pager in the list it built.
 */
package com.torvatro.cobank.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.KeyStorePagerAdapter;
import com.torvatro.cobank.pager.BasePager;
import com.torvatro.cobank.pager.KeyStorePager;
import com.torvatro.cobank.pager.ZxingCodePager;
import com.torvatro.cobank.utils.LogUtil;
import com.torvatro.cobank.utils.UiUtils;
import com.torvatro.cobank.view.NoScrollViewPager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ImportKeyStoreActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;

    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.fragment_mycenter)
    TabLayout mTabLayout;
    @Bind(R.id.fragment_mypager)
    NoScrollViewPager mViewPager;
    private List<BasePager> mBasePagers;
    /**
     * Page order follows this array. Each class needs a public constructor that takes a Context,
     * because createPager looks it up with getConstructor.
     */
    private Class[] pagerClasses = new Class[]{
            KeyStorePager.class,
            ZxingCodePager.class,
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_import_key_store;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getString(R.string.import_key));
        mBasePagers = new ArrayList();
        // A pager whose construction fails comes back as null and is still added to the list at
        // its position.
        for (Class pagerClass : pagerClasses) {
            BasePager basePager = createPager(pagerClass);
            mBasePagers.add(basePager);
        }
        String[] tabTitles = UiUtils.getStringArray(R.array.tabs_import_keystore);
        for (String tabTitle : tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle));
        }
        // MODE_FIXED keeps all tabs visible at once instead of in a scrolling strip.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        KeyStorePagerAdapter mAdapter = new KeyStorePagerAdapter(mBasePagers);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        // Registered after the adapter and tab setup; the listener callbacks below do nothing.
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Finds the public Context constructor and calls it with this activity as the argument. Any
     * reflection failure is printed and null is returned. For example, a class that only has a
     * no-argument constructor raises NoSuchMethodException, and the method returns a null page.
     */
    private <T extends BasePager> T createPager(Class<T> pager) {
        T page = null;
        try {
            Constructor<T> constructor = pager.getConstructor(new Class[]{Context.class});
            page = constructor.newInstance(this);
            LogUtil.i("CenterInfoFragment", "page--->" + page);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return page;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each pager's onDestroy runs after the activity's own, in pagerClasses order.
        for (BasePager mBasePager : mBasePagers) {
            mBasePager.onDestroy();
        }
    }
}
