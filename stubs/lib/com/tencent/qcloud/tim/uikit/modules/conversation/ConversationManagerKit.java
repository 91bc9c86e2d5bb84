/*
 * Single instance that feeds IM conversation events into the provider and pushes the summed unread
 * count to its watchers after each change.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit (see TUIKit): loads the signed-in user's conversations into the one
 * provider, keeps it current as messages come and go, and tells the watchers the unread total.
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final ConversationProvider mProvider = new ConversationProvider();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private final V2TIMConversationListener mListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            onConversationChanged(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            for (V2TIMConversation c : conversationList) mProvider.update(new ConversationInfo(c));
            updateUnread();
        }
    };

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Answers the provider, filled with the conversations, latest first. */
    public void loadConversation(IUIKitCallBack callBack) {
        // The listener is added again on each load.
        V2TIMManager.getConversationManager().addConversationListener(mListener);
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation c : list) infos.add(new ConversationInfo(c));
                mProvider.setDataSource(infos);
                updateUnread();
                callBack.onSuccess(mProvider);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("ConversationManagerKit", code, desc);
            }
        });
    }

    /** Deletes the conversation from IM and its row from the list. */
    public void deleteConversation(int index, ConversationInfo conversation) {
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The row is removed at once, without waiting for the IM answer, whose result is ignored.
        mProvider.deleteConversation(index);
        updateUnread();
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) mUnreadWatchers.add(watcher);
        // A new watcher gets the current total at once.
        watcher.updateUnread(mProvider.unread());
    }

    private void updateUnread() {
        int count = mProvider.unread();
        // Loops over a copy, so a watcher can add or remove watchers while being told.
        for (MessageUnreadWatcher watcher : new ArrayList<>(mUnreadWatchers)) watcher.updateUnread(count);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
