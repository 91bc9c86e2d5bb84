/*
 * Renders balance-flow records in a list that supports paging through the LoadMoreModule
 * interface. Each row shows an icon, a label and a signed, colored amount chosen by the record
 * type, followed by the creation time and the resulting balance.
 */
package com.welterix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.BalanceFlowBean;

import java.util.List;

public class BalanceFlowAdapter extends BaseQuickAdapter<BalanceFlowBean, BaseViewHolder> implements LoadMoreModule {


    public BalanceFlowAdapter(@Nullable List<BalanceFlowBean> data) {
        super(R.layout.item_balance_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceFlowBean item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvBalance = helper.getView(R.id.tv_balance);

        // type 1 is a withdrawal, everything else is income
        boolean isExpend = item.getType() == 1;
        if (isExpend) {
            iv.setImageResource(R.mipmap.ic_flow_expend);
            tvName.setText("提现支出");
            // The sign is added as text in front of the amount, which is printed exactly as
            // getAmount returns it.
            tvPrice.setText("-￥" + item.getAmount());
            tvPrice.setTextColor(0xFFFF6764);
        } else {
            iv.setImageResource(R.mipmap.ic_flow_income);
            tvName.setText("入账收入");
            tvPrice.setText("+￥" + item.getAmount());
            tvPrice.setTextColor(0xff37baa0);
        }


        // Replaces every "T" in the creation time with a space, so a value shaped like
        // yyyy-MM-ddTHH:mm:ss reads yyyy-MM-dd HH:mm:ss; the time must be non-null.
        tvTime.setText(item.getCreateTime().replace("T", " "));
        tvBalance.setText("余额：￥" + item.getBalance());



    }
}
