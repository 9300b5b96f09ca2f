/*
 * Stand-in for the JPush push service (cn.jpush.android; a push service no registry serves): the
 * result of an alias or tag change.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
