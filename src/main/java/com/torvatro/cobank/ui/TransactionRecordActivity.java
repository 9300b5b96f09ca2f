/*
 * Shows the result of one transaction. Values from the launching intent fill in the status icon
 * and text, both parties, the hash and the time straight away. A network call then fetches the
 * gas, the memo and a link, which is drawn as a QR code. The status field ties the screen's
 * lifetime to that asynchronous reply: it starts at 1 and becomes 2 when the back arrow is pressed
 * or onDestroy runs, and the response callback only updates views while it is still 1.
 */
package com.torvatro.cobank.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.RecordDetailsEntity;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.TotalTimeUtils;
import com.torvatro.cobank.utils.ZXingUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionRecordActivity extends BaseActivity {


    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.statuspic)
    ImageView statuspic;
    @Bind(R.id.txstatus)
    TextView txstatus;
    @Bind(R.id.Transaction_amount)
    TextView TransactionAmount;
    @Bind(R.id.Pay_party)
    TextView PayParty;
    @Bind(R.id.collection)
    TextView collection;
    @Bind(R.id.gas)
    TextView gas;
    @Bind(R.id.note)
    TextView note;
    @Bind(R.id.hash)
    TextView hash;
    @Bind(R.id.codezixing)
    ImageView codezixing;
    @Bind(R.id.copyurl)
    TextView copyurl;
    @Bind(R.id.createtime)
    TextView createtime;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.copyfrom)
    TextView copyfrom;
    @Bind(R.id.copyto)
    TextView copyto;
    /**
     * These values come from the intent extras or from stored preferences, and recorddetail sends
     * them together in one request.
     */
    private String uhash;
    private String btoken;
    int type;
    private String address;
    private String token;
    /**
     * 1 while the screen is live, 2 once the user has backed out or the activity has been
     * destroyed.
     */
    int status = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transaction_record2;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        tvTitles.setText(getText(R.string.Transaction_result));
        ivBack.setOnClickListener(v -> {
            // Setting the flag before finish stops a reply that arrives between finish and
            // onDestroy from touching the views.
            status = 2;
            finish();
        });
        // getExtras is dereferenced directly, so the launcher must always pass an extras bundle.
        // The hash extra is both shown on screen and sent to the server.
        uhash = getIntent().getExtras().getString("hash");
        btoken = getIntent().getExtras().getString("btoken");
        type = getIntent().getExtras().getInt("type");
        address = getIntent().getExtras().getString("address");
        // The stored TOKEN preference is read with an empty-string default and is passed as the
        // first argument of the detail request.
        token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        int state = getIntent().getExtras().getInt("state");
        // State 0 selects the success icon and text, 1 the error pair and 2 the packaging pair.
        // Any other value leaves both views as the layout set them.
        switch (state) {

            case 0:

                statuspic.setBackground(getResources().getDrawable(R.mipmap.cofim));

                txstatus.setText(getString(R.string.debit_success));
                break;
            case 1:
                txstatus.setText(getString(R.string.lend_erroe));
                statuspic.setBackground(getResources().getDrawable(R.mipmap.acoounterror));
                break;
            case 2:
                txstatus.setText( getString(R.string.Minerpack));
                statuspic.setBackground(getResources().getDrawable(R.mipmap.packaging));


                break;
        }

        PayParty.setText(getIntent().getExtras().getString("from"));
        collection.setText(getIntent().getExtras().getString("to"));
        hash.setText(getIntent().getExtras().getString("hash"));
        // String.valueOf turns a missing Wr_time extra into the text "null" before it is
        // formatted.
        createtime.setText(TotalTimeUtils.getStrSSTime(String.valueOf(getIntent().getExtras().getString("Wr_time"))));
        // The request starts only after the intent values are on screen, so they appear without
        // waiting for the network.
        recorddetail(token, btoken, uhash, type, address);
        // Each click reads the from or to extra again instead of using a stored copy.
        copyfrom.setOnClickListener(v -> ZXingUtils.copyAddress(TransactionRecordActivity.this, getIntent().getExtras().getString("from")));
        copyto.setOnClickListener(v -> ZXingUtils.copyAddress(TransactionRecordActivity.this, getIntent().getExtras().getString("to")));

    }


    /**
     * Builds the detail call from the five arguments and enqueues it, then returns at once; the
     * result arrives later in the callback below.
     */
    public void recorddetail(String token, String btoken, String uhash, int type, String address) {
        Call<RecordDetailsEntity> recordDetailCall = ApiInterface.ApiFactory.createApi().recorddetail(token, btoken, uhash, type, address);
        recordDetailCall.enqueue(new retrofit2.Callback<RecordDetailsEntity>() {


            @Override
            public void onResponse(Call<RecordDetailsEntity> call, Response<RecordDetailsEntity> response) {

                // status becomes 2 once the screen is closed, so late responses are ignored
                if (status == 1) {
                    // Only a non-null body whose flag is 1 changes the views. A null body or any
                    // other flag leaves the gas, note and QR areas empty.
                    if (response.body() != null && response.body().getFlag() == 1) {
                        // Gas and used gas share one text view, with a run of spaces between them.
                        gas.setText(response.body().getData().getGas() + "          " + response.body().getData().getUse_gas());

                        note.setText(response.body().getData().getMemo());

                        // The link is encoded as a 120 by 120 QR bitmap with a null logo argument.
                        Bitmap qrCode = CodeUtils.createImage(response.body().getData().getUrl(), 120, 120, null);
                        codezixing.setImageBitmap(qrCode);
                        // The copy action for the link is attached only after a successful reply,
                        // so until then this class sets no listener on copyurl.
                        copyurl.setOnClickListener(v -> ZXingUtils.copyAddress(TransactionRecordActivity.this, response.body().getData().getUrl()));

                    }
                }
            }

            @Override
            public void onFailure(Call<RecordDetailsEntity> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the screen as closed after the base cleanup, so any reply that arrives later is
        // ignored.
        status = 2;
    }
}
