/*
 * Collects a contact's fields and requires a non-empty trimmed name and address. All five trimmed
 * values are sent with the user token to the add API. On flag 1 it opens ContactsActivity and
 * finishes; otherwise it shows the server's message, or a generic error if the request itself
 * fails.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 新建联系人：name and wallet address are required, phone, email and note are not; once saved the
 * contact list opens again, as after an edit.
 */
public class NewCreateContactsActivity extends BaseActivity {

    private EditText name;
    private EditText address;
    private EditText phone;
    private EditText email;
    private EditText note;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_create_contacts;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(R.string.new_contact);
        name = findViewById(R.id.new_name);
        address = findViewById(R.id.new_address);
        phone = findViewById(R.id.new_phone);
        email = findViewById(R.id.new_email);
        note = findViewById(R.id.new_note);
        findViewById(R.id.new_save).setOnClickListener(v -> save());
    }

    /**
     * The name is checked before the address, so when both are empty only the name message
     * appears.
     */
    private void save() {
        String names = name.getText().toString().trim();
        String addresss = address.getText().toString().trim();
        if (TextUtils.isEmpty(names)) {
            ToastUtil.showLong(R.string.no_empty_name);
            return;
        }
        if (TextUtils.isEmpty(addresss)) {
            ToastUtil.showLong(R.string.no_empty_address);
            return;
        }
        String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        // The API takes the values in the order name, address, email, phone, note, with email
        // before phone; optional fields go as empty strings when left blank.
        ApiInterface.ApiFactory.createApi().add(token, names, addresss, email.getText().toString().trim(),
                phone.getText().toString().trim(), note.getText().toString().trim()).enqueue(new Callback<UpdateInfoEntity>() {
            @Override
            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                // A flag of 1 is the only success case; any other flag shows the message returned
                // with it.
                if (response.body().getFlag() == 1) {
                    ToastUtil.show(getString(R.string.add_success), 25);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    // ContactsActivity receives type 2. Finishing afterwards keeps the back button
                    // from returning to the filled-in form.
                    JumpActivityUtil.launchActivity(NewCreateContactsActivity.this, ContactsActivity.class, bundle);
                    finish();
                } else {
                    ToastUtil.show(response.body().getMsg(), 25);
                }
            }

            @Override
            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                ToastUtil.show(getString(R.string.please_error), 25);
            }
        });
    }
}
