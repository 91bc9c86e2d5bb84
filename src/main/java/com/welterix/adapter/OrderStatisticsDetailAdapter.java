/*
 * Binds one order line in a statistics detail list: a two-digit row number taken from the holder
 * position, the order id, and four money amounts, each prefixed with a yuan sign. Through
 * LoadMoreModule the adapter opts into the library's load-more paging.
 */
package com.welterix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.OrderSdListBean;

import java.util.List;

public class OrderStatisticsDetailAdapter extends BaseQuickAdapter<OrderSdListBean, BaseViewHolder> implements LoadMoreModule {

    public OrderStatisticsDetailAdapter(List<OrderSdListBean> data) {
        super(R.layout.item_order_statistics_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderSdListBean item) {
        TextView tvId = baseViewHolder.getView(R.id.tv_id);
        TextView tvOrderNumber = baseViewHolder.getView(R.id.tv_order_number);
        TextView tvOrderPrice = baseViewHolder.getView(R.id.tv_order_price);

        TextView tvIncomePrice = baseViewHolder.getView(R.id.tv_income_price);
        TextView tvSendPrice = baseViewHolder.getView(R.id.tv_send_price);
        TextView tvPlatformPrice = baseViewHolder.getView(R.id.tv_platform_price);

        LinearLayout llDetail = baseViewHolder.getView(R.id.ll_detail);

        // Layout positions start at 0, so one is added to number rows from 1.
        int rowNumber = baseViewHolder.getLayoutPosition() + 1;
        // Numbers below 10 get a leading zero: position 4 becomes 5 and shows "05", while position
        // 11 becomes 12 and shows "12".
        tvId.setText(rowNumber < 10 ? "0" + rowNumber : rowNumber + "");
        tvOrderNumber.setText("订单编号：" + item.getOrderId());
        tvOrderPrice.setText("￥" + item.getOrderAmount());
        tvIncomePrice.setText("￥" + item.getOrderIncome());
        tvSendPrice.setText("￥" + item.getDeliveryAmount());
        tvPlatformPrice.setText("￥" + item.getPlatformAmount());
    }

}
