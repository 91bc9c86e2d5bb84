package com.welterix.base;

import android.app.Application;
import android.content.Context;

import com.welterix.bluetooth.BleClient;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * The application: keeps the one instance so that static helpers (Constent, ConstentURL,
 * BleClient) reach a Context.
 */
public class MyApp extends Application {

    private static MyApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        BleClient.INSTANCE.initBle();
        TUIKit.init(this);
    }

    public static MyApp getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }
}
