package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Stand-in for TUIKit (see TUIKit): a message as the kit shows it; extra is its text, or
 * "[自定义消息]" for a custom message.
 */
public class MessageInfo {
    private final V2TIMMessage timMessage;
    private Object extra;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
        extra = timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? timMessage.getTextElem().getText() : "[自定义消息]";
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }
}
