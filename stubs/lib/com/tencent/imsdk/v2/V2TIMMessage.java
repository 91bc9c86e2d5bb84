package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM (see StandInCloud): a message. The sender's id, name and face are
 * filled when it is sent; isSelf tells whether the signed-in user sent it.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    String userID;
    String nickName;
    String faceUrl;
    String groupID;
    String receiver;
    long seq;
    final int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    String cloudCustomData;

    V2TIMMessage(String text) {
        elemType = V2TIM_ELEM_TYPE_TEXT;
        textElem = new V2TIMTextElem(text);
    }

    V2TIMMessage(byte[] data) {
        elemType = V2TIM_ELEM_TYPE_CUSTOM;
        customElem = new V2TIMCustomElem(data);
    }

    /** The sender's account. */
    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The group of a group message, else null. */
    public String getGroupID() {
        return groupID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public boolean isSelf() {
        return userID == null || userID.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
