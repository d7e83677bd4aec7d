/* Stand-in for TUICore's sign-in to Tencent IM (com.tencent.qcloud.tuicore), a sign-in service not served here:
 * it accepts a user id with a sign and keeps who is signed in. */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static String loginUser;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            loginUser = null;
            callback.onError(6017, "userId or userSig is empty");
            return;
        }
        loginUser = userId;
        callback.onSuccess();
    }

    /** The signed-in IM user id, or null. */
    public static String getLoginUser() {
        return loginUser;
    }
}
