/*
 * Shows one order's refund. onCreate requests the refund record for the order id passed in the
 * intent. show turns the parsed record into a status heading, an amount, and a list of label and
 * value rows drawn by WithdrawalDesAdapter. refundStatus both picks which rows are built and
 * indexes STATUS, so it must be 0, 1 or 2.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.WithdrawalDesAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.RefundDetailBean;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The refund of an order (refundStatus 0 refunding, 1 refunded, 2 refused) and its details.
 */
public class RefundStatusAty extends BaseAty {

    /**
     * Indexed directly by refundStatus: 0 gives 退款中, 1 gives 退款成功 and 2 gives 退款失败.
     */
    private static final String[] STATUS = {"退款中", "退款成功", "退款失败"};

    public static void newInstance(Activity activity, String orderId) {
        Intent intent = new Intent(activity, RefundStatusAty.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_refund_status);
        ((TextView) findViewById(R.id.tv_title)).setText("退款详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.REFUND_FORM(getIntent().getStringExtra("orderId")), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                show(GsonUtils.INSTANCE.getBean(data, RefundDetailBean.class));
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void show(RefundDetailBean bean) {
        ((TextView) findViewById(R.id.tv_status)).setText(STATUS[bean.getRefundStatus()]);
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + bean.getAmount());
        List<WithdrawalDesAdapter.DesBean> rows = new ArrayList<>();
        rows.add(new WithdrawalDesAdapter.DesBean("退款原因", bean.getRefundReason()));
        rows.add(new WithdrawalDesAdapter.DesBean("发起方", bean.getSponsor()));
        // A time value with a T between date and time is shown with a space in place of the T.
        rows.add(new WithdrawalDesAdapter.DesBean("申请时间", bean.getCreateTime().replace("T", " ")));
        // With status 2 the fourth row holds the failure reason. Otherwise it holds a time,
        // labelled 到账时间 once refunded (1) and 预计到账 while pending (0). Either way the list has five
        // rows.
        if (bean.getRefundStatus() == 2) {
            rows.add(new WithdrawalDesAdapter.DesBean("失败原因", bean.getFailReason()));
        } else {
            rows.add(new WithdrawalDesAdapter.DesBean(bean.getRefundStatus() == 1 ? "到账时间" : "预计到账", bean.getEstimatedArrivalTime().replace("T", " ")));
        }
        rows.add(new WithdrawalDesAdapter.DesBean("退回账户", bean.getRefundAccount()));
        // The list's layout manager and adapter are set here, because the rows exist only once the
        // response has arrived.
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new WithdrawalDesAdapter(rows));
    }
}
