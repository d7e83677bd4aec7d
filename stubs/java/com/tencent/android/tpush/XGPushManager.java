/* Stand-in for Tencent XG push's manager (com.tencent.android.tpush), which is not served here. A notification that
 * the push service shows opens its activity with the extras named below; that is how a click is recognised. */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Intent;

public class XGPushManager {
    public static final String EXTRA_MSG_ID = "tpush.msg_id";
    public static final String EXTRA_TITLE = "tpush.title";
    public static final String EXTRA_CONTENT = "tpush.content";

    /** The notification's message when the activity was opened by a notification click, else null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_MSG_ID)) {
            return null;
        }
        return new XGPushClickedResult(intent.getLongExtra(EXTRA_MSG_ID, 0),
                intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT));
    }
}
