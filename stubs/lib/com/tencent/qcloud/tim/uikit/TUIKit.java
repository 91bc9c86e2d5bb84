package com.tencent.qcloud.tim.uikit;

import android.content.Context;

/**
 * Stand-in for Tencent's TUIKit (not served): a small working replacement of the conversation
 * list, message list, title bar and input the app builds on, over the IM stand-in
 * (com.tencent.imsdk.v2.StandInCloud). init keeps the application's context for its toasts.
 */
public class TUIKit {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
