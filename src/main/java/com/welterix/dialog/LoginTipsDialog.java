/*
 * Shows a consent notice whose two bracketed agreement titles are clickable, with cancel and
 * confirm buttons. initView marks each title in the tips text through TextUtils.getSpannableString
 * and routes taps by position to OnDialogListener; confirm calls onSure and then dismisses, while
 * cancel only dismisses. show(listener) supplies the listener that every handler calls.
 */
package com.welterix.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welterix.R;
import com.welterix.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginTipsDialog extends BaseDialog {

    public LoginTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_login_tips;
    }

    @Override
    protected void initWindow() {

    }

    String tips = "欢迎使用“香扑扑商家版”！在您使用时，需要连接数据网络或者WLAN网络，所产生的流量费用请咨询当地运营商。我们非常重视您的个人信息和隐私保护。在您要使用本软件前，请仔细阅读《用户协议》和《隐私协议》，如您同意并接受全部条款，请点击“同意”并开始使用我们的产品和服务，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务，并尽全力保护您的个人信息安全。";

    TextView tv_content;
    Button btn_cancel;
    Button btn_sure;
    OnDialogListener onDialogListener;

    public void show(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        show();
    }

    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);
        // Order matters: the callback's positions 0 and 1 are handled as the first and second
        // entries added here.
        List<TextUtils.SpanCallBean> list = new ArrayList<>();
        list.add(new TextUtils.SpanCallBean("《用户协议》", 0xFF37BAA0));
        list.add(new TextUtils.SpanCallBean("《隐私协议》", 0xFF37BAA0));
        tv_content.setText(TextUtils.getSpannableString(tips, list, new TextUtils.SpanCallBack() {
            @Override
            public void callBack(int position) {
                switch (position) {
                    case 0:
                        onDialogListener.onUserAgreement();
                        break;
                    case 1:
                        onDialogListener.onPrivacypolicy();
                        break;
                }
            }
        }));
        // LinkMovementMethod lets the text view pass taps to the clickable spans; without it the
        // titles would not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_sure = findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            // onSure runs before dismiss, so the listener acts while the dialog is still open.
            case R.id.btn_sure:
                onDialogListener.onSure();
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    public interface OnDialogListener {
        void onUserAgreement();

        void onPrivacypolicy();

        void onSure();
    }


}
