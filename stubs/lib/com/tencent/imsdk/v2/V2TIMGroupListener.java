package com.tencent.imsdk.v2;

import java.util.List;

/** Stand-in for Tencent IM (see StandInCloud): members entering and leaving a group the user is in. */
public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }
}
