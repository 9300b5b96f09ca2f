/*
 * Connects SettingFragment to its inflated views. bind looks up each required view by resource id
 * in source, casts it into the matching target field, and gives each clickable row a
 * DebouncingOnClickListener that forwards the click to target.onclick. unbind nulls the fields
 * that bind assigned. Binding must therefore run before the fragment reads those fields, and after
 * unbind they are null again.
 */
package com.torvatro.cobank.fragment.child;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.torvatro.cobank.R;

/**
 * T is bounded by SettingFragment so bind can write that class's package-private view fields and
 * call its onclick directly.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each setOnClickListener below attaches to
        // whichever view was found just before it.
        View view;
        // The lookup is required: ButterKnife fails here if the id is missing instead of returning
        // null, and the quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView converts to the type of the field being assigned, ImageView here, and fails
        // with the same description if the found view is of another type.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'");
        target.tvTitles = finder.castView(view, R.id.tv_titles, "field 'tvTitles'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tv_rightAndIv, "field 'tvRightAndIv'");
        target.tvRightAndIv = finder.castView(view, R.id.tv_rightAndIv, "field 'tvRightAndIv'");
        view = finder.findRequiredView(source, R.id.rl_title_bg, "field 'rlTitleBg'");
        target.rlTitleBg = finder.castView(view, R.id.rl_title_bg, "field 'rlTitleBg'");
        // The field holds the ViewStub itself, not any layout it could later inflate.
        view = finder.findRequiredView(source, R.id.vt_totalNoData, "field 'vtTotalNoData'");
        target.vtTotalNoData = finder.castView(view, R.id.vt_totalNoData, "field 'vtTotalNoData'");
        // This id feeds both a field and a click handler, so the lookup text names both, while the
        // cast below names only the field because only the field can fail on type.
        view = finder.findRequiredView(source, R.id.messagecenter, "field 'messagecenter' and method 'onclick'");
        target.messagecenter = finder.castView(view, R.id.messagecenter, "field 'messagecenter'");
        // A debouncing listener drops repeat clicks that arrive before its main-thread re-enable
        // runs, so a quick double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it, and every listener in
                // bind routes to this one onclick, which chooses the action from p0's id.
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.Contacts, "field 'Contacts' and method 'onclick'");
        target.Contacts = finder.castView(view, R.id.Contacts, "field 'Contacts'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // rly gets no listener, but SettingFragment anchors the exit popup on it, so it must be
        // bound for that row to work.
        view = finder.findRequiredView(source, R.id.rly, "field 'rly'");
        target.rly = finder.castView(view, R.id.rly, "field 'rly'");
        // exit, contacts_list, call_me, Feedback and updatepwd have no field and only receive listeners, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.exit, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Each listener carries no per-row logic; onclick reads the view id to decide what
        // happens.
        view = finder.findRequiredView(source, R.id.contacts_list, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.call_me, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.Feedback, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.updatepwd, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Clears the ten fields that bind assigned. It does not remove the click listeners, and those
     * still hold target.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitles = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvRightAndIv = null;
        target.rlTitleBg = null;
        target.vtTotalNoData = null;
        target.messagecenter = null;
        target.Contacts = null;
        target.rly = null;
    }
}
