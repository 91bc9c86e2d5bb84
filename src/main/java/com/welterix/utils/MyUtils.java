/*
 * Groups app-wide helpers: a click debounce backed by one static timestamp, a logout that clears
 * the session values held in Constent, signs out of TuiKitUtils and opens the login screen, a
 * version-name lookup, and exit and restart helpers that each start with ActivityStashManager's
 * finishAllActivity.
 */
package com.welterix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.welterix.activity.LoginAty;
import com.welterix.activity.StartPageAty;
import com.welterix.base.ActivityStashManager;
import com.welterix.constent.Constent;
import com.welterix.tencentim.TuiKitUtils;

public class MyUtils {

    //记录点击的事件
    private static long clickTime;

    /**
     * 判断是否为快速点击事件，如果点击事件小于指定时间（500毫秒），则判断为快速点击
     *
     * @return ：true :快速点击
     */
    public static boolean isFastClick() {
        // The window runs from the last accepted click, not the last call: accepted at 1000 ms, a
        // call at 1300 returns true without moving clickTime, and one at 1600 is accepted; exactly
        // 500 ms still counts as fast.
        if (System.currentTimeMillis() - clickTime > 500) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * 退出登录
     */
    public static void logOut(Context context) {
        Constent.setUserInfo(null);
        Constent.setStoreId("");
        Constent.setToken("");
        TuiKitUtils.logOut();
        ActivityStashManager.getInstance().finishAllActivity();
        // context must be an Activity; any other Context throws ClassCastException here.
        LoginAty.newInstance((Activity) context);
    }

    /**
     * 获取APP版本名
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名，0代表获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        // Stays null when the package lookup throws; the failure is only logged.
        return versionName;
    }


    public static void exit() {
        ActivityStashManager.getInstance().finishAllActivity();
    }

    /**
     * 重新启动
     */
    public static void reStart(Context context) {
        ActivityStashManager.getInstance().finishAllActivity();
        // Same Activity cast as logOut; StartPageAty is launched after finishAllActivity has run.
        IntentUtils.startAty((Activity) context, StartPageAty.class);

    }
}
