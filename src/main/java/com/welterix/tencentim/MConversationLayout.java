/*
 * The message tab's page: a vertical layout inflated with a title bar and a
 * MConversationListLayout. initDefault creates an adapter and sets it on the list, then asks
 * ConversationManagerKit to load the conversations. When the load succeeds, the adapter is given
 * the provider that holds them. Deleting a conversation is passed on to the same kit.
 */
package com.welterix.tencentim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welterix.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * The message tab's page: a title bar (conversation_title) over the conversation list. initDefault
 * (after IM login) gives the list its adapter and loads the conversations into it.
 */
public class MConversationLayout extends LinearLayout {
    private final MConversationListLayout mConversationList;

    public MConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates the layout into this view, so findViewById below can find the list.
        inflate(context, R.layout.conversation_layout_m, this);
        mConversationList = findViewById(R.id.conversation_list);
    }

    public void initDefault() {
        // Each call makes a new adapter, so any listeners set on the old one have to be set again.
        MConversationListAdapter adapter = new MConversationListAdapter();
        mConversationList.setAdapter(adapter);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The kit passes the loaded data as a ConversationProvider, which the adapter
                // takes as its source.
                adapter.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed load shows load_msg_error, and the list stays empty.
                ToastUtil.toastLongMessage(getContext().getString(R.string.load_msg_error));
            }
        });
    }

    public MConversationListLayout getConversationList() {
        return mConversationList;
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        // Both the row's position and the conversation are passed on to the kit.
        ConversationManagerKit.getInstance().deleteConversation(position, conversation);
    }
}
