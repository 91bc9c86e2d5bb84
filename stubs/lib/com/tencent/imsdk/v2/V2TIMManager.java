/*
 * Holds the one signed-in user and the listeners, and runs each call that reaches the service
 * through value or done; StandInCloud calls delivered, changed and memberChanged back, and only
 * the signed-in user's listeners hear of them.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for Tencent IM's client (see StandInCloud): signs a user in to the in-process service
 * and acts on it as that user. Answers and listeners run on the main thread, after the call.
 */
public class V2TIMManager {
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static Handler main;

    private volatile String loginUser;
    private V2TIMGroupListener groupListener;
    final Set<V2TIMAdvancedMsgListener> msgListeners = new LinkedHashSet<>();
    final Set<V2TIMConversationListener> conversationListeners = new LinkedHashSet<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    /** Signs in; an account met for the first time is made (as the service does on a first login). */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        done(callback, () -> {
            // This stub checks only that userID and userSig are non-empty and never verifies the
            // signature, unlike Tencent IM, which refuses a userSig that does not validate.
            if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                throw new StandInCloud.Refusal(6017, "invalid userID or userSig");
            }
            synchronized (StandInCloud.class) {
                if (!StandInCloud.accounts.containsKey(userID)) StandInCloud.importAccount(userID, "", "");
            }
            loginUser = userID;
            return null;
        });
    }

    public void logout(V2TIMCallback callback) {
        done(callback, () -> {
            loginUser = null;
            return null;
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    /** Makes a group owned by the signed-in user (every group type behaves alike here). */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        value(callback, () -> {
            StandInCloud.createGroup(me(), groupID, groupName);
            return groupID;
        });
    }

    /** Ends a group; only its owner may. Its conversations stay until deleted. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        done(callback, () -> {
            synchronized (StandInCloud.class) {
                if (!StandInCloud.group(groupID).owner.equals(me())) throw new StandInCloud.Refusal(10007, "only the owner can dismiss " + groupID);
                StandInCloud.groups.remove(groupID);
            }
            return null;
        });
    }

    public void sendGroupTextMessage(String text, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        value(callback, () -> StandInCloud.send(me(), new V2TIMMessage(text), null, groupID));
    }

    /** The profiles of the accounts among the ids that exist. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        value(callback, () -> {
            me();
            List<V2TIMUserFullInfo> list = new ArrayList<>();
            synchronized (StandInCloud.class) {
                for (String id : userIDList) {
                    V2TIMUserFullInfo a = StandInCloud.accounts.get(id);
                    if (a != null) list.add(new V2TIMUserFullInfo(a.userID, a.nickName, a.faceUrl));
                }
            }
            return list;
        });
    }

    String me() {
        String user = loginUser;
        if (user == null) throw new StandInCloud.Refusal(6014, "not logged in");
        return user;
    }

    void clear() {
        loginUser = null;
        groupListener = null;
        msgListeners.clear();
        conversationListeners.clear();
    }

    /** A message kept in an owner's conversation: the signed-in user's listeners hear of it. */
    void delivered(String owner, V2TIMMessage m, V2TIMConversation conversation, boolean isNew) {
        if (!owner.equals(loginUser)) return;
        main().post(() -> {
            List<V2TIMConversation> list = Collections.singletonList(conversation);
            for (V2TIMConversationListener l : new ArrayList<>(conversationListeners)) {
                if (isNew) l.onNewConversation(list);
                else l.onConversationChanged(list);
            }
            if (!owner.equals(m.userID)) {
                for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) l.onRecvNewMessage(m);
            }
        });
    }

    void changed(V2TIMConversation conversation) {
        main().post(() -> {
            for (V2TIMConversationListener l : new ArrayList<>(conversationListeners)) l.onConversationChanged(Collections.singletonList(conversation));
        });
    }

    void memberChanged(StandInCloud.Group g, String groupID, V2TIMUserFullInfo user, boolean enter) {
        V2TIMGroupListener listener = groupListener;
        if (listener == null || loginUser == null || loginUser.equals(user.userID) || !g.members.contains(loginUser)) return;
        V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo(user);
        main().post(() -> {
            if (enter) listener.onMemberEnter(groupID, Collections.singletonList(member));
            else listener.onMemberLeave(groupID, member);
        });
    }

    private static synchronized Handler main() {
        if (main == null) main = new Handler(Looper.getMainLooper());
        return main;
    }

    static void done(V2TIMCallback callback, Callable<Void> work) {
        value(callback == null ? null : new V2TIMValueCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        }, work);
    }

    /** Does the work now and answers on the main thread: its value, or the service's refusal. */
    static <T> void value(V2TIMValueCallback<T> callback, Callable<T> work) {
        try {
            T result = work.call();
            if (callback != null) main().post(() -> callback.onSuccess(result));
        } catch (StandInCloud.Refusal e) {
            if (callback != null) main().post(() -> callback.onError(e.code, e.getMessage()));
        } catch (Exception e) {
            // Any failure other than a Refusal is thrown to the caller here instead of reaching
            // onError, which a real client call does not do.
            throw new RuntimeException(e);
        }
    }
}
