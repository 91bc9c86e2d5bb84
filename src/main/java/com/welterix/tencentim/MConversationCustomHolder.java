/*
 * Conversation list row that keeps the base holder's layout but replaces the preview text with a
 * fixed label whenever the conversation has a last message. Rows without a last message keep the
 * base text.
 */
package com.welterix.tencentim;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MConversationCustomHolder extends ConversationCustomHolder {
    public MConversationCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        super.layoutViews(conversation, position);
        MessageInfo msg = conversation.getLastMessage();
        if(msg!=null) {
            msg.getTimMessage().getCloudCustomData();
            messageText.setText("系统消息");
        }
    }
}
