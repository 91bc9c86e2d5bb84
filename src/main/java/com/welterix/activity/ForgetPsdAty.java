/*
 * Collects a phone number, requests an SMS code for it and passes the returned token to the code
 * entry screen. The type extra, set by either newInstance, decides whether that screen runs in
 * forgot-login-password or change-pay-password mode. couldCommit is the single validity check: an
 * empty result means the number passes, and both the button tint and the commit click use it.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.RegexUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPsdAty extends BaseAty {
    public static final int LOGIN_PSD=1;
    public static final int PAY_PSD=2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Replaced in onCreate by the intent extra, which also falls back to LOGIN_PSD when missing; a
     * value other than the two constants makes a successful response do nothing.
     */
    int type=LOGIN_PSD;

    public static void newInstance(Activity activity,int type){
        Intent intent=new Intent(activity,ForgetPsdAty.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    public static void newInstance(Activity activity){
        Intent intent=new Intent(activity,ForgetPsdAty.class);
        intent.putExtra("type",LOGIN_PSD);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_forget_psd);
        ButterKnife.bind(this);
        type=getIntent().getIntExtra("type",LOGIN_PSD);
        initView();
    }

    private void initView() {
        tvTitle.setVisibility(View.GONE);
        // The watcher is attached before the saved phone is filled in below, so that prefill also
        // runs afterTextChanged and the button shows the right state from the start.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty message means the number fails validation and gets the first
                // background; a valid number gets the second.
                if (!couldCommit().equals("")) {
                    btnCommit.setBackgroundResource(R.drawable.s_c_4d37baa0_5);
                } else {
                    btnCommit.setBackgroundResource(R.drawable.s_c_37baa0_5);
                }
            }
        });
        if (Constent.getUserInfo()!=null){
            etPhone.setText(Constent.getUserInfo().getPhone());
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // The check runs twice, once to test and once for the toast text; both calls read
                // the same field and so give the same message.
                if (!couldCommit().equals("")) {
                    ToastUtil.showMessage(getActivity(), couldCommit());
                } else {
                    getSms();
                }
                break;
        }
    }

    private void getSms() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The number is read from the field again when the response arrives, so the code screen
        // gets whatever the field holds at that moment.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_LOGIN_SMS_CODE(etPhone.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String Response, String msg) {
                try {
                    JSONObject object = new JSONObject(Response);
                    String token = object.getString("token");
                    // Login mode keeps this screen on the back stack under the code screen,
                    // whereas pay-password mode finishes it after the hand-off.
                    switch (type) {
                        case LOGIN_PSD:
                            LoginCodeAty.NewInstance(getActivity(), etPhone.getText().toString(), token, LoginCodeAty.CodeMode.FORGET_PSD);
                            break;
                        case PAY_PSD:
                            LoginCodeAty.NewInstance(getActivity(), etPhone.getText().toString(), token, LoginCodeAty.CodeMode.CHANGE_PAY_PSD);
                            finish();
                            break;
                    }

                } catch (JSONException e) {
                    // A response without a token only prints the error; the dialog still closes in
                    // onFinish and no screen opens.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String Message, String errorCode) {
                ToastUtil.showMessage(getActivity(), Message);
            }
        });
    }

    /*验证是否可以获取验证码*/
    private String couldCommit() {
        // Example: a number that RegexUtil rejects returns the prompt text, and any accepted
        // number returns the empty string.
        if (!RegexUtil.isPhoneNumberValid(etPhone.getText().toString())) {
            return "请输入正确的手机号！";
        }
        return "";
    }
}
