package com.tencent.qcloud.tim.uikit.base;

/** Stand-in for TUIKit (see TUIKit): the result of a kit call. */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
