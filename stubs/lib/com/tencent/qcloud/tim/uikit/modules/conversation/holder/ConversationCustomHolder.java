package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;

/** Stand-in for TUIKit (see TUIKit): the row of a conversation the app adds itself (TYPE_CUSTOM). */
public class ConversationCustomHolder extends ConversationCommonHolder {
    public ConversationCustomHolder(View itemView) {
        super(itemView);
    }
}
