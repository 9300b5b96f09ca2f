/*
 * Shows the outcome of a KYC review, chosen by the KYCTYPE extra. Value 1 shows the success image
 * and text, 4 the in-review image and text, and 2 the failure text plus a dialog showing the
 * errorcontent extra. From that dialog the user can leave, or restart face recognition in
 * FaceRecognitionActivity with the picture extra passed on and KYCTYPE set to 2. Any other KYCTYPE
 * value leaves the image and text as the layout defines them.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;

public class KycResultActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.resultpic)
    ImageView pic;
    @Bind(R.id.resultname)
    TextView resultname;

    @Override
    protected int getLayoutResource() {
        return R.layout.kycresult_fragment;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        ivBack.setOnClickListener(view -> finish());
        tvTitles.setText(getString(R.string.kyc_audit));
        // The launching intent must carry extras. A missing KYCTYPE reads as 0, which matches no
        // case.
        int kycType = getIntent().getExtras().getInt("KYCTYPE");
        switch (kycType) {
            case 2:  //审核不通过
                // The rejected case reuses the in-review image; only the text differs from case 4.
                pic.setImageResource(R.mipmap.in_the_review);
                resultname.setText(getString(R.string.audit_error));
                DialogUtils.getInstance()
                        .showSimpleDialog(KycResultActivity.this, R.layout.dialog_recertification_result, R.style.dialog,
                                (contentView, utils) -> {
                                    // The dialog cannot be cancelled, so only exit or submit close
                                    // it, and both also finish this activity.
                                    utils.setCancelable(false);
                                    TextView cofim = contentView.findViewById(R.id.submit);
                                    TextView tv_message = contentView.findViewById(R.id.tv_message);
                                    LinearLayout exit = contentView.findViewById(R.id.exit);
                                    exit.setOnClickListener(v -> {
                                        utils.close();
                                        finish();
                                    });
                                    tv_message.setText(getIntent().getExtras().getString("errorcontent"));

                                    cofim.setOnClickListener(v -> {
                                        utils.close();
                                        Bundle bundle = new Bundle();
                                        // The picture extra this screen received is passed on
                                        // unchanged under the same key.
                                        String pic = getIntent().getExtras().getString("pic");
                                        bundle.putString("pic", pic);
                                        bundle.putInt("KYCTYPE", 2);
                                        JumpActivityUtil.launchActivity(KycResultActivity.this, FaceRecognitionActivity.class, bundle);
                                        finish();
                                    });
                                });
                break;
            case 4: //审核中
                pic.setImageResource(R.mipmap.in_the_review);
                resultname.setText(getString(R.string.in_the_review));
                break;
            case 1: //审核通过
                pic.setImageResource(R.mipmap.audit_success);
                resultname.setText(getString(R.string.audit_success));
                break;
        }
    }
}
