/*
 * Login landing screen whose two entry buttons both pass through a one-time consent gate before
 * moving on. The gate is a counter stored through SharedUtils under "CLICK_LOGIN_TIME". While the
 * counter is 0, a click shows LoginTipsDialog instead of navigating. Confirming that dialog
 * increments the counter and then opens the target screen. The dialog's agreement and policy links
 * open WebAty without changing the counter. Views are injected by ButterKnife in onCreate, and
 * initView can only run after that binding.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.ConstentURL;
import com.welterix.dialog.LoginTipsDialog;
import com.welterix.utils.SharedUtils;
import com.welterix.utils.TextUtils;

public class LoginAty extends BaseAty {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_have_shop)
    TextView tvHaveShop;
    @BindView(R.id.btn_settlein)
    Button btnSettlein;
    @BindView(R.id.btn_changeip)
    Button btnChangeip;
    @BindView(R.id.tv_imbisness)
    TextView tvImbisness;

    /**
     * Static launcher, so callers never build the Intent themselves.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, LoginAty.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initView writes to tvName and btnChangeip, which
        // are null until binding.
        initView();
    }

    private void initView() {
        tvName.setText(TextUtils.getSpannableString("香扑扑厨房商家版", "商家版", 0xFF37BAA0));
        // A GONE view takes no clicks, so the btn_changeip case below is never reached while the
        // button stays hidden.
        btnChangeip.setVisibility(View.GONE);
    }

    public static final String TIPS = "同意《用户协议》及《隐私政策》并授权您的账号信息（如昵称、头像等）以便您管理";

    @OnClick({R.id.btn_login, R.id.tv_have_shop, R.id.btn_settlein, R.id.tv_imbisness, R.id.btn_changeip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The default 0 covers a first launch where nothing was ever stored, so the dialog
                // appears. After onSure stores 1, the next click finds 1 > 0 and goes straight to
                // LoginloginAty. If onSure is never called, the counter stays 0 and the dialog
                // returns on the next click.
                final int time = SharedUtils.getInt(getActivity(), "CLICK_LOGIN_TIME", 0);

                if (time <= 0) {
                    LoginTipsDialog dialog = new LoginTipsDialog(getActivity());
                    dialog.show(new LoginTipsDialog.OnDialogListener() {
                        @Override
                        public void onSure() {
                            // Writes the value read before the dialog opened plus one, so any
                            // positive value counts as consent. The write happens before
                            // navigation, so the new screen is never opened with consent
                            // unrecorded.
                            SharedUtils.putInt(getActivity(), "CLICK_LOGIN_TIME", time + 1);

                            LoginloginAty.newInstance(getActivity());
                        }

                        @Override
                        public void onUserAgreement() {
                            // Only shows the document; consent is recorded in onSure alone.
                            WebAty.newInstance(getActivity(), "用户协议", ConstentURL.USER_AGREEMENT_URL);
                        }

                        @Override
                        public void onPrivacypolicy() {
                            WebAty.newInstance(getActivity(), "隐私政策", ConstentURL.PRIVACY_POLICY_URL);
                        }
                    });
                } else {
                    LoginloginAty.newInstance(getActivity());
                }
                break;
            case R.id.tv_have_shop:
                break;
            case R.id.btn_settlein:
                // Reads the same key as the login branch. Consenting through either button removes
                // the dialog for both.
                int time2 = SharedUtils.getInt(getActivity(), "CLICK_LOGIN_TIME", 0);

                if (time2 <= 0) {
                    LoginTipsDialog dialog = new LoginTipsDialog(getActivity());
                    dialog.show(new LoginTipsDialog.OnDialogListener() {
                        @Override
                        public void onSure() {
                            // time2 is captured by the anonymous listener, which works because it
                            // is never reassigned.
                            SharedUtils.putInt(getActivity(), "CLICK_LOGIN_TIME", time2 + 1);

                            RemindSettleinAty.newInstance(getActivity());
                        }

                        @Override
                        public void onUserAgreement() {
                            WebAty.newInstance(getActivity(), "用户协议", ConstentURL.USER_AGREEMENT_URL);
                        }

                        @Override
                        public void onPrivacypolicy() {
                            WebAty.newInstance(getActivity(), "隐私政策", ConstentURL.PRIVACY_POLICY_URL);
                        }
                    });
                } else {
                    RemindSettleinAty.newInstance(getActivity());
                }
                break;
            case R.id.tv_imbisness:
                break;
            case R.id.btn_changeip:
                break;
        }
    }
}
