/*
 * Checks a fragment's runtime permissions and defers to a child Asker fragment when any are
 * missing. needPermission calls the success handler at once if everything is already granted.
 * Otherwise it attaches an Asker that makes the system request. The Asker folds the grant results
 * into one verdict, removes itself, and passes the request code to call. call finds the parent
 * fragment's method marked with that code by reflection and invokes it with no arguments.
 */
package com.torvatro.cobank.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Runtime permissions for a fragment: asks for the missing ones, then calls the fragment's method
 * marked {@link PermissionSuccess} or {@link PermissionFail} with the same request code.
 */
public class PermissionUtil {

    /**
     * Every Asker is added under this same tag, one new Asker per request.
     */
    private static final String TAG = "PermissionUtil";

    public static void needPermission(Fragment fragment, int requestCode, String... permissions) {
        if (granted(fragment.getContext(), permissions)) {
            call(fragment, PermissionSuccess.class, requestCode);
            return;
        }
        // 由一个无界面的子 Fragment 接收系统的授权结果
        Asker asker = new Asker();
        // commitNow attaches the Asker synchronously, so the requestPermissions call on the next
        // line goes through a fragment that is already attached. With a plain commit it would not
        // yet be added.
        fragment.getChildFragmentManager().beginTransaction().add(asker, TAG).commitNow();
        asker.requestPermissions(permissions, requestCode);
    }

    /**
     * An empty permission list passes the loop and counts as granted, so needPermission calls the
     * success handler directly.
     */
    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Searches only the methods declared by the target's own class, not inherited ones, and
     * invokes the first one whose mark has the same request code. If none matches, nothing
     * happens. An unmarked method gets -1, but the mark != null test keeps it from matching a
     * request code of -1.
     */
    private static void call(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation mark = method.getAnnotation(type);
            int code = mark instanceof PermissionSuccess ? ((PermissionSuccess) mark).requestCode()
                    : mark instanceof PermissionFail ? ((PermissionFail) mark).requestCode() : -1;
            if (mark != null && code == requestCode) {
                try {
                    // setAccessible lets private handlers be called; an exception thrown inside
                    // the handler comes back wrapped in an IllegalStateException.
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    /** Receives the answer for its parent fragment, then leaves. */
    public static class Asker extends Fragment {

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty grantResults array counts as refused. Example: [GRANTED, DENIED] leaves all
            // false, so the PermissionFail handler is called.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The parent is read before removal. commitAllowingStateLoss lets the removal go
            // through even if the result arrives after the host saved its state.
            Fragment parent = getParentFragment();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (parent != null) {
                call(parent, all ? PermissionSuccess.class : PermissionFail.class, requestCode);
            }
        }
    }
}
