package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM (see StandInCloud): a conversation of the signed-in user, as it stood when read. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String peer;
    private final String showName;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID, int type, String peer, String showName, int unreadCount, V2TIMMessage lastMessage) {
        this.conversationID = conversationID;
        this.type = type;
        this.peer = peer;
        this.showName = showName;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    /** "c2c_" + the other user's id, or "group_" + the group's id. */
    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? peer : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? peer : null;
    }

    /** The other user's nickname (else id), or the group's name. */
    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Orders the list: a later last message gives a greater key. */
    public long getOrderKey() {
        return lastMessage == null ? 0 : lastMessage.seq;
    }
}
