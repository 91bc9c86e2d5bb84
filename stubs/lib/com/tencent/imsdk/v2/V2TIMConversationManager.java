/*
 * Reads and deletes the signed-in user's conversations in StandInCloud, answering through
 * V2TIMManager's callback helpers on the main thread.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Tencent IM (see StandInCloud): the signed-in user's conversations. */
public class V2TIMConversationManager {

    /** All of them, the latest first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager.value(callback, () -> {
            String me = V2TIMManager.getInstance().me();
            List<V2TIMConversation> list = new ArrayList<>();
            synchronized (StandInCloud.class) {
                for (StandInCloud.Conv c : StandInCloud.conversations(me).values()) list.add(StandInCloud.snapshot(c));
            }
            Collections.sort(list, (a, b) -> Long.compare(b.getOrderKey(), a.getOrderKey()));
            return list;
        });
    }

    /** Deletes one, with its messages, for the signed-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.done(callback, () -> {
            synchronized (StandInCloud.class) {
                if (StandInCloud.conversations(V2TIMManager.getInstance().me()).remove(conversationID) == null) {
                    throw new StandInCloud.Refusal(6017, "no such conversation: " + conversationID);
                }
            }
            return null;
        });
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.add(listener);
    }
}
