/*
 * Opens the chat with one user and closes it from the title bar's back button. Callers either pass
 * a ChatInfo or an IM id and a name, which are turned into a type-1 ChatInfo. onCreate gives that
 * ChatInfo to MChatLayout, which loads the messages. onDestroy calls exitChat before the activity
 * goes away.
 */
package com.welterix.tencentim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The chat screen: a chat with one user (ChatInfo type 1), titled with the chat's name; the title
 * bar's back word closes it.
 */
public class ChatAty extends BaseAty {
    private static final String CHAT_INFO = "chatInfo";

    private MChatLayout chatLayout;

    public static void newInstance(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatAty.class);
        // ChatInfo is passed as a Serializable extra and read back in onCreate with
        // getSerializableExtra.
        intent.putExtra(CHAT_INFO, chatInfo);
        context.startActivity(intent);
    }

    public static void newInstance(Activity activity, String imId, String chatName) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(imId);
        chatInfo.setChatName(chatName);
        newInstance(activity, chatInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_chat);
        chatLayout = findViewById(R.id.chat_layout);
        // setChatInfo also starts loading the chat's history and registers the message listener.
        chatLayout.setChatInfo((ChatInfo) getIntent().getSerializableExtra(CHAT_INFO));
        chatLayout.getTitleBar().setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Removes MChatLayout's message listener, which would otherwise keep receiving messages
        // for this closed screen.
        chatLayout.exitChat();
        super.onDestroy();
    }
}
