/*
 * Stand-in for SmartRefreshLayout 1.x (no registry serves it): what a refresh listener is handed.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
