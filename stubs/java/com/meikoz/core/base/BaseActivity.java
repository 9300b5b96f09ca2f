/*
 * Stand-in for the com.meikoz.core base library (no registry serves it): sets the subclass's
 * layout, binds its butterknife views, keeps it on AppManager's stack and calls onInitialization.
 */
package com.meikoz.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meikoz.core.AppManager;

import java.io.IOException;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    protected abstract int getLayoutResource();

    protected abstract void onInitialization(Bundle bundle) throws IOException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        try {
            onInitialization(getIntent().getExtras());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
