/*
 * Shows each LiteOrderBean as a row for orders during a live stream, with status, user name, dish
 * details, remarks and up to three buttons. The print-order button looks and acts the same for
 * every order. The order status picks the label, the colours and the actions on the other two
 * buttons. All button taps go to a LiteOrderDialog.OnLiteItemListener, which is called without a
 * null check and so must be set before any tap.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.LiteOrderBean;
import com.welterix.dialog.LiteOrderDialog;

import java.util.List;

public class LiteOrderAdapter extends BaseQuickAdapter<LiteOrderBean, BaseViewHolder> {

    LiteOrderDialog.OnLiteItemListener onListener;

    public void setOnListener(LiteOrderDialog.OnLiteItemListener onListener) {
        this.onListener = onListener;
    }

    public LiteOrderAdapter(List<LiteOrderBean> data) {
        super(R.layout.item_lite_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiteOrderBean item) {
        TextView tv_status = baseViewHolder.getView(R.id.tv_status);
        TextView tv_order_name = baseViewHolder.getView(R.id.tv_order_name);
        TextView tv_user_name = baseViewHolder.getView(R.id.tv_user_name);
        TextView tv_food_detail = baseViewHolder.getView(R.id.tv_food_detail);
        TextView tv_remark = baseViewHolder.getView(R.id.tv_remark);
        Button btn1 = baseViewHolder.getView(R.id.btn1);
        Button btn2 = baseViewHolder.getView(R.id.btn2);
        Button btn3 = baseViewHolder.getView(R.id.btn3);
        // Only the values 9, 10 and 11 have branches below.
        int status = item.getStatus();
        tv_user_name.setText("用户昵称：" + item.getUserName());
        tv_remark.setText("备注：" + item.getRemarks());
        tv_food_detail.setText(item.getDishesInfo());
        // The third button is set the same way on every bind, whatever the status, and always
        // prints the order.
        btn3.setBackgroundResource(R.drawable.s_c_c7c7c7_5);
        btn3.setText("打印订单");
        btn3.setOnClickListener(v -> {
            onListener.onPrintOrder(item);
        });
        // For any status other than 9, 10 or 11, no branch runs, and the order name, status label
        // and first two buttons are left unchanged.
        switch (status) {
            // Status 9 is "待接单": both extra buttons show, one to cancel the order and one to print
            // and accept it.
            case 9:
                tv_order_name.setText("待接单订单：" + item.getUserName());
                tv_status.setText("待接单");
                tv_status.setBackgroundResource(R.drawable.s_c_ldrt_37baa0_10);
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("取消接单");
                btn2.setText("打印接单");
                btn1.setBackgroundResource(R.drawable.s_c_c7c7c7_5);
                btn2.setBackgroundResource(R.drawable.s_c_37baa0_5);
                btn1.setOnClickListener(v -> {
                    onListener.onCancelOrder(item);
                });
                btn2.setOnClickListener(v -> {
                    onListener.onPrintRecive(item);
                });
                break;
            // Status 10 is "待直播": one button serves the meal and the other starts the live stream.
            case 10:
                tv_order_name.setText("待直播订单：" + item.getUserName());
                tv_status.setText("待直播");
                tv_status.setBackgroundResource(R.drawable.s_c_ldrt_c7c7c7_10);
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("出餐");
                btn2.setText("开启直播");
                btn1.setBackgroundResource(R.drawable.s_c_fd8040_5);
                btn2.setBackgroundResource(R.drawable.s_c_ff6764_5);
                btn1.setOnClickListener(v -> {
                    onListener.onOutMeal(item);
                });
                btn2.setOnClickListener(v -> {
                    onListener.onOpenLite(item);
                });
                break;
            // Status 11 is "直播中": only the serve button remains, and the second button is hidden
            // because the stream is already running.
            case 11:
                tv_order_name.setText("直播中订单：" + item.getUserName());
                tv_status.setText("直播中");
                tv_status.setBackgroundResource(R.drawable.s_c_ldrt_ff6764_10);
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.GONE);
                btn1.setText("出餐");
                btn1.setBackgroundResource(R.drawable.s_c_fd8040_5);
                btn1.setOnClickListener(v -> {
                    onListener.onOutMeal(item);
                });
                break;
        }
    }
}
