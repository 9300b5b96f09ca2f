/*
 * Checks the phone-state and external-storage permissions. If both are already granted, the offer
 * wall opens at once and this screen finishes; otherwise the grant button requests both. The
 * result handler checks the permissions again instead of reading grantResults, then either opens
 * the wall or shows a denial toast.
 */
package com.torvatro.cobank.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.ToastUtil;

import net.youmi.android.offers.OffersManager;

/**
 * 任务宝权限: asks for the permissions the offer wall needs, then opens the wall.
 */
public class PermissionCheckActivity extends BaseActivity {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_PERMISSIONS = 100;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_permission_check;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titles)).setText(R.string.Mission_treasure);
        // Returning here skips wiring the grant button, since openWall has already finished the
        // screen.
        if (granted()) {
            openWall();
            return;
        }
        findViewById(R.id.grant).setOnClickListener(v ->
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's request code is handled; any other result is passed on to super only.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (granted()) {
                openWall();
            } else {
                ToastUtil.showShort(getText(R.string.home_permission_denied));
            }
        }
    }

    /**
     * True only when every listed permission is granted; the first one missing returns false.
     */
    private boolean granted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void openWall() {
        OffersManager.getInstance(this).showOffersWall();
        // Finishing keeps the back button from the wall from landing on this screen again.
        finish();
    }
}
