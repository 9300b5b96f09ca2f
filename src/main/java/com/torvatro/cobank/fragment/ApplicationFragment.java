/*
 * Gives BaseFragment the application_fragment layout to inflate; onInitView is empty, so this
 * fragment adds no views, listeners or data loading of its own.
 */
package com.torvatro.cobank.fragment;

import android.os.Bundle;

import com.meikoz.core.base.BaseFragment;
import com.torvatro.cobank.R;

import java.io.IOException;

/**
 * 应用
 */
public class ApplicationFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {

        return R.layout.application_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {

    }
}
