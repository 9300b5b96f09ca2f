/*
 * Builds the main screen. Four fragments and their titles are added in pairs to two parallel
 * lists. A ViewPager shows the fragments through AIFragmentPagerAdapter, and the TabLayout takes
 * its tabs from that pager. A bundle whose "wallet" string equals "wallet" opens the screen on the
 * wallet tab.
 */
package com.torvatro.cobank;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.adapter.AIFragmentPagerAdapter;
import com.torvatro.cobank.fragment.AssetsFragment;
import com.torvatro.cobank.fragment.EarnMoneyFragment;
import com.torvatro.cobank.fragment.IndexFragment;
import com.torvatro.cobank.fragment.UserFargment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the app's tabs in a ViewPager, all kept alive, with their titles in a
 * TabLayout.
 */
public class MainActivity extends BaseActivity {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> tabs = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        // 首页, 钱包, 应用, 我的
        addTab(new IndexFragment(), R.string.tab_home);
        addTab(new AssetsFragment(), R.string.tab_wallet);
        addTab(new EarnMoneyFragment(), R.string.tab_application);
        addTab(new UserFargment(), R.string.tab_me);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The offscreen limit is size - 1 (3 here), so all four pages stay alive once created. max
        // keeps the limit at least 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        // The titles are copied into an array for the adapter. Index i in fragments must match
        // index i in tabs, which addTab guarantees.
        viewPager.setAdapter(new AIFragmentPagerAdapter(getSupportFragmentManager(), this, fragments,
                tabs.toArray(new String[0])));
        TabLayout tabLayout = findViewById(R.id.tablayout);
        // The tabs are created from the page titles that the pager's adapter supplies.
        tabLayout.setupWithViewPager(viewPager);
        if (bundle != null && "wallet".equals(bundle.getString("wallet"))) {
            // The switch is posted so it runs after the pager has been set up. The index is looked
            // up by title, so with the tabs above it is 1.
            viewPager.post(() -> viewPager.setCurrentItem(tabs.indexOf(getString(R.string.tab_wallet))));
        }
    }

    /**
     * Adding to both lists in one call keeps fragments and titles in step.
     */
    private void addTab(Fragment fragment, int title) {
        fragments.add(fragment);
        tabs.add(getString(title));
    }
}
