/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A plain text line shown while more content loads. */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }
}
