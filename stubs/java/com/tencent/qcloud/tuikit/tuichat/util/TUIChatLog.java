/* Stand-in for TUIChat's log (com.tencent.qcloud.tuikit.tuichat), which is not served here. */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

public class TUIChatLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
