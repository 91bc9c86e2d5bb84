/*
 * A RecyclerView that lays out its rows vertically, one below another. It also declares the tap
 * and long-press listener types that MConversationListAdapter calls for each row.
 */
package com.welterix.tencentim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * The conversation list: a vertical list shown by MConversationListAdapter.
 */
public class MConversationListLayout extends RecyclerView {

    public MConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so the list is vertical even when it is inflated from XML.
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public MConversationListAdapter getAdapter() {
        // The adapter has to be a MConversationListAdapter, or this cast throws.
        return (MConversationListAdapter) super.getAdapter();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }
}
