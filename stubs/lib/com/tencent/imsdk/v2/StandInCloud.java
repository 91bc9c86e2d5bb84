package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent's IM service, which can't be had here (its SDK is a native library talking
 * to Tencent's cloud): the service kept in this process, with its accounts, groups and each
 * account's conversations and messages. The app's client (V2TIMManager and its managers) acts on
 * it as the signed-in user; the public methods here are the other side: the backend importing
 * accounts, and other users (buyers, the system account, live viewers) sending, joining and
 * leaving, for a test or a run. No answer is canned: each one comes from this state.
 */
public final class StandInCloud {

    /** A refusal with the service's code. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class Conv {
        final String id;
        final int type;
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        Conv(String id, int type, String peer) {
            this.id = id;
            this.type = type;
            this.peer = peer;
        }
    }

    static final class Group {
        final String owner;
        final String name;
        final Set<String> members = new LinkedHashSet<>();

        Group(String owner, String name) {
            this.owner = owner;
            this.name = name;
            members.add(owner);
        }
    }

    static final Map<String, V2TIMUserFullInfo> accounts = new HashMap<>();
    static final Map<String, Group> groups = new HashMap<>();
    /** Each account's conversations by conversation id. */
    static final Map<String, Map<String, Conv>> conversations = new HashMap<>();
    private static long seq;

    private StandInCloud() {
    }

    /** Empties the service and signs the app's client out, dropping its listeners. */
    public static synchronized void reset() {
        accounts.clear();
        groups.clear();
        conversations.clear();
        V2TIMManager.getInstance().clear();
    }

    /** The backend's import of an account, or of a new nickname and face for it. */
    public static synchronized void importAccount(String userID, String nickName, String faceUrl) {
        accounts.put(userID, new V2TIMUserFullInfo(userID, nickName, faceUrl));
    }

    public static void sendC2CText(String from, String to, String text) {
        send(from, new V2TIMMessage(text), to, null);
    }

    /** A custom message (a system notice: its data as text, cloudCustomData set). */
    public static void sendC2CCustom(String from, String to, String data, String cloudCustomData) {
        V2TIMMessage m = new V2TIMMessage(data.getBytes(StandardCharsets.UTF_8));
        m.cloudCustomData = cloudCustomData;
        send(from, m, to, null);
    }

    public static synchronized void createGroup(String owner, String groupID, String name) {
        account(owner);
        if (groups.containsKey(groupID)) {
            throw groups.get(groupID).owner.equals(owner) ? new Refusal(10025, "group id has been used by you") : new Refusal(10021, "group id has been used");
        }
        groups.put(groupID, new Group(owner, name));
    }

    public static synchronized void joinGroup(String userID, String groupID) {
        Group g = group(groupID);
        if (g.members.add(account(userID).userID)) {
            V2TIMManager.getInstance().memberChanged(g, groupID, accounts.get(userID), true);
        }
    }

    public static synchronized void quitGroup(String userID, String groupID) {
        Group g = group(groupID);
        if (g.members.remove(userID)) {
            V2TIMManager.getInstance().memberChanged(g, groupID, account(userID), false);
        }
    }

    public static void sendGroupText(String from, String groupID, String text) {
        send(from, new V2TIMMessage(text), null, groupID);
    }

    /** The backend's query of how many are in a group, its owner included (0 if there is none). */
    public static synchronized int memberCount(String groupID) {
        Group g = groups.get(groupID);
        return g == null ? 0 : g.members.size();
    }

    /** The messages of an account's conversation, oldest first (empty if it has none). */
    public static synchronized List<V2TIMMessage> history(String owner, String conversationID) {
        Conv c = conversations(owner).get(conversationID);
        return c == null ? Collections.<V2TIMMessage>emptyList() : new ArrayList<>(c.messages);
    }

    static V2TIMUserFullInfo account(String userID) {
        V2TIMUserFullInfo a = userID == null ? null : accounts.get(userID);
        if (a == null) throw new Refusal(20003, "no such account: " + userID);
        return a;
    }

    static Group group(String groupID) {
        Group g = groupID == null ? null : groups.get(groupID);
        if (g == null) throw new Refusal(10010, "no such group: " + groupID);
        return g;
    }

    static Map<String, Conv> conversations(String owner) {
        Map<String, Conv> convs = conversations.get(owner);
        if (convs == null) conversations.put(owner, convs = new LinkedHashMap<>());
        return convs;
    }

    /** Sends a message from an account to another, or to a group it is in; each side keeps it. */
    static synchronized V2TIMMessage send(String from, V2TIMMessage m, String to, String groupID) {
        V2TIMUserFullInfo sender = account(from);
        List<String> owners = new ArrayList<>();
        if (groupID != null) {
            if (!group(groupID).members.contains(from)) throw new Refusal(10007, "not a member of " + groupID);
            owners.addAll(groups.get(groupID).members);
        } else {
            owners.add(from);
            if (!account(to).userID.equals(from)) owners.add(to);
        }
        m.seq = ++seq;
        m.userID = from;
        m.nickName = sender.nickName;
        m.faceUrl = sender.faceUrl;
        m.groupID = groupID;
        m.receiver = to;
        for (String owner : owners) {
            String peer = groupID != null ? groupID : owner.equals(from) ? to : from;
            String id = (groupID != null ? "group_" : "c2c_") + peer;
            Conv c = conversations(owner).get(id);
            boolean isNew = c == null;
            if (isNew) conversations(owner).put(id, c = new Conv(id, groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, peer));
            c.messages.add(m);
            if (!owner.equals(from)) c.unread++;
            V2TIMManager.getInstance().delivered(owner, m, snapshot(c), isNew);
        }
        return m;
    }

    static V2TIMConversation snapshot(Conv c) {
        String name = c.peer;
        if (c.type == V2TIMConversation.V2TIM_GROUP) {
            if (groups.containsKey(c.peer)) name = groups.get(c.peer).name;
        } else if (accounts.containsKey(c.peer)) {
            V2TIMUserFullInfo a = accounts.get(c.peer);
            if (a.nickName != null && !a.nickName.isEmpty()) name = a.nickName;
        }
        return new V2TIMConversation(c.id, c.type, c.peer, name, c.unread,
                c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1));
    }
}
