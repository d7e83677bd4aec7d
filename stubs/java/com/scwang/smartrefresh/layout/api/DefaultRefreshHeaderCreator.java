/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
