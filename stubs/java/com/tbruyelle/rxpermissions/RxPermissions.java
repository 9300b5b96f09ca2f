/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, on RxJava 1; no registry serves that
 * version): asks for runtime permissions through a headless fragment and emits true when every
 * one is granted.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        // An empty permission list gives true here. RxPermissions throws IllegalArgumentException
        // when it is asked for no permission.
        if (granted) {
            return Observable.just(true);
        }
        FragmentManager manager = activity.getFragmentManager();
        Asker asker = (Asker) manager.findFragmentByTag(TAG);
        if (asker == null) {
            asker = new Asker();
            manager.beginTransaction().add(asker, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        asker.ask(permissions, result);
        return result;
    }

    /** Asks the system and hands the answer on. */
    public static class Asker extends Fragment {

        private PublishSubject<Boolean> result;

        void ask(String[] permissions, PublishSubject<Boolean> result) {
            this.result = result;
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            if (result != null) {
                result.onNext(granted);
                result.onCompleted();
                result = null;
            }
        }
    }
}
