/*
 * Fetches the store's business figures for DAYS days in one request and writes ten values into
 * labels. A progress dialog covers the request, and show() sets each TextView from the bean
 * through set(), which turns any value into text.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.WorkDataBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

/**
 * Work data: today's and yesterday's orders, takings and customers, and the totals of the last
 * DAYS days, as the server computes them.
 */
public class WorkDataAty extends BaseAty {

    /** The days the totals cover, today included. */
    private static final int DAYS = 7;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, WorkDataAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_work_data);
        ((TextView) findViewById(R.id.tv_title)).setText("营业数据");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Sends the store id and DAYS; every figure comes computed from the server.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_BUSINESSDATAINFO_BY_STOREID(Constent.getStoreId(), DAYS), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                show(GsonUtils.INSTANCE.getBean(data, WorkDataBean.class));
            }

            @Override
            public void Faill(String msg, String code) {
                // On failure the labels keep their layout text.
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Each label id is paired with one getter; a new figure needs both a view in aty_work_data and
     * a line here.
     */
    private void show(WorkDataBean bean) {
        set(R.id.tv_order_number, bean.getOrderNumber());
        set(R.id.tv_order_money, bean.getOrderMoney());
        set(R.id.tv_order_people, bean.getOrderPeopleNumber());
        set(R.id.tv_yesterday_order_number, bean.getYesterdayOrderNumber());
        set(R.id.tv_yesterday_order_money, bean.getYesterdayOrderMoney());
        set(R.id.tv_yesterday_order_people, bean.getYesterdayOrderPeopleNumber());
        set(R.id.tv_total_turnover, bean.getTotalTurnover());
        set(R.id.tv_transaction_order, bean.getTransactionOrder());
        set(R.id.tv_customer_price, bean.getCustomerPrice());
        set(R.id.tv_unfilled_orders, bean.getUnfilledOrders());
    }

    /**
     * String.valueOf takes any value: 12.5 becomes "12.5", and null becomes "null".
     */
    private void set(int id, Object value) {
        ((TextView) findViewById(id)).setText(String.valueOf(value));
    }
}
