/* Stand-in for TUIChat (com.tencent.qcloud.tuikit.tuichat), the chat UI, which is not served here. It does the
 * host's part for the app's prescription card: a received custom message whose data is a CustomPresMessage becomes
 * a CustomPresMessageBean shown by a CustomPresMessageHolder. */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPresMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomPresMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomPresMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

public class TUIChatService {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Shows a received custom message in the chat's list: a prescription message gets its card, bound; any other
     * custom message is left to the chat (null).
     */
    public static MessageContentHolder showCustomMessage(ViewGroup list, String data) {
        appContext = list.getContext().getApplicationContext();
        CustomPresMessage message;
        try {
            message = JSON.parseObject(data, CustomPresMessage.class);
        } catch (RuntimeException e) {
            return null;
        }
        if (message == null || message.presId == null || message.presId.isEmpty()) {
            return null;
        }
        CustomPresMessageBean bean = new CustomPresMessageBean();
        bean.onProcessMessage(data);
        FrameLayout row = new FrameLayout(list.getContext());
        list.addView(row);
        MessageContentHolder holder = new CustomPresMessageHolder(row);
        holder.layoutViews(bean, list.getChildCount() - 1);
        return holder;
    }
}
