/*
 * Stand-in for the JPush push service (cn.jpush.android; a push service no registry serves): there
 * is no push server here, so the device's alias is kept in the preferences file "jpush" and the
 * callback is told it was set (code 0) on the main thread, as the service answers later.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .edit().putString("alias", alias).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
        }
    }
}
