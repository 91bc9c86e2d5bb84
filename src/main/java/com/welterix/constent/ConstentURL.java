package com.welterix.constent;

import android.content.Context;

import com.welterix.base.MyApp;

/**
 * The server's address. It follows the address saved on the server-address screen
 * (WriteUrlAddrAty), else the default.
 */
public class ConstentURL {

    private static final String DEFAULT_URL = "https://server.example/";

    public static final String USER_AGREEMENT_URL = DEFAULT_URL + "agreement/user.html";

    public static final String PRIVACY_POLICY_URL = DEFAULT_URL + "agreement/privacy.html";

    public static String BASE_URL() {
        return getTestUrl();
    }

    public static String getTestUrl() {
        return MyApp.getContext().getSharedPreferences("system_set", Context.MODE_PRIVATE).getString("test_url", DEFAULT_URL);
    }

    /**
     * Keeps an http or https address, with a "/" at its end; anything else is not saved.
     */
    public static void saveTestUrl(String url) {
        url = url.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        MyApp.getContext().getSharedPreferences("system_set", Context.MODE_PRIVATE).edit().putString("test_url", url).commit();
    }
}
