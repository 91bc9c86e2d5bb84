package com.welterix.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.welterix.bluetooth.BleClient;
import com.welterix.dialog.ToastUtil;
import com.welterix.tencentim.TxPushAty;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.util.BannerUtils;

/**
 * The application: keeps the one instance so that static helpers (Constent, ConstentURL,
 * BleClient) reach a Context, and holds the minimised live broadcast's floating window.
 */
public class MyApp extends Application {

    private static MyApp app;
    private static TXCloudVideoView alertView;
    private static TXLivePusher alertPusher;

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

    /** Not an Activity: what it starts opens in a task of its own. */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    /**
     * The minimised live broadcast: a small window floating over other apps that goes on pushing
     * to pushUrl with its own preview; a tap opens the live screen again, which calls stopAlert.
     * A push that is refused (-5, the licence check) closes the window at once.
     */
    public static void ShowAlert(String pushUrl) {
        stopAlert();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams((int) BannerUtils.dp2px(90), (int) BannerUtils.dp2px(160),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        alertView = new TXCloudVideoView(app);
        alertView.setOnClickListener(v -> TxPushAty.newInstance(app));
        windowManager().addView(alertView, lp);
        alertPusher = new TXLivePusher(app);
        alertPusher.setConfig(new TXLivePushConfig());
        alertPusher.startCameraPreview(alertView);
        if (alertPusher.startPusher(pushUrl) == -5) {
            stopAlert();
            ToastUtil.showMessage(app, "开启直播失败！");
        }
    }

    /** Stops the floating window's push and removes the window, if there is one. */
    public static void stopAlert() {
        if (alertPusher != null) {
            alertPusher.stopPusher();
            alertPusher.stopCameraPreview(true);
            alertPusher = null;
        }
        if (alertView != null) {
            windowManager().removeView(alertView);
            alertView = null;
        }
    }

    private static WindowManager windowManager() {
        return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }
}
