/* Stand-in for Tencent XG push's clicked-notification result (com.tencent.android.tpush), not served here. */
package com.tencent.android.tpush;

/**
 * Keeps only id, title and content, unlike XG push's result.
 */
public class XGPushClickedResult {
    private final long msgId;
    private final String title;
    private final String content;

    XGPushClickedResult(long msgId, String title, String content) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
