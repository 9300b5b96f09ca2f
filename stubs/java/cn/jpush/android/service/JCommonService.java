/*
 * Stand-in for the JPush push service (cn.jpush.android; a push service no registry serves): the
 * service an app extends for the push connection; with no push server it does nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
