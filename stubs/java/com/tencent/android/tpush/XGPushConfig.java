/* Stand-in for Tencent XG push's configuration (com.tencent.android.tpush), which is not served here. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static boolean otherPush;

    /** Whether the vendors' push channels are used beside XG's own. */
    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static boolean isOtherPushEnabled() {
        return otherPush;
    }
}
