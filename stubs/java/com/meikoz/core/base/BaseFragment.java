/*
 * Stand-in for the com.meikoz.core base library (no registry serves it): inflates the subclass's
 * layout, binds its butterknife views and calls onInitView.
 */
package com.meikoz.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    protected abstract int getLayoutResource();

    protected abstract void onInitView(Bundle savedInstanceState) throws IOException;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            onInitView(savedInstanceState);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
