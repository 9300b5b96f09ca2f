/*
 * Shows the contact screen from callme_fragment, with its title set from the mine_contact string
 * and a back icon that closes the hosting activity.
 */
package com.torvatro.cobank.fragment.child;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseFragment;
import com.torvatro.cobank.R;

public class CallMeFragment extends BaseFragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Override
    protected int getLayoutResource() {
        return R.layout.callme_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ivBack.setOnClickListener(v -> {
                // This finishes the whole hosting activity rather than only removing the fragment.
                getActivity().finish();
        });
        tvTitles.setText(getString(R.string.mine_contact));
    }

}
