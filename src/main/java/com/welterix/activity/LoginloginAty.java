/*
 * Runs a login screen with two modes, SMS code and phone-plus-password, switched by tabs that show
 * one input group and hide the other. The active mode is read back from the SMS input group's
 * visibility rather than from a field, so smsloginViews and psdloginViews must keep that group's
 * visibility in step with the tabs. Text watchers on the inputs and the agreement checkbox in the
 * tips line both call checkLoginEnable. That method restyles the login button using the same
 * validators that onClick runs before sending any request. An SMS request opens the code-entry
 * screen with the returned token, while a password login stores the user and routes by account
 * status.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.ActivityStashManager;
import com.welterix.base.BaseAty;
import com.welterix.bean.LoginBean;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.constent.ConstentURL;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.RegexUtil;
import com.youth.banner.util.BannerUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面：短信登录与账号密码登录
 */
public class LoginloginAty extends BaseAty {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_open_shop)
    Button btnOpenShop;
    @BindView(R.id.tv_sms)
    TextView tvSms;
    @BindView(R.id.view_sms)
    View viewSms;
    @BindView(R.id.ll_sms_login)
    LinearLayout llSmsLogin;
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    @BindView(R.id.view_psw)
    View viewPsw;
    @BindView(R.id.ll_psd_login)
    LinearLayout llPsdLogin;
    @BindView(R.id.tv_logintype)
    TextView tvLogintype;
    @BindView(R.id.et_phone_sms)
    EditText etPhoneSms;
    @BindView(R.id.iv_sms_phone_x)
    ImageView ivSmsPhoneX;
    @BindView(R.id.ll_sms_et)
    LinearLayout llSmsEt;
    @BindView(R.id.et_phone_psd)
    EditText etPhonePsd;
    @BindView(R.id.iv_psd_phone_x)
    ImageView ivPsdPhoneX;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.iv_psd_x)
    ImageView ivPsdX;
    @BindView(R.id.iv_psd_watch)
    ImageView ivPsdWatch;
    @BindView(R.id.ll_psd)
    LinearLayout llPsd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Starts this screen from the given activity with no extras, so it always opens in SMS mode
     * with the agreement unchecked.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, LoginloginAty.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come after setContentView so the views exist, and initView and initTips use
        // the bound fields, so this order is required.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login_login);
        ButterKnife.bind(this);
        initView();
        initTips();
    }

    /**
     * Agreement checkbox state, toggled only by the icon in the tips line; both validators refuse
     * to pass while it is false, whatever the inputs hold.
     */
    boolean isCheck = false;

    private void initTips() {
        // Index 0 is a non-breaking space that the image span replaces with the checkbox icon.
        // Counting characters, 《用户协议》 occupies indices 4 to 9 and 《隐私政策》 occupies 11 to 16, which
        // is why the link spans below end at 10 and 17; any edit to this text means recomputing
        // those bounds.
        SpannableString msp = new SpannableString("\u00a0 同意《用户协议》及《隐私政策》并授权您的账号信息（如昵称、头像等）以便您管理");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_nor);
        // Scales the icon to 12dp square; a drawable placed in an ImageSpan needs explicit bounds,
        // because with an empty rect it shows nothing.
        drawable.setBounds(0, 0, (int) BannerUtils.dp2px(12), (int) BannerUtils.dp2px(12));//设置要显示图片的位置
        ImageSpan span = new ImageSpan(drawable);
        // Tapping the icon flips isCheck, lays the icon for the new state over index 0, sets the
        // text again so the view shows it, then restyles the login button for the new agreement
        // state.
        ClickableSpan checkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isCheck = !isCheck;
                Drawable drawable;
                if (isCheck)
                    drawable = getResources().getDrawable(R.mipmap.ic_sel);
                else
                    drawable = getResources().getDrawable(R.mipmap.ic_nor);
                drawable.setBounds(0, 0, (int) BannerUtils.dp2px(12), (int) BannerUtils.dp2px(12));//设置要显示图片的位置
                msp.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTips.setText(msp);
                checkLoginEnable();
            }

            // Left empty so the checkbox character gets neither link color nor underline.
            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebAty.newInstance(getActivity(), "用户协议", ConstentURL.USER_AGREEMENT_URL);
            }

            // Sets only the color and skips the default styling, so the link is tinted but not
            // underlined.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF37BAA0);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebAty.newInstance(getActivity(), "隐私政策", ConstentURL.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF37BAA0);
            }
        };
        msp.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(checkSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(userAgreementSpan, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(privacyPolicySpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(msp);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; the
        // transparent highlight keeps the tapped range from flashing in a selection color.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Restyles the login button for the active mode: a non-empty validator message selects one
     * background and an empty message the other. The button stays clickable either way, which is
     * why onClick validates again.
     */
    public void checkLoginEnable() {
        if (getLoginType()) {
            if (!couldsmsLogin().equals("")) {
                btnLogin.setBackgroundResource(R.drawable.s_c_4d37baa0_5);
            } else {
                btnLogin.setBackgroundResource(R.drawable.s_c_37baa0_5);
            }
        } else {
            if (!couldpsdLogin().equals("")) {
                btnLogin.setBackgroundResource(R.drawable.s_c_4d37baa0_5);
            } else {
                btnLogin.setBackgroundResource(R.drawable.s_c_37baa0_5);
            }
        }
    }

    /**
     * Starts in SMS mode and attaches the same watcher logic to all three inputs, each paired with
     * its own clear icon.
     */
    private void initView() {
        smsloginViews();

        etXevent(etPhoneSms, ivSmsPhoneX);
        etXevent(etPhonePsd, ivPsdPhoneX);
        etXevent(etPsd, ivPsdX);


    }

    /**
     * After every edit, shows or hides the field's clear icon and re-evaluates the button; the
     * password field also drives the show-password icon, so both of its icons disappear when it
     * becomes empty.
     */
    private void etXevent(EditText et, ImageView iv) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et.getId() == etPsd.getId()) {
                    etChangeEvent(ivPsdWatch, et);
                }
                etChangeEvent(iv, et);
                checkLoginEnable();
            }
        });
    }

    private void etChangeEvent(ImageView iv, EditText et) {
        // The icon is visible only when the field holds at least one character, e.g. "" hides it
        // and "1" shows it.
        iv.setVisibility(et.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 方法名：couldsmsLogin
     * 方   法：校验短息登录
     */
    public String couldsmsLogin() {
        // Returns an empty string when SMS login may proceed, otherwise the message to show. The
        // phone format is checked before the agreement, so a bad number with the box unchecked
        // reports the number.
        if (!RegexUtil.isPhoneNumberValid(etPhoneSms.getText().toString()))
            return "手机号格式错误，请重新输入！";
        else if (!isCheck) return "请先勾选同意相关协议、条款和隐私政策！";
        return "";
    }

    /**
     * 方法名：couldpsdLogin
     * 方   法：验证密码登录
     */
    public String couldpsdLogin() {
        // Accepts 6 to 18 characters inclusive: 5 or 19 characters return the message, while 6 and
        // 18 pass. The agreement is checked only once the length passes.
        if (etPsd.getText().toString().length() < 6 || etPsd.getText().toString().length() > 18)
            return "请输入6~18的密码！";
        else if (!isCheck) return "请先勾选同意相关协议、条款和隐私政策！";
        return "";
    }

    /**
     * 描    述：点击事件
     */
    @OnClick({R.id.iv_back, R.id.btn_open_shop, R.id.ll_sms_login, R.id.ll_psd_login, R.id.iv_sms_phone_x, R.id.iv_psd_phone_x, R.id.iv_psd_x, R.id.iv_psd_watch, R.id.btn_login, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_open_shop:
                RemindSettleinAty.newInstance(getActivity());
                break;
            case R.id.btn_login:
                // Validation repeats here because the button is never disabled; the keyboard is
                // hidden only after the input passes, and a failing check shows its message and
                // sends nothing.
                if (getLoginType()) {
                    if (!couldsmsLogin().equals("")) {
                        ToastUtil.showMessage(getActivity(), couldsmsLogin());
                        return;
                    }
                    hideInput();
                    smsLogin();
                } else {
                    if (!couldpsdLogin().equals("")) {
                        ToastUtil.showMessage(getcontext(), couldpsdLogin());
                        return;
                    }
                    hideInput();
                    psdLogin();
                }
                break;
            case R.id.ll_sms_login:
                smsloginViews();
                break;
            case R.id.ll_psd_login:
                psdloginViews();
                break;
            case R.id.iv_sms_phone_x:
                // Clearing the text also fires the watcher; the explicit call makes the clear icon
                // hide at once.
                etPhoneSms.setText("");
                etChangeEvent(ivSmsPhoneX, etPhoneSms);
                break;
            case R.id.iv_psd_phone_x:
                etPhonePsd.setText("");
                etChangeEvent(ivPsdPhoneX, etPhonePsd);
                break;
            case R.id.iv_psd_x:
                // Emptying the password hides both its clear icon and the show-password icon.
                etPsd.setText("");
                etChangeEvent(ivPsdX, etPsd);
                etChangeEvent(ivPsdWatch, etPsd);
                break;
            case R.id.iv_psd_watch:
                // The tag is flipped first because padWatchEvent reads the new state back from it.
                // With no tag yet the state reads false, so the first tap makes the password
                // visible.
                ivPsdWatch.setTag(!getWatchState());
                padWatchEvent();
                break;
            case R.id.tv_forget:
                ForgetPsdAty.newInstance(getActivity());
                break;
        }
    }

    /**
     * 方法名：psdLogin
     */
    private void psdLogin() {
        // The progress dialog opened here is closed in the onFinish callback.
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Sends the password tab's phone and password. The user info is stored for every parsed
        // response, but the store id and token are stored only in the second branch below.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.smsPsdLogin(etPhonePsd.getText().toString(), etPsd.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String msg) {
                LoginBean bean = GsonUtils.INSTANCE.getBean(response, LoginBean.class);
                UserInfoBean userInfo = bean.getUser();
                Constent.setUserInfo(userInfo);
                // Status -1 or 0 leads to ReadyOpenShopAty and closes only this screen; any other
                // status opens the home screen and closes both this screen and LoginAty.
                if (userInfo.getStatus() == -1 || userInfo.getStatus() == 0) {
                    ReadyOpenShopAty.newInstance(getActivity());
                    ActivityStashManager.getInstance().finishActivity(LoginloginAty.class);

                } else {
                    HomeAty.newInstance(getActivity());
                    Constent.setStoreId(userInfo.getStoreId());
                    Constent.setToken(bean.getToken());
                    ActivityStashManager.getInstance().finishActivity(LoginloginAty.class, LoginAty.class);
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String errorMessage, String code) {
                ToastUtil.showMessage(getActivity(), errorMessage);
            }
        });
    }

    /**
     * 方法名：smsLogin
     */
    private void smsLogin() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Requests a code for the number on the SMS tab; this screen stays open, so the user can
        // come back to it from the code screen.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_LOGIN_SMS_CODE(etPhoneSms.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response's token is handed to the code screen together with the phone
                    // and SMS_LOGIN mode. If the field is missing or the body is not JSON, the
                    // exception is only printed, and nothing is opened or shown.
                    String token = jsonObject.getString("token");
                    LoginCodeAty.NewInstance(getActivity(), etPhoneSms.getText().toString(), token, LoginCodeAty.CodeMode.SMS_LOGIN);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String errorMessage, String code) {
                ToastUtil.showMessage(getActivity(), errorMessage);
            }
        });
    }

    /**
     * 方法名：padWatchEvent
     * 方   法：按可视状态切换密码显示
     */
    private void padWatchEvent() {
        //是否可视
        if (getWatchState()) {
            // The visible state shows plain text with ic_watch_nor, and the hidden state masks the
            // text with ic_watch_sel.
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//设置可见密码
            ivPsdWatch.setImageResource(R.mipmap.ic_watch_nor);
        } else {
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置隐藏密码
            ivPsdWatch.setImageResource(R.mipmap.ic_watch_sel);

        }
    }

    /**
     * 方法名：getLoginType
     * 方   法：获取登录模式 短信-密码
     */
    boolean getLoginType() {
        // SMS mode means the SMS input group is VISIBLE; psdloginViews sets it to GONE, which
        // makes this return false.
        return llSmsEt.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * 方法名：smsloginViews
     * 方   法：短信登录视图
     */
    private void smsloginViews() {
        // The active tab gets the accent color and its underline. The other underline becomes
        // INVISIBLE so the tab row keeps its layout, while the input groups below use GONE to give
        // up their space.
        tvSms.setTextColor(0xFF37BAA0);
        viewSms.setVisibility(View.VISIBLE);

        tvPsw.setTextColor(0xFF949494);
        viewPsw.setVisibility(View.INVISIBLE);

        llSmsEt.setVisibility(View.VISIBLE);
        llPsd.setVisibility(View.GONE);

        btnLogin.setText("获取短信验证码登录");
        tvLogintype.setText("手机短信登录");
    }

    /**
     * 方法名：psdloginViews
     * 方   法：密码登录视图
     */
    private void psdloginViews() {
        // Mirror of smsloginViews; hiding llSmsEt here is what switches getLoginType, and with it
        // validation and onClick, to the password branch.
        tvPsw.setTextColor(0xFF37BAA0);
        viewPsw.setVisibility(View.VISIBLE);

        tvSms.setTextColor(0xFF949494);
        viewSms.setVisibility(View.INVISIBLE);

        llSmsEt.setVisibility(View.GONE);
        llPsd.setVisibility(View.VISIBLE);

        btnLogin.setText("登录");
        tvLogintype.setText("账号密码登录");
    }

    /**
     * 方法名：getWatchState
     * 方   法：获取密码是否可视
     */
    public boolean getWatchState() {
        // No tag means the password has never been made visible. The tag is only ever set to a
        // Boolean in onClick, so the cast holds.
        if (ivPsdWatch.getTag() == null) return false;
        return (boolean) ivPsdWatch.getTag();
    }
}
