/*
 * Wraps the IM SDK calls the app makes. login signs in and, only if it succeeds, adds a listener
 * that posts each group text message as RECV_GROUP_TEXT_MSG. logOut removes that listener and
 * signs out. The class also looks up a user's nickname and creates, sends text to and dismisses
 * the live room's group, posting DISMISS_GROUP when a dismiss succeeds. Results come back either
 * through callbacks or through EventBus.
 */
package com.welterix.tencentim;

import android.text.TextUtils;
import android.util.Log;

import com.welterix.bean.TxLiteMsgBean;
import com.welterix.event.MyEvent;
import com.welterix.utils.EventBusUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.Collections;
import java.util.List;

/**
 * IM calls of the app: login (after which group text messages are posted as
 * RECV_GROUP_TEXT_MSG), logout, a user's name, and the live room's group: create, send, dismiss
 * (posting DISMISS_GROUP).
 */
public class TuiKitUtils {
    private static final String TAG = "TuiKitUtils";

    /**
     * One shared listener, so logOut can remove the same instance that login added.
     */
    private static final V2TIMAdvancedMsgListener GROUP_MSG_LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Only text messages that have a group id pass. One-to-one and non-text messages are
            // ignored here.
            if (msg.getGroupID() != null && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                // Each message is posted with its group, sender id, nickname, face URL and text.
                EventBusUtils.post(MyEvent.RECV_GROUP_TEXT_MSG.setData(new TxLiteMsgBean(msg.getGroupID(), msg.getUserID(),
                        msg.getNickName(), msg.getFaceUrl(), msg.getTextElem().getText())));
            }
        }
    };

    public static void login(String imIdentifier, String userSig, IUIKitCallBack callBack) {
        V2TIMManager.getInstance().login(imIdentifier, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The listener is added only after a successful login. The success callback
                // receives null.
                V2TIMManager.getMessageManager().addAdvancedMsgListener(GROUP_MSG_LISTENER);
                callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                // Errors are passed on with TAG as the module name.
                callBack.onError(TAG, code, desc);
            }
        });
    }

    public static void logOut() {
        // The listener is removed before signing out. The null callback means the logout result is
        // ignored.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(GROUP_MSG_LISTENER);
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * The user's IM nickname (its id when it has none); nothing comes for an unknown user.
     */
    public static void getUserInfo(String imId, onGetUserInfoCallBack callBack) {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(imId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                // An empty result list means no callback at all.
                if (!list.isEmpty()) {
                    String nick = list.get(0).getNickName();
                    // An empty or null nickname falls back to the IM id.
                    callBack.onGetName(TextUtils.isEmpty(nick) ? imId : nick);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Errors are only logged, and the callback gets no call.
                Log.w(TAG, "getUserInfo " + imId + ": " + code + " " + desc);
            }
        });
    }

    /**
     * Makes the live room's group; 10025 in onError means the user already has it.
     */
    public static void creatGroup(String groupName, String groupId, V2TIMValueCallback<String> callback) {
        // The group is created as an AVChatRoom. The SDK takes the id before the name.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, groupId, groupName, callback);
    }

    public static void sendGroupTextMsg(String text, String groupId, V2TIMValueCallback<V2TIMMessage> callback) {
        // Sends plain text to the group. The result goes to the caller's callback.
        V2TIMManager.getInstance().sendGroupTextMessage(text, groupId, callback);
    }

    public static void dismissGroup(String groupId) {
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // DISMISS_GROUP is posted only on success. An error is only logged.
                EventBusUtils.post(MyEvent.DISMISS_GROUP);
            }

            @Override
            public void onError(int code, String desc) {
                Log.w(TAG, "dismissGroup " + groupId + ": " + code + " " + desc);
            }
        });
    }

    public interface onGetUserInfoCallBack {
        void onGetName(String name);
    }
}
