/*
 * Shows one withdrawal, fetched by the id in the "withdrawId" extra. onCreate shows a progress
 * dialog and requests the detail, and show() fills in the status, the amount and a list of label
 * and value rows. statusText turns a status code into its word and is also used by the rows of
 * WithdrawalHistoryAty.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.WithdrawalDesAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.WithdrawalHistoryDetailBean;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress of one withdrawal (status 0 in progress, 1 paid out, 2 failed) and its details.
 */
public class WithdrawalProgressAty extends BaseAty {

    /**
     * The index is the status code: 0, 1 and 2.
     */
    private static final String[] STATUS = {"处理中", "已到账", "提现失败"};

    public static void newInstance(Context context, String withdrawId) {
        Intent intent = new Intent(context, WithdrawalProgressAty.class);
        // The key must match the one onCreate reads.
        intent.putExtra("withdrawId", withdrawId);
        context.startActivity(intent);
    }

    /** The word for a withdrawal's status. */
    public static String statusText(int status) {
        // Out-of-range codes, such as -1 or 3, give "" instead of throwing.
        return status >= 0 && status < STATUS.length ? STATUS[status] : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_withdrawal_progress);
        ((TextView) findViewById(R.id.tv_title)).setText("提现详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Closed in onFinish, on success or failure.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_WITHDRAWAL_BILL_DETAILS(getIntent().getStringExtra("withdrawId")), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                show(GsonUtils.INSTANCE.getBean(data, WithdrawalHistoryDetailBean.class));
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

    private void show(WithdrawalHistoryDetailBean bean) {
        ((TextView) findViewById(R.id.tv_status)).setText(statusText(bean.getStatus()));
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + bean.getWithdrawRealityTotal());
        // Rows in order: account, apply time, one row that depends on the status, then the
        // withdrawal id.
        List<WithdrawalDesAdapter.DesBean> rows = new ArrayList<>();
        rows.add(new WithdrawalDesAdapter.DesBean("到账账户", bean.getToAccount()));
        rows.add(new WithdrawalDesAdapter.DesBean("申请时间", bean.getCreateTime().replace("T", " ")));
        // Status 1 adds the pay-out time, 2 adds the failure reason, and anything else (0 or an
        // unknown code) adds the fixed expected-arrival text.
        if (bean.getStatus() == 1) {
            rows.add(new WithdrawalDesAdapter.DesBean("到账时间", bean.getWithdrawTime().replace("T", " ")));
        } else if (bean.getStatus() == 2) {
            rows.add(new WithdrawalDesAdapter.DesBean("失败原因", bean.getReasonFailure()));
        } else {
            rows.add(new WithdrawalDesAdapter.DesBean("预计到账", "1个工作日内到账"));
        }
        rows.add(new WithdrawalDesAdapter.DesBean("提现单号", bean.getWithdrawId()));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new WithdrawalDesAdapter(rows));
    }
}
