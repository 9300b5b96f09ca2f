/*
 * Shows one contact passed in through Intent extras and lets the user switch into an edit mode,
 * then either delete the contact or save changes. onInitialization fills the fields and the
 * initial from the extras and wires tvRight as the mode toggle. The toggle changes the delete
 * button's label. OnClick chooses between a del request and an update request by comparing that
 * label with string resources. A successful request relaunches ContactsActivity with type 2 and
 * closes this screen.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import circletextimage.viviant.com.circletextimagelib.view.CircleTextImage;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsDetailActvity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.email)
    EditText email;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    /**
     * 1 means viewing and 2 means editing. Only tvRight's listener changes it, and the value
     * decides what the next tvRight tap does.
     */
    int type = 1;
    @Bind(R.id.head)
    CircleTextImage head;
    int id;
    /**
     * 1 selects the friend title; read once from the "isfriends" extra.
     */
    int isfriends;

    /**
     * Built fresh in each success callback to carry type 2 to ContactsActivity.
     */
    Bundle bundle;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contacts_detail_actvity;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        ivBack.setOnClickListener(v -> finish());
        isfriends = getIntent().getExtras().getInt("isfriends");
        if (isfriends == 1) {
            tvTitles.setText(getString(R.string.friend_call_detail));
        } else {
            tvTitles.setText(getString(R.string.call_detail));
        }
        tvRight.setText(getText(R.string.editor));
        tvRight.setTextColor(getResources().getColor(R.color.color_338));
        // Entering edit mode relabels delete to the accomplish text and puts the cursor at the end
        // of name. Leaving it restores the delete label and drops focus. The edit branch sets the
        // title to the same isfriends-based text.
        tvRight.setOnClickListener(v -> {
            if (type == 1) {
                if (isfriends == 1) {
                    tvTitles.setText(getString(R.string.friend_call_detail));
                } else {
                    tvTitles.setText(getString(R.string.call_detail));
                }
                delete.setText(getString(R.string.accomplish));
                name.requestFocus();
                name.setSelection(name.getText().length());
                type = 2;
            } else if (type == 2) {
                delete.setText(getString(R.string.delete));
                name.clearFocus();
                type = 1;
            }
        });

        // Requires a non-empty "name" extra: a missing one throws NullPointerException, and an
        // empty one makes nameChars[0] throw.
        char[] nameChars = getIntent().getExtras().getString("name").toCharArray();
        // The circle shows the first character of the name as passed in, not as later edited.
        head.setText4CircleImage(String.valueOf(nameChars[0]));
        name.setText(getIntent().getExtras().getString("name"));
        address.setText(getIntent().getExtras().getString("address"));
        phone.setText(getIntent().getExtras().getString("phone"));
        email.setText(getIntent().getExtras().getString("email"));

        // Contact id sent with both the del and the update requests.
        id = getIntent().getExtras().getInt("id");

        name.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String names = name.getText().toString();
                if (names.length() > 0) {
                    char[] nameChats = names.toCharArray();
                }
            }
        });
    }


    @OnClick(R.id.delete)
    public void OnClick(View view) {
        // Only the delete view routes here. The action depends on its current label, so the label
        // set by the tvRight toggle is the mode in effect.
        switch (view.getId()) {
            case R.id.delete:
                // Used by update; the del call reads TOKEN again itself.
                String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                if (delete.getText().toString().equals(getString(R.string.delete))) {
                    ApiInterface.ApiFactory.createApi().del((String) SharedPreferencesUtils.getSp("TOKEN", ""), id).enqueue(new Callback<UpdateInfoEntity>() {
                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            // Only flag 1 counts as deleted; other flags give no message.
                            if (response.body().getFlag() == 1) {
                                bundle = new Bundle();
                                // type 2 makes taps on the relaunched list open detail screens
                                // again.
                                bundle.putInt("type", 2);
                                ToastUtil.show(getString(R.string.delete_success), 25);
                                JumpActivityUtil.launchActivity(ContactsDetailActvity.this, ContactsActivity.class, bundle);
                                finish();
                            }
                        }

                        // A failed delete shows nothing and leaves the screen open.
                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                        }
                    });
                } else if (delete.getText().toString().equals(getString(R.string.accomplish))) {
                    String names = name.getText().toString();
                    String addresss = address.getText().toString();
                    String phones = phone.getText().toString();
                    String emails = email.getText().toString();
                    // Name and address must be non-empty before any request is sent; phone and
                    // email may be blank.
                    if(TextUtils.isEmpty(names)){
                        ToastUtil.showLong(R.string.no_empty_name);
                        return;
                    }
                    if(TextUtils.isEmpty(addresss)){
                        ToastUtil.showLong(R.string.no_empty_address);
                        return;
                    }
                    // Argument order is token, name, id, address, email, phone.
                    ApiInterface.ApiFactory.createApi().update(token, names, id, addresss, emails, phones).enqueue(new Callback<UpdateInfoEntity>() {
                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            // Same outcome as a delete on flag 1: an update toast, a relaunch of
                            // the list with type 2, and this screen closes. Any other flag does
                            // nothing.
                            if (response.body().getFlag() == 1) {
                                bundle = new Bundle();
                                bundle.putInt("type", 2);
                                ToastUtil.show(getString(R.string.update_success), 25);
                                JumpActivityUtil.launchActivity(ContactsDetailActvity.this, ContactsActivity.class, bundle);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                        }
                    });
                }
                break;
        }
    }

}
