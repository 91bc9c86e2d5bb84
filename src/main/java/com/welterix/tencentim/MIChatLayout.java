package com.welterix.tencentim;

import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The chat screen's layout as MChatLayoutUI gives it: whom the chat is with, the @ line, and the
 * default set-up.
 */
public interface MIChatLayout {
    void setChatInfo(ChatInfo chatInfo);

    ChatInfo getChatInfo();

    TextView getAtInfoLayout();

    void initDefault();
}
