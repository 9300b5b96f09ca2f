/*
 * Stand-in for the com.meikoz.core base library (no registry serves it): asks AppManager's stack
 * whether an activity of a class is open.
 */
package com.meikoz.core;

public class ActivityCollector {

    public static boolean isActivityExist(Class<?> cls) {
        return AppManager.getAppManager().contains(cls);
    }
}
