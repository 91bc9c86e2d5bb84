/*
 * Shows a confirm/cancel prompt with a message and two button labels, then reports which button
 * was tapped through a Listener. The show overloads store the content, labels and listener in
 * fields before showing. initView copies those fields into the views.
 */
package com.welterix.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.welterix.R;

public class CustomerDialog extends BaseDialog {
    TextView tv_content, tv_cancel, tv_sure;
    Listener listener;
    /**
     * The default labels 确定 and 取消 apply unless setSureCancel replaces them before the views are
     * set up.
     */
    String sure = "确定", cancel = "取消";
    String content;
    SpannableString contentS;

    public CustomerDialog(Context context) {
        super(context);
    }

    public void setSureCancel(String sure, String cancel) {
        this.sure = sure;
        this.cancel = cancel;
    }

    public void setContentS(SpannableString contentS) {
        this.contentS = contentS;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(String content, Listener listener) {
        setContent(content);
        setListener(listener);
        show();
    }

    public void show(String content ,String sure,String cancel, Listener listener) {
        setSureCancel(sure,cancel);
        setContent(content);
        setListener(listener);
        show();
    }

    /**
     * This overload does not clear content, so a plain string set by an earlier call stays and
     * takes precedence in initView.
     */
    public void show(SpannableString contentS, Listener listener) {
        setContentS(contentS);
        setListener(listener);
        show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_customer;
    }

    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);

        // When both a plain string and a SpannableString are set, the plain string wins. With
        // neither set, the layout's own text stays.
        if (content != null) {
            tv_content.setText(content);
        } else if (contentS != null) {
            tv_content.setText(contentS);
        }

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setText(sure);
        tv_cancel.setText(cancel);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Each button calls dismiss before the listener callback.
                dismiss();
                listener.onSure();
                break;
            case R.id.tv_cancel:
                dismiss();
                listener.onCancel();
                break;
        }
    }

    public interface Listener {
        void onSure();

        void onCancel();
    }
}
