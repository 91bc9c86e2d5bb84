package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM (see StandInCloud): a message. The sender's id, name and face and the
 * time are filled when it is sent; isSelf tells whether the signed-in user sent it.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    String msgID;
    String userID;
    String nickName;
    String faceUrl;
    String groupID;
    String receiver;
    long timestamp;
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

    public String getMsgID() {
        return msgID;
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

    /** Seconds since the epoch, when sent. */
    public long getTimestamp() {
        return timestamp;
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

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public boolean isSelf() {
        return userID == null || userID.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
