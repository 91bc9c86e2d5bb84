package com.tencent.imsdk.v2;

import java.util.List;

/** Stand-in for Tencent IM (see StandInCloud): the signed-in user's conversations as they change. */
public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
