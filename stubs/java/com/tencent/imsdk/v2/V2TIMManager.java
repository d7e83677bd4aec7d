/* Stand-in for Tencent IM's entry point (com.tencent.imsdk.v2), a messaging service not served here. */
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMSignalingManager SIGNALING = new V2TIMSignalingManager();

    public static V2TIMSignalingManager getSignalingManager() {
        return SIGNALING;
    }
}
