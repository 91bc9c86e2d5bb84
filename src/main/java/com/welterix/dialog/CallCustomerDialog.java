/*
 * Confirms a call before it is made. show(phone, road, listener) stores the three values and then
 * shows the dialog, so that initView, run from BaseDialog's onCreate, puts road in the title and
 * the phone number below it. A tap on 确定 or on cancel closes the dialog and then tells the
 * listener which one was chosen.
 */
package com.welterix.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welterix.R;

/**
 * Asks before calling a contact of the platform: the row's label (road) and the phone number;
 * 确定 hands the call to the listener.
 */
public class CallCustomerDialog extends BaseDialog {
    String phone;
    String road;
    Listener listener;

    public CallCustomerDialog(Activity activity) {
        super(activity);
    }

    /**
     * The fields are set before show() because initView reads them when the dialog is first
     * created.
     */
    public void show(String phone, String road, Listener listener) {
        this.phone = phone;
        this.road = road;
        this.listener = listener;
        show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_call_customer;
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(road);
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onViewClick(View view) {
        // The dialog is dismissed before the listener runs. Any clicked view other than tv_sure
        // counts as a cancel.
        dismiss();
        if (view.getId() == R.id.tv_sure) {
            listener.onSure();
        } else {
            listener.onCancel();
        }
    }

    public interface Listener {
        void onSure();

        void onCancel();
    }
}
