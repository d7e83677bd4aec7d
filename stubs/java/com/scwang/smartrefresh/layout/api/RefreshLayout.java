/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);

    boolean autoRefresh();

    boolean autoRefresh(int delayed);

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshState getState();
}
