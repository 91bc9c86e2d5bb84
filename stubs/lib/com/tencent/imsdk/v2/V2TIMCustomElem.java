package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM (see StandInCloud): the payload of a custom message. */
public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
