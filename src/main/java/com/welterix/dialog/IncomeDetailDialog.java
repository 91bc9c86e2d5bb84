/*
 * Shows a popup with an order's income breakdown taken from an OrderListBean: total, platform
 * deduction, store income and amount paid. show(bean) stores the bean before the base show(), and
 * initView reads it to fill the four text views. Each null amount is shown as zero, and if no bean
 * was set the texts keep their layout values.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.bean.OrderListBean;

public class IncomeDetailDialog extends BaseDialog {

    public IncomeDetailDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_income_detail;
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        ivX = findViewById(R.id.iv_x);
        tvEstimateEstimate = findViewById(R.id.tv_estimate_estimate);
        tvPlatformLink = findViewById(R.id.tv_platform_link);
        tvRealIncome = findViewById(R.id.tv_real_income);
        tvRealPay = findViewById(R.id.tv_real_pay);
        ivX.setOnClickListener(this);
        // The bean is read here, so show(bean) must have assigned it before initView runs.
        if (bean != null) {
            if (bean.getTotalPrice() != null) {
                // A non-null total whose toString gives "30" is shown as "￥ 30".
                tvEstimateEstimate.setText("￥ " + bean.getTotalPrice().toString());
            } else {
                tvEstimateEstimate.setText("￥ 0");
            }
            if (bean.getPlatformPrice() != null) {
                // The platform amount is a deduction, so it gets a leading minus; a value printing
                // "2.5" is shown as "-￥ 2.5".
                tvPlatformLink.setText("-￥ " + bean.getPlatformPrice().toString());
            } else {
                tvPlatformLink.setText("-￥ 0");
            }
            if (bean.getStoreIncome() != null) {
                tvRealIncome.setText("￥ " + bean.getStoreIncome().toString());
            } else {
                tvRealIncome.setText("￥ 0");
            }
            if (bean.getPrice() != null) {
                tvRealPay.setText("￥ " + bean.getPrice().toString());
            } else {
                tvRealPay.setText("￥ 0");
            }
        }
    }

    /**
     * The close icon is the only view registered with this click handler.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    public void show(OrderListBean bean) {
        this.bean = bean;
        show();
    }

    ImageView ivX;
    TextView tvEstimateEstimate;
    TextView tvPlatformLink;
    TextView tvRealIncome;
    TextView tvRealPay;
    OrderListBean bean;
}
