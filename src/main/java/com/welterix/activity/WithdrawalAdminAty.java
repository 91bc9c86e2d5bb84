/*
 * Shows whether an Alipay and a WeChat withdrawal account are bound for the current store, and
 * starts binding or changing one. onCreate binds the views, builds the reusable password dialog
 * and asks the server whether a pay password exists. Each onResume reloads the two account ids,
 * and bindStatusEvent turns them into button labels and colors. onClick later reads those labels
 * back to pick a path: show the password dialog, prompt to set a password, or fetch an Alipay
 * authorization URL and open it through an alipayqr deep link. isSetPsd is shared state, written
 * by the network check and by the CHANGE_PAY_PSD event.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.InputPsdChangeAccountDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.TipsDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现绑定管理
 */
public class WithdrawalAdminAty extends BaseAty {
    /**
     * These views are assigned by WithdrawalAdminAty_ViewBinding from the layout set in onCreate,
     * and are set back to null when that binding is unbound.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_alipay_status)
    TextView tvAlipayStatus;
    @BindView(R.id.tv_alipay_opera)
    TextView tvAlipayOpera;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.tv_wechat_status)
    TextView tvWechatStatus;
    @BindView(R.id.tv_wechat_opera)
    TextView tvWechatOpera;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;

    /**
     * An empty id means not bound. Both ids are replaced from each loadData response and are read
     * only by bindStatusEvent.
     */
    String alipayId = "", wechatId = "";
    InputPsdChangeAccountDialog inputPsdDialog;
    /**
     * This flag gates every change-account click. It stays false until loadisSetPay reports isSet
     * or a CHANGE_PAY_PSD event arrives.
     */
    boolean isSetPsd = false;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, WithdrawalAdminAty.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fires on every destroy, whether or not a binding changed, so NOTIFY_WITHDRAWAL_ACCOUNT
        // subscribers can reload.
        EventBusUtils.post(MyEvent.NOTIFY_WITHDRAWAL_ACCOUNT);
    }

    /**
     * Only CHANGE_PAY_PSD is handled. It marks the password as set, so the next click opens the
     * password dialog without a refetch.
     */
    @Override
    @Subscribe
    public void onEvent(MyEvent event) {
        switch (event) {
            case CHANGE_PAY_PSD:
                isSetPsd = true;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_withdrawal_admin);
        // Binding has to happen before initView, which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        // Account data is not loaded here, because onResume, which always follows onCreate, calls
        // loadData.
        loadisSetPay();
    }

    /**
     * isShowDialog only controls the progress dialog, and onFinish closes it under the same
     * condition.
     */
    private void loadData(boolean isShowDialog) {
        if (isShowDialog) {
            ProgressDialogUtil.showProgressDialog(getActivity());
        }
        HttpConnection.getInstance().Get(getActivity(),
                NetAdapter.Get.BIND_ACCOUNTINFO(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(String response, String msg) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // If either key is missing, JSONException skips bindStatusEvent, so
                            // the labels keep their earlier state even if alipayId was already
                            // replaced.
                            alipayId = object.getString("alipay");
                            wechatId = object.getString("weChat");
                            bindStatusEvent();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isShowDialog) {
                            ProgressDialogUtil.closeProgressDialog();
                        }
                    }

                    @Override
                    public void Faill(String msg, String code) {
                        // On failure both ids and the labels stay unchanged.
                        ToastUtil.showMessage(getActivity(), msg);
                    }
                });
    }


    //绑定状态事件
    public void bindStatusEvent() {
        // These labels are the state that onClick compares against. An empty alipayId gives the
        // bind-now label and style, and any other value gives the change-account label and style.
        if (alipayId.equals("")) {
            tvAlipayOpera.setBackgroundResource(R.drawable.s_c_37baa0_5);
            tvAlipayOpera.setText("立即绑定");
            tvAlipayStatus.setText("未绑定");
        } else {
            tvAlipayOpera.setBackgroundResource(R.drawable.s_c_ff6764_5);
            tvAlipayOpera.setText("更换账号");
            tvAlipayStatus.setText("已绑定");
        }
        if (wechatId.equals("")) {
            tvWechatOpera.setBackgroundResource(R.drawable.s_c_37baa0_5);
            tvWechatOpera.setText("立即绑定");
            tvWechatStatus.setText("未绑定");
        } else {
            tvWechatOpera.setBackgroundResource(R.drawable.s_c_ff6764_5);
            tvWechatOpera.setText("更换账号");
            tvWechatStatus.setText("已绑定");
        }
    }

    private void initView() {
        // The dialog is built once and reused. onInputDialogListener is a field initializer, so it
        // is already assigned when this runs.
        inputPsdDialog = new InputPsdChangeAccountDialog(getActivity(), onInputDialogListener);
        tvTitle.setText("提现管理");
    }


    //输入密码点击回调
    InputPsdChangeAccountDialog.OnDialogListener onInputDialogListener = new InputPsdChangeAccountDialog.OnDialogListener() {
        @Override
        public void onForget() {
            // Opens the password-reset screen in pay-password mode; the dialog stays as it is.
            ForgetPsdAty.newInstance(getActivity(), ForgetPsdAty.PAY_PSD);
        }

        @Override
        public void onCommit(String psd) {
            verifyPayPsd(psd);
        }
    };

    //验证支付密码
    private void verifyPayPsd(String psd) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.Post.payPasswordVerifica(psd, Constent.getStoreId()), new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(String response, String msg) {
                        inputPsdDialog.dismiss();
                        getAlipayAuthAddress();
                    }

                    @Override
                    public void onFinish() {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void Faill(String msg, String code) {
                        inputPsdDialog.showError(msg);
                    }
                });
    }

    //获取是否设置支付密码
    private void loadisSetPay() {
        HttpConnection.getInstance().Get(getActivity(),
                NetAdapter.Get.GET_PAY_PASSWOD(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(String response, String msg) {
                        try {
                            JSONObject object = new JSONObject(response);
                            isSetPsd = object.getBoolean("isSet");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void Faill(String msg, String code) {
                        ToastUtil.showMessage(getActivity(), msg);
                    }
                });
    }


    /**
     * The Alipay case relies on bindStatusEvent having set the label; a label matching neither
     * text does nothing. The WeChat case ignores binding state and always requires the pay
     * password first.
     */
    @OnClick({R.id.iv_back, R.id.tv_alipay_opera, R.id.tv_wechat_opera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_alipay_opera:
                if (tvAlipayOpera.getText().toString().equals("更换账号")) {
                    if (isSetPsd) {
                        inputPsdDialog.show();
                    } else {
                        tipsToSetPayPsd();
                    }
                } else if (tvAlipayOpera.getText().toString().equals("立即绑定")) {
                    getAlipayAuthAddress();
                }
                break;
            case R.id.tv_wechat_opera:
                if (isSetPsd) {
                    inputPsdDialog.show();
                } else {
                    tipsToSetPayPsd();
                }
                break;
        }
    }


    //未设置支付密码前提下
    public void tipsToSetPayPsd() {
        new TipsDialog(getActivity()).show("请先设置支付密码！", new TipsDialog.OnDialogListener() {
            @Override
            public void onSure() {
                // Only confirmation is handled. isSetPsd is not changed here, only by onEvent or
                // loadisSetPay.
                EditPayPsdAty.newInstance(getActivity(), 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so bindings changed while away, for example in the Alipay app,
        // show on return.
        loadData(true);
    }


    //获取支付宝授权地址
    private void getAlipayAuthAddress() {
        // Reached directly for an unbound Alipay account, or after verifyPayPsd succeeds. JSON or
        // encoding errors are only logged, and no page is opened.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(),
                NetAdapter.Get.GET_ALIPAY_AUTHADDRESS(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(String response, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String authUrl = jsonObject.getString("authUrl");
                            toAlipayUrl(getActivity(), authUrl);
                        } catch (JSONException | UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void Faill(String msg, String code) {
                        ToastUtil.showMessage(getActivity(), msg);
                    }
                });
    }

    public void toAlipayUrl(Context context, String authUrl) throws UnsupportedEncodingException {
        // authUrl is URL-encoded as the qrcode value so its own ? and & do not split the outer
        // query. For example, a=1&b=2 becomes a%3D1%26b%3D2.
        Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode="+ URLEncoder.encode(authUrl, "utf-8"));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
