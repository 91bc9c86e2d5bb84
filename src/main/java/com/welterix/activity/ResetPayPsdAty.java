package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.ActivityStashManager;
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

/**
 * A new pay password after the SMS check of a forgotten one: six digits, entered twice.
 */
public class ResetPayPsdAty extends BaseAty {

    private String code;
    private String token;
    private String phone;
    private PayPsdView psdView;
    private InputPsdOnlyDialog dialog;
    private String firstPsd;

    public static void newInstance(Activity activity, String code, String token, String phone) {
        Intent intent = new Intent(activity, ResetPayPsdAty.class);
        intent.putExtra("code", code);
        intent.putExtra("token", token);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_edit_pay_psd);
        code = getIntent().getStringExtra("code");
        token = getIntent().getStringExtra("token");
        phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_title)).setText("重置支付密码");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        psdView = findViewById(R.id.psd_view);
        psdView.setOnClickListener(v -> showKeyboard());
        psdView.initType("请输入新的支付密码", PayPsdView.HIDE_PSD);
        showKeyboard();
    }

    private void showKeyboard() {
        dialog = new InputPsdOnlyDialog(getContext());
        dialog.show(6, "", psd -> {
            psdView.notifyChangePsd(psd);
            if (psd.length() == 6) {
                dialog.dismiss();
                onPsdDone(psd);
            }
        });
    }

    private void onPsdDone(String psd) {
        if (firstPsd == null) {
            firstPsd = psd;
            psdView.initType("请再次输入新的支付密码", PayPsdView.HIDE_PSD);
        } else if (firstPsd.equals(psd)) {
            commit(psd);
            return;
        } else {
            ToastUtil.showMessage(getContext(), "两次输入的密码不一致");
            firstPsd = null;
            psdView.initType("请输入新的支付密码", PayPsdView.HIDE_PSD);
        }
        psdView.notifyChangePsd("");
        showKeyboard();
    }

    private void commit(String psd) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.modifyPayPasswodSms(Constent.getStoreId(), psd, code, token, phone), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                ToastUtil.showMessage(getContext(), "支付密码已重置");
                EventBusUtils.post(MyEvent.CHANGE_PAY_PSD);
                EventBusUtils.post(MyEvent.NOTIFY_PAY_PSD);
                ActivityStashManager.getInstance().finishActivity(LoginCodeAty.class);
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
