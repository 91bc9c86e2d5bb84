package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM (see StandInCloud): an account's profile. */
public class V2TIMUserFullInfo {
    final String userID;
    final String nickName;
    final String faceUrl;

    V2TIMUserFullInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
