/*
 * Changes the store's login password. commit checks the two fields locally, then posts the store
 * id with the old and new passwords, and closes the screen once the server accepts. A progress
 * dialog covers the request, and onFinish closes it.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;

/**
 * Changes the login password of the signed-in store, given the old one.
 */
public class ResetLoginPsdAty extends BaseAty {

    private EditText etOldPsd;
    private EditText etPsd;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, ResetLoginPsdAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_reset_login_psd);
        ((TextView) findViewById(R.id.tv_title)).setText("修改登录密码");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etOldPsd = findViewById(R.id.et_old_psd);
        etPsd = findViewById(R.id.et_psd);
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String old = etOldPsd.getText().toString();
        String psd = etPsd.getText().toString();
        // Only emptiness is checked for the old password; whether it is correct is left to the
        // server, and Faill shows the server's message.
        if (old.isEmpty()) {
            ToastUtil.showMessage(getContext(), "请输入原密码！");
            return;
        }
        // The new password must be 6 to 18 characters inclusive, so 5 or 19 characters are
        // rejected and 6 or 18 pass. No rule on its content is applied here.
        if (psd.length() < 6 || psd.length() > 18) {
            ToastUtil.showMessage(getContext(), "请输入6~18的密码！");
            return;
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.modifyPasswod(Constent.getStoreId(), old, psd), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                ToastUtil.showMessage(getContext(), "登录密码已修改");
                // finish runs only on success, so after a failure the typed passwords stay in
                // place for another try.
                finish();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getContext(), msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
