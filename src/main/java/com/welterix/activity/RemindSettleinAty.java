/*
 * Static screen that tells a merchant what settling in requires; the back arrow closes it, and the
 * commit button opens SettleinRegistAty to start registering.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;

/**
 * What settling a shop in asks for, before the registration.
 */
public class RemindSettleinAty extends BaseAty {

    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, RemindSettleinAty.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_remind_settlein);
        ((TextView) findViewById(R.id.tv_title)).setText("商家入驻");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // This screen is not finished, so backing out of registration returns here.
        findViewById(R.id.btn_commit).setOnClickListener(v -> SettleinRegistAty.newInstance(getActivity()));
    }
}
