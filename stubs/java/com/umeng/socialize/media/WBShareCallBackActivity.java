/*
 * Stand-in for the Umeng share SDK (a share service, not served by any registry): the screen the
 * Weibo app returns to after a share; with no Weibo app here it only closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
