package com.tencent.qcloud.tim.uikit.modules.conversation;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for TUIKit (see TUIKit): the conversation list's one data source, latest first; the
 * adapter attached shows it and is told of each change.
 */
public class ConversationProvider {
    private final ArrayList<ConversationInfo> mDataSource = new ArrayList<>();
    private RecyclerView.Adapter<?> mAdapter;

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    public void attachAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
    }

    void setDataSource(List<ConversationInfo> list) {
        mDataSource.clear();
        mDataSource.addAll(list);
        changed();
    }

    /** Puts a conversation in place of the one with its id, or adds it; then re-sorts. */
    void update(ConversationInfo info) {
        for (int i = 0; i < mDataSource.size(); i++) {
            if (mDataSource.get(i).getConversationId().equals(info.getConversationId())) {
                mDataSource.remove(i);
                break;
            }
        }
        mDataSource.add(info);
        Collections.sort(mDataSource, (a, b) -> Long.compare(b.getOrderKey(), a.getOrderKey()));
        changed();
    }

    void deleteConversation(int index) {
        mDataSource.remove(index);
        changed();
    }

    int unread() {
        int count = 0;
        for (ConversationInfo info : mDataSource) count += info.getUnRead();
        return count;
    }

    private void changed() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
