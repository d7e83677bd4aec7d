/* Stand-in for Tencent IM's signalling (com.tencent.imsdk.v2), a messaging service not served here. It keeps the
 * app's listeners and delivers an invitation sent to the signed-in IM user (TUILogin) to them on the main thread. */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuicore.TUILogin;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();

    public void addSignalingListener(V2TIMSignalingListener listener) {
        listeners.add(listener);
    }

    /**
     * Delivers an invitation from inviter (another IM user, such as a store's device) to invitee; it reaches this
     * app only when invitee is the user signed in to IM. Returns the invitation's id, or null when undelivered.
     */
    public String invite(final String inviter, final String invitee, final String data) {
        if (invitee == null || !invitee.equals(TUILogin.getLoginUser())) {
            return null;
        }
        final String inviteID = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMSignalingListener listener : listeners) {
                    listener.onReceiveNewInvitation(inviteID, inviter, "", Collections.singletonList(invitee), data);
                }
            }
        });
        return inviteID;
    }
}
