package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM (see StandInCloud): messages that reach the signed-in user. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
