package com.welterix.tencentim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welterix.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * The chat's input bar: the typed text goes to the chat layout as a text message, and the box is
 * cleared. Empty text is not sent.
 */
public class MInputLayout extends LinearLayout {
    private MChatLayoutUI mChatLayout;
    private ChatInfo mChatInfo;
    private final EditText mTextInput;

    public MInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.chat_input_layout_m, this);
        mTextInput = findViewById(R.id.chat_message_input);
        findViewById(R.id.send_btn).setOnClickListener(v -> {
            String text = mTextInput.getText().toString();
            if (text.trim().isEmpty()) {
                return;
            }
            mChatLayout.sendMessage(new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text)), false);
            mTextInput.setText("");
        });
    }

    public void setChatLayout(MChatLayoutUI chatLayout) {
        mChatLayout = chatLayout;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
    }
}
