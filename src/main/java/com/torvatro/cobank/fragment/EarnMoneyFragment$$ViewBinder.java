/*
 * Finds each view the fragment needs in its inflated layout by resource id, casts it to the
 * field's type and stores it on the fragment, then routes clicks on the daily sign-in view to the
 * fragment's onclick method. bind must run after the layout is inflated and before any bound field
 * is read. unbind clears the six view fields so the fragment holds no references to views that are
 * gone.
 */
package com.torvatro.cobank.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.R;

public class EarnMoneyFragment$$ViewBinder<T extends EarnMoneyFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout, so a layout change shows up at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
        target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.rcyApplication, "field 'rcyApplication'");
        target.rcyApplication = finder.castView(view, R.id.rcyApplication, "field 'rcyApplication'");
        view = finder.findRequiredView(source, R.id.rcyactivities, "field 'rcyactivities'");
        target.rcyactivities = finder.castView(view, R.id.rcyactivities, "field 'rcyactivities'");
        view = finder.findRequiredView(source, R.id.rcyfinancial, "field 'rcyfinancial'");
        target.rcyfinancial = finder.castView(view, R.id.rcyfinancial, "field 'rcyfinancial'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.Sign_in_every_day, "method 'onclick'");
        // The debouncing listener ignores a burst of rapid clicks after the first, so one tap
        // cannot open the strategy screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Only the view fields are cleared; after this the fragment's code must not touch them until
     * bind runs again.
     */
    @Override public void unbind(T target) {
        target.tvTitles = null;
        target.ivBack = null;
        target.rcyApplication = null;
        target.rcyactivities = null;
        target.rcyfinancial = null;
        target.refreshLayout = null;
    }
}
