/*
 * Assigns SinocFragment's recycler list and add row by required id lookup and cast, and unbind
 * nulls the same two fields; neither view gets a listener here because the fragment attaches its
 * own in onInitView.
 */
package com.torvatro.cobank.fragment.child;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torvatro.cobank.R;

public class SinocFragment$$ViewBinder<T extends SinocFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcysinoc, "field 'rcysinoc'");
        target.rcysinoc = finder.castView(view, R.id.rcysinoc, "field 'rcysinoc'");
        view = finder.findRequiredView(source, R.id.rladd, "field 'rladd'");
        target.rladd = finder.castView(view, R.id.rladd, "field 'rladd'");
    }

    @Override
    public void unbind(T target) {
        target.rcysinoc = null;
        target.rladd = null;
    }
}
