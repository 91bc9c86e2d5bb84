/*
 * Screen where the user types a four-digit SMS code; what happens next depends on a mode passed in
 * the launch Intent. initData copies the extras into fields. initView installs the code-entry
 * listener and starts a 60-second countdown that locks the resend link. A full code either posts
 * an SMS login request or hands the code on to a password screen. A login response is routed by
 * user status and by whether a password is stored, and this writes session data into Constent and
 * closes earlier screens via ActivityStashManager. Pressing resend fetches a fresh code, replaces
 * the token and restarts the countdown.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.ActivityStashManager;
import com.welterix.base.BaseAty;
import com.welterix.bean.LoginBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.TipsDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.SecondReadingUtils;
import com.welterix.utils.StringUtils;
import com.welterix.view.CustomerCodeView;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCodeAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ccv)
    CustomerCodeView ccv;
    @BindView(R.id.tv_reading)
    TextView tvReading;

    /**
     * The mode picks the branch taken in inputComplete. OPEN_SHOP and SMS_LOGIN both log in; the
     * other two forward the code to another screen.
     */
    public enum CodeMode {
        OPEN_SHOP, FORGET_PSD, CHANGE_PAY_PSD, SMS_LOGIN
    }

    public static void NewInstance(Activity activity, String phone, String token, CodeMode mode) {
        Intent intent = new Intent(activity, LoginCodeAty.class);
        intent.putExtra("mode", mode);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }

    /**
     * Always uses OPEN_SHOP. A non-empty inviteCode later selects the smsCodeLogin overload that
     * sends it.
     */
    public static void NewInstanceInvite(Activity activity, String phone, String token, String inviteCode) {
        Intent intent = new Intent(activity, LoginCodeAty.class);
        intent.putExtra("mode", CodeMode.OPEN_SHOP);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        intent.putExtra("inviteCode", inviteCode);
        activity.startActivity(intent);
    }

    /**
     * Used for password flows; passes the old and new password as extras besides phone and token.
     */
    public static void NewInstance(Activity activity, String oldPwd, String newPwd, String phone, String token, CodeMode mode) {
        Intent intent = new Intent(activity, LoginCodeAty.class);
        intent.putExtra("mode", mode);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        intent.putExtra("oldPwd", oldPwd);
        intent.putExtra("newPwd", newPwd);
        activity.startActivity(intent);
    }

    /**
     * Must be supplied by a launcher: switching on a null enum in inputComplete throws
     * NullPointerException.
     */
    CodeMode mode;
    String phone;
    /**
     * Starts as the launch extra; getSms overwrites it, so later requests send the most recent
     * token.
     */
    String token;
    String oldPwd;
    String newPwd;
    String inviteCode;
    SecondReadingUtils secondReadingUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login_code);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mode = (CodeMode) getIntent().getSerializableExtra("mode");
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        oldPwd = getIntent().getStringExtra("oldPwd");
        newPwd = getIntent().getStringExtra("newPwd");
        inviteCode = getIntent().getStringExtra("inviteCode");
    }

    private void initView() {
        // The resend link stays disabled until the countdown's end callback enables it.
        tvReading.setClickable(false);

        // Empties whatever title text the layout provides.
        tvTitle.setText("");

        ccv.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Anything shorter than four characters is ignored, so the action fires only on a
                // complete code.
                if (ccv.getEditContent().length() == 4) {
                    hideInput();

                    switch (mode) {
                        case OPEN_SHOP:
                            // Same path as SMS_LOGIN; the only difference is the inviteCode
                            // handling inside toCheckSmsLogin.
                            toCheckSmsLogin();
                            break;
                        case FORGET_PSD:
                            ChangePsdAty.newInstance(getActivity(), phone, token, ccv.getEditContent());
                            // Clears the box after handing the code on, so returning to this
                            // screen shows an empty entry.
                            ccv.clearEditText();
                            break;
                        case SMS_LOGIN:
                            toCheckSmsLogin();
                            break;
                        case CHANGE_PAY_PSD:
                            ResetPayPsdAty.newInstance(getActivity(), ccv.getEditContent(), token, phone);
                            break;
                    }
                }
            }

            @Override
            public void deleteContent(boolean isDelete) {
            }
        });

        // The lock starts as soon as the screen opens, so resend becomes possible only after 60
        // seconds.
        startRead();
    }

    public void startRead() {
        // Each call builds a new helper and listener, which is how getSms restarts the countdown.
        secondReadingUtils = new SecondReadingUtils();
        secondReadingUtils.setListener(new SecondReadingUtils.OnSecondReadingListener() {
            @Override
            public void start() {
                tvReading.setClickable(false);
            }

            @Override
            public void reading(int time) {
                // For example, with 45 seconds left it shows 45 followed by the retry label, and
                // stays unclickable.
                tvReading.setText(time + "s重新获取");
                tvReading.setClickable(false);
            }

            @Override
            public void end() {
                tvReading.setText("重新获取");
                tvReading.setClickable(true);
            }
        });

        secondReadingUtils.start(60);
    }

    private void toCheckSmsLogin() {
        ProgressDialogUtil.showProgressDialog(getActivity());

        Request request;

        // With no invite code, the three-argument request is sent; otherwise the code is added as
        // an extra argument.
        if (StringUtils.isEmpt(inviteCode)) {
            request = NetAdapter.Post.smsCodeLogin(ccv.getEditContent(), phone, token);
        } else {
            request = NetAdapter.Post.smsCodeLogin(ccv.getEditContent(), phone, inviteCode, token);
        }

        HttpConnection.getInstance().Post(getActivity(), request, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String result, String msg) {
                // getBean's result goes straight to onLoginSuc, which finishes the screen if it is
                // null or has no user.
                LoginBean loginBean = GsonUtils.INSTANCE.getBean(result, LoginBean.class);
                onLoginSuc(loginBean);
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened at the start of this method.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String error, String error_code) {
                TipsDialog tipsDialog = new TipsDialog(getContext());
                tipsDialog.show(error, new TipsDialog.OnDialogListener() {
                    @Override
                    public void onSure() {
                        // Clearing only after the user confirms the error lets them type a new
                        // code.
                        ccv.clearEditText();
                    }
                });
            }
        });
    }

    private void onLoginSuc(LoginBean loginBean) {
        // A missing body or user ends this screen and stores nothing.
        if (loginBean == null || loginBean.getUser() == null) {
            finish();
        } else {
            // Status -1, 0 or 1 stores only the user object, with no store id or token, and always
            // goes to ReadyOpenShopAty. Any other value, for example 2, falls to the else branch,
            // which also saves the store id and token.
            if (loginBean.getUser().getStatus() == -1 ||
                    loginBean.getUser().getStatus() == 0 ||
                    loginBean.getUser().getStatus() == 1) {
                Constent.setUserInfo(loginBean.getUser());
                ReadyOpenShopAty.newInstance(getActivity());
                ActivityStashManager.getInstance()
                        .finishActivity(LoginCodeAty.class, LoginAty.class, SettleinRegistAty.class,RemindSettleinAty.class);
            } else {
                Constent.setStoreId(loginBean.getUser().getStoreId());
                Constent.setUserInfo(loginBean.getUser());
                Constent.setToken(loginBean.getToken());

                // Reads back through Constent, so setUserInfo must run first. An empty password
                // leads to ReadyOpenShopAty and leaves LoginAty open. Otherwise HomeAty opens and
                // LoginAty is also finished.
                if (StringUtils.isEmpt(Constent.getUserInfo().getPassword())) {
                    ReadyOpenShopAty.newInstance(getActivity());
                    ActivityStashManager.getInstance()
                            .finishActivity(LoginCodeAty.class, LoginloginAty.class, SettleinRegistAty.class,RemindSettleinAty.class);
                } else {
                    HomeAty.newInstance(getActivity());
                    ActivityStashManager.getInstance()
                            .finishActivity(LoginCodeAty.class,LoginAty.class,LoginloginAty.class, SettleinRegistAty.class,RemindSettleinAty.class);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_reading})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reading:
                getSms();
                break;
        }
    }

    private void getSms() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Requests a new code for the same phone. On success the response's token replaces the
        // field and the countdown restarts.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_LOGIN_SMS_CODE(phone), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String result, String msg) {
                try {
                    // If the body is not JSON or lacks "token", the exception is only printed. The
                    // countdown then does not restart, and the resend link stays clickable.
                    JSONObject object = new JSONObject(result);
                    // The qualified name is needed to reach the activity's field from inside the
                    // anonymous callback.
                    LoginCodeAty.this.token = object.getString("token");
                    startRead();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String error, String error_code) {
                ToastUtil.showMessage(getActivity(), error);
            }
        });
    }
}
