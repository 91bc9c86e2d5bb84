package com.welterix.activity;

import android.os.Bundle;

import com.welterix.base.BaseAty;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.utils.StringUtils;

/**
 * The launcher: a stored session of an approved store with a password opens the home screen,
 * anything else the login screen.
 */
public class StartPageAty extends BaseAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoBean user = Constent.getUserInfo();
        if (user != null && user.getStatus() == 2 && !StringUtils.isEmpt(user.getPassword())
                && !StringUtils.isEmpt(Constent.getToken())) {
            HomeAty.newInstance(getActivity());
        } else {
            LoginAty.newInstance(getActivity());
        }
        finish();
    }
}
