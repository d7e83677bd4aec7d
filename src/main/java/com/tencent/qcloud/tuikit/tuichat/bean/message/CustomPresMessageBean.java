/*
 * onProcessMessage parses the message data into presMessage. The getters read that object's fields
 * and return "" while nothing is there.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPresMessage;

/**
 * A received prescription message: its data is a CustomPresMessage in JSON.
 */
public class CustomPresMessageBean extends TUIMessageBean {
    private CustomPresMessage presMessage;

    @Override
    public void onProcessMessage(String data) {
        presMessage = JSON.parseObject(data, CustomPresMessage.class);
    }

    /**
     * The getters give "" only when presMessage is null; a field that is missing from the JSON
     * comes back as null.
     */
    public String getName() {
        return presMessage == null ? "" : presMessage.name;
    }

    public String getDescription() {
        return presMessage == null ? "" : presMessage.description;
    }

    public String getImageUrl() {
        return presMessage == null ? "" : presMessage.imageUrl;
    }

    public String getPresId() {
        return presMessage == null ? "" : presMessage.presId;
    }
}
