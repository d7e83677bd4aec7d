/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
