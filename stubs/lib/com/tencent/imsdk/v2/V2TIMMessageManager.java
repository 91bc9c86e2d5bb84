package com.tencent.imsdk.v2;

import java.util.List;

/** Stand-in for Tencent IM (see StandInCloud): making, sending and reading messages. */
public class V2TIMMessageManager {

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(text);
    }

    /** Sends to a user (receiver) or to a group the signed-in user is in (groupID). */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager.value(callback, () -> StandInCloud.send(V2TIMManager.getInstance().me(), message, receiver, groupID));
    }

    /** The last count messages with a user, oldest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.value(callback, () -> {
            List<V2TIMMessage> all = StandInCloud.history(V2TIMManager.getInstance().me(), "c2c_" + userID);
            return all.subList(Math.max(0, all.size() - count), all.size());
        });
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.done(callback, () -> {
            synchronized (StandInCloud.class) {
                StandInCloud.Conv c = StandInCloud.conversations(V2TIMManager.getInstance().me()).get("c2c_" + userID);
                if (c != null && c.unread > 0) {
                    c.unread = 0;
                    V2TIMManager.getInstance().changed(StandInCloud.snapshot(c));
                }
            }
            return null;
        });
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.remove(listener);
    }
}
