/*
 * Binds one daily sales summary row showing the order count, the amount, the date turned from
 * yyyy-MM-dd into a month-day label, and a colored status. Tapping the row opens the statistics
 * detail screen for that item through OrderStatisticsDetailAty.newInstance.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.activity.OrderStatisticsDetailAty;
import com.welterix.bean.OrderStatisticsBean;
import com.welterix.utils.DateUtils;

import java.util.List;

public class OrderStatisticsAdapter extends BaseQuickAdapter<OrderStatisticsBean, BaseViewHolder> {

    public OrderStatisticsAdapter(List<OrderStatisticsBean> data) {
        super(R.layout.item_order_statistics, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderStatisticsBean item) {
        ImageView iv = baseViewHolder.getView(R.id.iv);
        TextView tvSelCount = baseViewHolder.getView(R.id.tv_sel_count);
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvStatus = baseViewHolder.getView(R.id.tv_status);

        // Only status 1 counts as credited; every other value, including 0 or unknown codes, takes
        // the orange not-credited branch.
        boolean isCredited = item.getStatus() == 1;

        if (isCredited) {
            tvStatus.setTextColor(0xFF37BAA0);
            tvStatus.setText("已入账");
        } else {
            tvStatus.setTextColor(0xFFFD8040);
            tvStatus.setText("未入账");
        }
        // The click listener is reattached on each bind, so a reused row opens the item it
        // currently shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatisticsDetailAty.newInstance(getContext(), item);
            }
        });

        tvSelCount.setText("出售" + item.getOrderNumber() + "单");
        tvPrice.setText("￥" + item.getAmount());
        // The date is parsed to a timestamp with pattern yyyy-MM-dd, then formatted back with a
        // month-and-day pattern, dropping the year.
        tvTime.setText(DateUtils.dateLong2Str(DateUtils.dateStr2Long(item.getDate(), "yyyy-MM-dd"), "MM月dd日"));
    }
}
