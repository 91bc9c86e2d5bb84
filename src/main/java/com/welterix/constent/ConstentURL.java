package com.welterix.constent;

import android.content.Context;

import com.welterix.base.MyApp;

/**
 * The server's address. It follows the address saved on the server-address screen
 * (WriteUrlAddrAty), else the default.
 */
public class ConstentURL {

    private static final String DEFAULT_URL = "https://server.example/";

    /** The agreement pages' paths, which WebAty puts under BASE_URL(). */
    public static final String USER_AGREEMENT_URL = "files/agreement/user.html";

    public static final String PRIVACY_POLICY_URL = "files/agreement/privacy.html";

    public static String BASE_URL() {
        return getTestUrl();
    }

    public static String getTestUrl() {
        return MyApp.getContext().getSharedPreferences("system_set", Context.MODE_PRIVATE).getString("test_url", DEFAULT_URL);
    }

    /**
     * Keeps the address as it is given.
     */
    public static void saveTestUrl(String url) {
        MyApp.getContext().getSharedPreferences("system_set", Context.MODE_PRIVATE).edit().putString("test_url", url).commit();
    }
}
