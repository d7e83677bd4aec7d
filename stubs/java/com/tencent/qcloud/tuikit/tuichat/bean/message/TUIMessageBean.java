/* Stand-in for TUIChat's message bean (com.tencent.qcloud.tuikit.tuichat), which is not served here. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

/** A received message, made from its data by the chat. */
public abstract class TUIMessageBean {
    /** Reads the message's data (a custom message's JSON text). */
    public abstract void onProcessMessage(String data);
}
