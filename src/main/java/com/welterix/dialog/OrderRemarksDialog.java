/*
 * Shows a text passed to show(content) in a pop-style dialog that the close icon dismisses.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welterix.R;

public class OrderRemarksDialog extends BaseDialog {


    public OrderRemarksDialog(Context context) {
        super(context);
    }

    String content;

    /**
     * The text is stored before show() so that initView can read it when it builds the views.
     */
    public void show(String content) {
        this.content = content;
        show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_order_remarks;
    }


    @Override
    protected void initWindow() {
        initPopWindow();
    }

    ImageView iv_x;
    TextView tv_content;

    @Override
    protected void initView() {
        iv_x = findViewById(R.id.iv_x);
        tv_content = findViewById(R.id.tv_content);
        // content is read only here, so a value set after the views are built does not reach
        // tv_content.
        tv_content.setText(content);
        iv_x.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
