/*
 * Runs the chat with one user on the IM SDK. setChatInfo loads up to 50 earlier messages, marks
 * them read and registers a listener. The listener adds each new one-to-one message from the same
 * user and marks it read. sendMessage sends typed messages to that user and adds them to the list
 * once the server accepts them. exitChat removes the listener.
 */
package com.welterix.tencentim;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one user: its messages loaded and marked read, the other side's new ones shown as
 * they come, and the typed ones sent and shown. A custom message (a system notice) shows its
 * ChatSystemBean title.
 */
public class MChatLayout extends MChatLayoutUI {
    /**
     * The largest number of earlier messages fetched in one request.
     */
    private static final int HISTORY_COUNT = 50;

    /**
     * Only messages with no group id that come from this chat's user are shown. All others, such
     * as group messages or messages from other users, are ignored here.
     */
    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            ChatInfo chatInfo = getChatInfo();
            if (chatInfo != null && msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID())) {
                getMessageLayout().addData(info(msg));
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
            }
        }
    };

    public MChatLayout(Context context) {
        super(context);
    }

    public MChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        // The chat info is set first, because loadMessages reads its id.
        super.setChatInfo(chatInfo);
        loadMessages();
    }

    @Override
    public void loadMessages() {
        String id = getChatInfo().getId();
        // The listener is added on every load and removed in exitChat.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(id, HISTORY_COUNT, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                List<MessageInfo> infos = new ArrayList<>();
                for (V2TIMMessage msg : list) {
                    infos.add(info(msg));
                }
                // setData replaces everything on screen with the fetched history.
                getMessageLayout().setData(infos);
                // The chat is marked read only after its history has been shown. The null callback
                // means the result is ignored.
                V2TIMManager.getMessageManager().markC2CMessageAsRead(id, null);
            }

            @Override
            public void onError(int code, String desc) {
                // Errors are shown as the SDK's description in a long toast.
                ToastUtil.toastLongMessage(desc);
            }
        });
    }

    /** As MConversationCommonHolder reads a notice: data's JSON text holds a ChatSystemBean. */
    private static MessageInfo info(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo(msg);
        // A custom message's bytes are a BaseCustomBean whose data is JSON text. For example,
        // {"data":"{\"title\":\"Order paid\"}"} gives the extra "Order paid". If either parse
        // fails, getBean gives null, the next call throws, and the catch sets "系统消息" instead.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            try {
                BaseCustomBean bean = GsonUtils.INSTANCE.getBean(new String(msg.getCustomElem().getData()), BaseCustomBean.class);
                info.setExtra(GsonUtils.INSTANCE.getBean(bean.getData(), ChatSystemBean.class).getTitle());
            } catch (Exception exception) {
                info.setExtra("系统消息");
            }
        }
        return info;
    }

    @Override
    public void sendMessage(MessageInfo message, boolean forceResend) {
        // The message is sent to this chat's user id, with a null group id, so it is a one-to-one
        // message.
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), getChatInfo().getId(), null, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                // The message appears in the list only after the server accepts it. On error only
                // a toast is shown.
                getMessageLayout().addData(message);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage(desc);
            }
        });
    }

    @Override
    public void exitChat() {
        // Must be called when the screen closes, so that the listener added in loadMessages stops
        // receiving messages.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
    }
}
