/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here. */
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while more is loaded. */
public interface RefreshFooter {
}
