package com.welterix.bean;

/**
 * What both logins return: the session token and the store's user.
 */
public class LoginBean {

    private String token;
    private UserInfoBean user;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
