package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;

import com.welterix.base.ActivityStashManager;
import com.welterix.constent.Constent;
import com.welterix.network.NetAdapter;

import okhttp3.Request;

/**
 * A new pay password after the SMS check of a forgotten one: EditPayPsdAty's entry of a first
 * one, saved with the code, then the code screen and the editor that led here close too.
 */
public class ResetPayPsdAty extends EditPayPsdAty {

    public static void newInstance(Activity activity, String code, String token, String phone) {
        Intent intent = new Intent(activity, ResetPayPsdAty.class);
        intent.putExtra("code", code);
        intent.putExtra("token", token);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    protected String title() {
        return "重置支付密码";
    }

    @Override
    protected Request request(String psd) {
        Intent intent = getIntent();
        return NetAdapter.Put.modifyPayPasswodSms(Constent.getStoreId(), psd, intent.getStringExtra("code"), intent.getStringExtra("token"), intent.getStringExtra("phone"));
    }

    @Override
    protected void done() {
        ActivityStashManager.getInstance().finishActivity(LoginCodeAty.class, EditPayPsdAty.class);
        super.done();
    }
}
