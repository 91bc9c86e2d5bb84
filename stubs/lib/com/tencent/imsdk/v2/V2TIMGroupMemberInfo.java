package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM (see StandInCloud): a member of a group, as its listener reports it. */
public class V2TIMGroupMemberInfo {
    private final V2TIMUserFullInfo user;

    V2TIMGroupMemberInfo(V2TIMUserFullInfo user) {
        this.user = user;
    }

    public String getNickName() {
        return user.nickName;
    }
}
