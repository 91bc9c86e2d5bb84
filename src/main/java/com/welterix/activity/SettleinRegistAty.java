/*
 * Runs the store sign-up screen: a phone field, an optional invite code, and a tip line whose
 * first character is a tappable checkbox icon. Each phone edit shows or hides the clear icon and
 * recolours the submit button through checkLoginEnable, which asks couldCommit for a validation
 * message. couldCommit returns an empty string only when the phone passes RegexUtil and isCheck is
 * set. isCheck is shared with the checkbox span. On submit, a non-empty invite code is first
 * checked by verifyInviteCode before commit runs. commit requests an SMS code and opens
 * LoginCodeAty with the phone, the returned token and the invite code.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.welterix.base.BaseAty;
import com.welterix.constent.ConstentURL;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.RegexUtil;
import com.welterix.utils.StringUtils;
import com.youth.banner.util.BannerUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettleinRegistAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_logintype)
    TextView tvLogintype;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_sms_phone_x)
    ImageView ivSmsPhoneX;
    @BindView(R.id.ll_sms_et)
    LinearLayout llSmsEt;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;

    /**
     * Set from the "token" field of the SMS-code response in commit and passed straight on to
     * LoginCodeAty.
     */
    String token;

    /**
     * Puts no extras in the intent, so every launch starts with empty fields and the agreement
     * unticked.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, SettleinRegistAty.class);
        activity.startActivity(intent);
    }

    /**
     * Whether the agreement checkbox is ticked. Only the span on the tip's first character flips
     * it, and couldCommit refuses submission while it is false.
     */
    boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_settlein_regist);
        // Binding must come before initView and initTips, because both use the bound fields
        // tvTitle, etPhone and tvTips.
        ButterKnife.bind(this);
        initView();
        initTips();
    }

    /**
     * Builds the tip text as one SpannableString. An ImageSpan draws the checkbox icon over
     * character 0, and a ClickableSpan on the same character toggles isCheck. Two coloured link
     * spans open the agreement and policy pages in WebAty.
     */
    private void initTips() {
        String str = "\u00a0 \u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u53ca\u300a\u9690\u79c1\u653f\u7b56\u300b\u5e76\u6388\u6743\u60a8\u7684\u8d26\u53f7\u4fe1\u606f\uff08\u5982\u6635\u79f0\u3001\u5934\u50cf\u7b49\uff09\u4ee5\u4fbf\u60a8\u7ba1\u7406";
        SpannableString msp = new SpannableString(str);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_nor);
        // The 12dp bounds must match those set on toggle, or the icon would change size when
        // ticked.
        drawable.setBounds(0, 0, (int) BannerUtils.dp2px(12), (int) BannerUtils.dp2px(12));//必须设置图片大小，否则不显示
        ImageSpan span = new ImageSpan(drawable);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                isCheck = !isCheck;
                Drawable drawable;
                if (isCheck) {
                    drawable = getResources().getDrawable(R.mipmap.ic_sel);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.ic_nor);
                }
                drawable.setBounds(0, 0, (int) BannerUtils.dp2px(12), (int) BannerUtils.dp2px(12));//必须设置图片大小，否则不显示
                ImageSpan span = new ImageSpan(drawable);
                // Adds a fresh ImageSpan with the new icon over character 0. setText then pushes
                // the updated spannable to the view so the change is drawn.
                msp.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTips.setText(msp);
                // Recolours the submit button straight away, so it reflects the new tick state
                // without waiting for a phone edit.
                checkLoginEnable();
            }

            // Left empty so the checkbox character gets no link colour or underline;
            // ClickableSpan's default would add both.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super sets the link colour without the default underline.
                ds.setColor(0xff37baa0);
            }

            @Override
            public void onClick(View view) {
                // Opens WebAty with a title string and the user agreement URL.
                WebAty.newInstance(getActivity(), "\u7528\u6237\u534f\u8bae", ConstentURL.USER_AGREEMENT_URL);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff37baa0);
            }

            @Override
            public void onClick(View view) {
                WebAty.newInstance(getActivity(), "\u9690\u79c1\u653f\u7b56", ConstentURL.PRIVACY_POLICY_URL);
            }
        };
        // Span ends are exclusive. The checkbox covers character 0, the first link covers
        // characters 4–9 and the second covers 11–16. These offsets must be updated if the tip
        // string is edited.
        msp.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(clickableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(clickableSpan1, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(clickableSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(msp);
        //设置按下时的背景色，默认是灰色的，这里设置为透明, 激活选中链接需要设置MovementMethod
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Sets the title and watches the phone field; the invite code field has no watcher because it
     * does not affect the button.
     */
    private void initView() {
        tvTitle.setText("\u5f00\u5e97\u6ce8\u518c");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic clear from the clear icon.
                etChangeEvent(ivSmsPhoneX, etPhone);
                checkLoginEnable();
            }
        });
    }

    /**
     * Changes only the button's background. The button stays clickable, and onClick re-runs
     * couldCommit and shows its message instead of submitting.
     */
    public void checkLoginEnable() {
        if (!couldCommit().equals("")) {
            btnLogin.setBackgroundResource(R.drawable.s_c_4d37baa0_5);
        } else {
            btnLogin.setBackgroundResource(R.drawable.s_c_37baa0_5);
        }
    }

    /**
     * Shows the given clear icon only while the field holds at least one character.
     */
    private void etChangeEvent(ImageView iv, EditText et) {
        iv.setVisibility(et.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_login, R.id.iv_back, R.id.iv_sms_phone_x})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sms_phone_x:
                // Setting empty text also fires the phone watcher, which updates the icon and the
                // button colour.
                etPhone.setText("");
                etChangeEvent(ivSmsPhoneX, etPhone);
                break;
            case R.id.btn_login:
                // Any non-empty message blocks submission; for example, with a valid phone but
                // nothing ticked, the agreement message is shown.
                if (!couldCommit().equals("")) {
                    ToastUtil.showMessage(getActivity(), couldCommit());
                    return;
                }
                // With no invite code the server check is skipped and the SMS code is requested
                // directly.
                if (StringUtils.isEmpt(etInviteCode.getText().toString())) {
                    commit();
                }else {
                    verifyInviteCode();
                }
                break;
        }
    }

    /**
     * Shows the progress dialog and asks the server to verify the invite code. On success it calls
     * commit without closing the dialog, and commit's onFinish closes it later. On failure it
     * closes the dialog and shows the server's message.
     */
    private void verifyInviteCode() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.VERIFY_INVITECODE(etInviteCode.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String message) {
                commit();
            }

            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(getActivity(),message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Requests an SMS code for the phone number. The response data must be JSON with a "token"
     * field, which is passed on with the phone and invite code.
     */
    private void commit() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_LOGIN_SMS_CODE(etPhone.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String message) {
                try {
                    JSONObject object = new JSONObject(data);
                    token = object.getString("token");
                    // Navigation happens only if parsing succeeds; a missing token is just logged
                    // and the screen stays put.
                    LoginCodeAty.NewInstanceInvite(getActivity(), etPhone.getText().toString(), token,etInviteCode.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(getActivity(), message);
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened here or by verifyInviteCode.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Returns the first failing rule's message, or "" when submission may proceed. The phone check
     * comes first, so an invalid phone hides the agreement message.
     */
    public String couldCommit() {
        if (!RegexUtil.isPhoneNumberValid(etPhone.getText().toString())) {
            return "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01";
        }
        if (!isCheck) {
            return "\u8bf7\u5148\u52fe\u9009\u540c\u610f\u76f8\u5173\u534f\u8bae\u3001\u6761\u6b3e\u548c\u9690\u79c1\u653f\u7b56\uff01";
        }
        return "";
    }
}
