package com.welterix.constent;

import android.content.Context;
import android.content.SharedPreferences;

import com.clj.fastble.data.BleDevice;
import com.welterix.base.MyApp;
import com.welterix.bean.UserInfoBean;
import com.welterix.tencentim.TxPushAty;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.MyUtils;

/**
 * The session: the signed-in store's user, id and token, kept in the app's preferences so that a
 * restart finds them.
 */
public class Constent {

    public static final String[] WEEK_DAY = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static final String SESSION = "session";

    private static UserInfoBean userInfo;

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences(SESSION, Context.MODE_PRIVATE);
    }

    public static UserInfoBean getUserInfo() {
        if (userInfo == null) {
            userInfo = GsonUtils.INSTANCE.getBean(prefs().getString("user", null), UserInfoBean.class);
        }
        return userInfo;
    }

    /**
     * A copy of the stored user, to edit without touching the stored one.
     */
    public static UserInfoBean getnewUserInfo() {
        return GsonUtils.INSTANCE.getBean(GsonUtils.INSTANCE.gson.toJson(getUserInfo()), UserInfoBean.class);
    }

    public static void setUserInfo(UserInfoBean user) {
        userInfo = user;
        prefs().edit().putString("user", user == null ? null : GsonUtils.INSTANCE.gson.toJson(user)).commit();
    }

    public static String getStoreId() {
        return prefs().getString("storeId", "");
    }

    public static void setStoreId(String storeId) {
        prefs().edit().putString("storeId", storeId == null ? "" : storeId).commit();
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static void setToken(String token) {
        prefs().edit().putString("token", token == null ? "" : token).commit();
    }

    private static BleDevice bleDevice;

    /** The printer connected now: a connection ends with the app, so it is kept in memory only. */
    public static BleDevice getBleDevice() {
        return bleDevice;
    }

    public static void setBleDevice(BleDevice device) {
        bleDevice = device;
    }

    /** The MAC of the printer chosen last, kept so that printing reconnects to it. */
    public static String getBleMac() {
        return prefs().getString("bleMac", "");
    }

    public static void setBleMac(String mac) {
        prefs().edit().putString("bleMac", mac == null ? "" : mac).commit();
    }

    /** The IM id of the system account that sends the notices (ChatIdUtils asks the server). */
    public static String getSystemId() {
        return prefs().getString("systemId", "");
    }

    public static void setSystemId(String systemId) {
        prefs().edit().putString("systemId", systemId).commit();
    }

    /** The reasons a store may give for cancelling an order; the first is preselected. */
    public static final String[] CANCEL_ORDER_REASON = {"商品已售完", "店铺太忙，无法接单", "顾客要求取消", "其他原因"};

    /** The store's push address for live broadcasts (pushStream from getPushStreamUrl). */
    public static String getLitePushUrl() {
        return prefs().getString("litePushUrl", "");
    }

    public static void setLitePushUrl(String url) {
        prefs().edit().putString("litePushUrl", url).commit();
    }

    /** The IM group of the store's live room: "lite" and the store id. */
    public static String getGroupId() {
        return TxPushAty.GROUP_FIRST_S + getStoreId();
    }

    /** The star filter of the review list: index 0 is all stars, index i is i stars. */
    public static final String[] ALL_STAR_MENU = {"全部星级", "1星", "2星", "3星", "4星", "5星"};

    /** Live streaming (and the chat with buyers that comes with it) is part of this build. */
    public static boolean getLiveEnable() {
        return true;
    }

    /** The promised meal-out times a period may take: index 0 is no promise, the rest "<minutes>分钟". */
    public static final String[] MEAL_TIME_MENU = {"暂不设置", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "40分钟", "50分钟", "60分钟"};

    /** The latest version the server offers (SetAty's check); before any check, the installed one. */
    public static String getLastVersion() {
        return prefs().getString("lastVersion", MyUtils.getAppVersionName(MyApp.getContext()));
    }

    public static void setLastVersion(String version) {
        prefs().edit().putString("lastVersion", version).commit();
    }
}
