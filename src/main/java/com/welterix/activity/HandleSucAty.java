/*
 * Shows a fixed reset-password success message. Every exit, whether the back arrow, the commit
 * button or the system back key, goes through toLogin(). toLogin() starts LoginAty and finishes
 * this screen so it cannot be returned to.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;

/**
 * Says that an operation succeeded; after a password reset it leads back to login.
 */
public class HandleSucAty extends BaseAty {

    public enum HandleMode {
        RESET_PSD
    }

    public static void newInstance(Activity activity, HandleMode mode) {
        Intent intent = new Intent(activity, HandleSucAty.class);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_handle_suc);
        ((TextView) findViewById(R.id.tv_title)).setText("重置密码");
        ((TextView) findViewById(R.id.tv_content)).setText("密码重置成功，请使用新密码登录");
        findViewById(R.id.iv_back).setOnClickListener(v -> toLogin());
        findViewById(R.id.btn_commit).setOnClickListener(v -> toLogin());
    }

    private void toLogin() {
        LoginAty.newInstance(getActivity());
        finish();
    }

    /**
     * Replaces the default back handling, which would only close this screen, with the move to
     * login.
     */
    @Override
    public void onBackPressed() {
        toLogin();
    }
}
