/* Stand-in for Tencent IM's signalling listener (com.tencent.imsdk.v2), a sign-in/messaging service not served here. */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMSignalingListener {
    /** An invitation (a call) reached the signed-in user. */
    public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
    }
}
