/*
 * Collects a six-digit pay password from a keypad dialog in steps, tracked by two fields. While
 * oldPsd is null the old password is still due, which happens only in mode 1. While firstPsd is
 * null the new password is due. Once both are set, the next entry is the confirmation. onPsdDone
 * either moves to the next step or, when the confirmation matches, sends the save request that
 * request() picks by mode. A mismatch asks for the new password again, and a failed save starts
 * over from the first step.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.InputPsdOnlyDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.view.PayPsdView;

import okhttp3.Request;

/**
 * The pay password, six digits on the keypad: mode 0 sets the first one, mode 1 asks the old one
 * and then the new one. A new one is entered twice.
 */
public class EditPayPsdAty extends BaseAty {

    /**
     * Defaults to 0 when the extra is missing. Any value other than 1 is treated as setting a
     * first password.
     */
    private int mode;
    private PayPsdView psdView;
    /**
     * The latest keypad dialog. Each showKeyboard call replaces it with a new one.
     */
    private InputPsdOnlyDialog dialog;
    /**
     * Set to an empty string in mode 0 only so that it is non-null and the old-password step is
     * skipped. request() does not use it in that mode.
     */
    private String oldPsd;
    private String firstPsd;

    public static void newInstance(Activity activity, int mode) {
        Intent intent = new Intent(activity, EditPayPsdAty.class);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_edit_pay_psd);
        mode = getIntent().getIntExtra("mode", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (mode == 1) {
            View forget = findViewById(R.id.tv_forget);
            forget.setVisibility(View.VISIBLE);
            forget.setOnClickListener(v -> ForgetPsdAty.newInstance(getActivity(), ForgetPsdAty.PAY_PSD));
        }
        psdView = findViewById(R.id.psd_view);
        // Tapping the dots clears them and opens a fresh keypad for the current step.
        psdView.setOnClickListener(v -> showKeyboard());
        startOver();
    }

    protected String title() {
        return mode == 1 ? "修改支付密码" : "设置支付密码";
    }

    /** The request that saves the new pay password. */
    protected Request request(String psd) {
        return mode == 1 ? NetAdapter.Put.modifyPayPasswod(Constent.getStoreId(), oldPsd, psd)
                : NetAdapter.Put.setPayPasswod(Constent.getStoreId(), psd);
    }

    /** After the save: the screens waiting on the pay password are told, this one closes. */
    protected void done() {
        EventBusUtils.post(MyEvent.CHANGE_PAY_PSD);
        EventBusUtils.post(MyEvent.NOTIFY_PAY_PSD);
        finish();
    }

    private void startOver() {
        // For example, mode 1 makes oldPsd null, so the first prompt asks for the old password.
        // Mode 0 makes it non-null, so the first prompt asks for the new one.
        oldPsd = mode == 1 ? null : "";
        firstPsd = null;
        prompt();
    }

    private void prompt() {
        // The checks run in step order: old password, then new password, then confirmation.
        psdView.initType(oldPsd == null ? "请输入原支付密码" : firstPsd == null ? "请输入新的支付密码" : "请再次输入新的支付密码", PayPsdView.HIDE_PSD);
        showKeyboard();
    }

    private void showKeyboard() {
        psdView.notifyChangePsd("");
        dialog = new InputPsdOnlyDialog(getContext());
        // The callback receives the whole input after each key press. Shorter input only updates
        // the dots, and six digits close the dialog and finish the step.
        dialog.show(6, "", psd -> {
            psdView.notifyChangePsd(psd);
            if (psd.length() == 6) {
                dialog.dismiss();
                onPsdDone(psd);
            }
        });
    }

    /**
     * A mode 1 trace: 111111 becomes oldPsd and 222222 becomes firstPsd. Then 333333 does not
     * match, so firstPsd is cleared and the new password is asked for again. After that, 222222
     * and a matching 222222 lead to commit.
     */
    private void onPsdDone(String psd) {
        if (oldPsd == null) {
            oldPsd = psd;
        } else if (firstPsd == null) {
            firstPsd = psd;
        } else if (firstPsd.equals(psd)) {
            commit(psd);
            // Returns without a new prompt so no keypad opens while the save is running.
            return;
        } else {
            ToastUtil.showMessage(getContext(), "两次输入的密码不一致");
            firstPsd = null;
        }
        prompt();
    }

    private void commit(String psd) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), request(psd), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                ToastUtil.showMessage(getContext(), "支付密码已保存");
                done();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getContext(), msg);
                // All entries are discarded, including the old password in mode 1, and the first
                // prompt opens again.
                startOver();
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog on success and on failure alike. On success it runs
                // after done() has already called finish.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
