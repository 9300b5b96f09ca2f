/*
 * Lists the schools from a string array, filters them as the user types in the search field, and
 * finishes with RESULT_OK and the tapped name under the extra "country". The back icon finishes
 * with no result.
 */
package com.torvatro.cobank.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择学校：a searchable list of schools; the chosen one goes back to the caller as extra "country".
 */
public class SchoolActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_school;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(R.string.school_select);
        List<String> schools = Arrays.asList(getResources().getStringArray(R.array.account_schools));
        // schools stays the full, fixed list; shown is a mutable copy that the adapter displays
        // and the filter rewrites in place.
        List<String> shown = new ArrayList<>(schools);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown);
        ListView list = findViewById(R.id.school_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes shown, the filtered list, so the name matches the row tapped even
            // while a filter is on.
            setResult(Activity.RESULT_OK, new Intent().putExtra("country", shown.get(position)));
            finish();
        });
        ((EditText) findViewById(R.id.school_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.clear();
                for (String school : schools) {
                    // A case-sensitive substring test on the trimmed query; an empty query matches
                    // every school and brings back the full list.
                    if (school.contains(s.toString().trim())) {
                        shown.add(school);
                    }
                }
                // The adapter holds shown itself, so after that list changes it only needs telling
                // to redraw.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
