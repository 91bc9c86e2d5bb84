/*
 * A message dialog with a single confirm button whose text defaults to 我知道了. Each show overload
 * stores the content, button text, cancelability and listener in fields and then shows the dialog.
 * initWindow and initView apply those fields, and a tap on tv_sure closes the dialog before
 * calling onSure. The fields are never reset, so an overload that omits a value reuses whatever an
 * earlier call on the same instance stored.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welterix.R;

public class TipsDialog extends BaseDialog {
    TextView tv_content;
    TextView tv_sure;
    String content;
    String sureContent = "我知道了";
    OnDialogListener onDialogListener;
    /**
     * False by default, so the dialog cannot be cancelled unless a show overload passes true.
     */
    boolean canceLable = false;

    public TipsDialog(Context context) {
        super(context);
    }

    public void show(String content, OnDialogListener onDialogListener) {
        // Any exception thrown while showing is caught and dropped, so the caller gets no signal
        // that the dialog did not appear.
        try {
            this.onDialogListener = onDialogListener;
            this.content = content;
            super.show();
        } catch (Exception e) {

        }
    }
    public void show(boolean canceLable,String content, OnDialogListener onDialogListener) {
        try {
            this.onDialogListener = onDialogListener;
            this.canceLable = canceLable;
            this.content = content;
            super.show();
        } catch (Exception e) {

        }
    }
    public void show(String content,String sureContent, OnDialogListener onDialogListener) {
        try {
            this.onDialogListener = onDialogListener;
            this.content = content;
            this.sureContent = sureContent;
            super.show();
        } catch (Exception e) {

        }
    }
    public void show(boolean canceLable,String content,String sureContent, OnDialogListener onDialogListener) {
        try {
            this.canceLable = canceLable;
            this.onDialogListener = onDialogListener;
            this.content = content;
            this.sureContent = sureContent;
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void initWindow() {
        setCancelable(canceLable);
    }

    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setText(sureContent);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                dismiss();
                // The listener is optional; without one the button only closes the dialog.
                if (onDialogListener != null)
                    onDialogListener.onSure();
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_tips;
    }


    public interface OnDialogListener {
        void onSure();
    }
}
