package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Stand-in for TUIKit (see TUIKit): a row of the conversation list. id is the other user's or the
 * group's id, conversationId the IM one; type TYPE_CUSTOM marks a row the app adds itself.
 */
public class ConversationInfo {
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_CUSTOM = 2;

    private int type = TYPE_COMMON;
    private String id;
    private String conversationId;
    private String title;
    private int unRead;
    private long orderKey;
    private MessageInfo lastMessage;

    public ConversationInfo(V2TIMConversation c) {
        id = c.getType() == V2TIMConversation.V2TIM_GROUP ? c.getGroupID() : c.getUserID();
        conversationId = c.getConversationID();
        title = c.getShowName();
        unRead = c.getUnreadCount();
        orderKey = c.getOrderKey();
        lastMessage = c.getLastMessage() == null ? null : new MessageInfo(c.getLastMessage());
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public int getUnRead() {
        return unRead;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }
}
