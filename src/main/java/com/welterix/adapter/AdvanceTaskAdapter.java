/*
 * Binds each AdvanceTaskBean to a row of item_advance_task. convert fills the online-time,
 * order-count, invite and bonus texts from the bean, then picks the status text, color and row
 * opacity from the bean's status code. It also shows or hides the order-count section by act type
 * and hides the divider on the last row. Tapping the question icon hands the bound bean to the
 * OnItemListener registered through setOnItemListener, which has to be set before any row is
 * tapped.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.AdvanceTaskBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AdvanceTaskAdapter extends BaseQuickAdapter<AdvanceTaskBean, BaseViewHolder> {


    OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * The hosting screen implements this to react to a tap on a row's question icon; it receives
     * the bean that row is currently bound to.
     */
    public interface OnItemListener {
        void onQuestion(AdvanceTaskBean bean);
    }

    public AdvanceTaskAdapter(@Nullable List<AdvanceTaskBean> data) {
        super(R.layout.item_advance_task, data);
    }

    /**
     * Only TASK_ONE is compared against the bean's act type; rows of that type have no order-count
     * section.
     */
    private final String TASK_ONE = "taskOne";
    private final String TASK_TWO = "taskTwo";
    private final String TASK_THREE = "taskThree";

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AdvanceTaskBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvOnlineTimeProgress = holder.getView(R.id.tv_online_time_progress);
        TextView tvOnlineTimeTarget = holder.getView(R.id.tv_online_time_target);
        TextView tvOrderCountProgress = holder.getView(R.id.tv_order_count_progress);
        TextView tvOrderCountTarget = holder.getView(R.id.tv_order_count_target);
        RelativeLayout rlOrderCount = holder.getView(R.id.rl_order_count);
        TextView tvInviteCountProgress = holder.getView(R.id.tv_invite_count_progress);
        TextView tvInviteCountTarget = holder.getView(R.id.tv_invite_count_target);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvProgress = holder.getView(R.id.tv_progress);
        ImageView ivQuestion = holder.getView(R.id.iv_question);
        View viewLine = holder.getView(R.id.view_line);

        tvName.setText(item.getName());
        tvOnlineTimeProgress.setText("今日已累计在线："+item.getDuration()+"小时");
        tvOnlineTimeTarget.setText(item.getTotalDuration() + "小时");
        tvOrderCountProgress.setText("已累计完成订单："+item.getOrdersNumber()+"单");
        tvOrderCountTarget.setText(item.getTotalOrdersNumber() + "单");
        tvInviteCountProgress.setText("您已邀请商家："+item.getInviteStore()+"家");
        tvPrice.setText("任务完成奖金："+item.getBonus()+"元");
        tvProgress.setText("进度 " + item.getSchedule() + "天");

        // Each status branch also sets the row's alpha, because a recycled row may still carry the
        // 0.3 opacity of an unmet task. Status -1 dims the whole row to 0.3, while 1 and 0 restore
        // full opacity.
        switch (item.getStaus()) {
            case 1:
                tvStatus.setText("任务结束");
                tvStatus.setTextColor(0xff949494);
                holder.itemView.setAlpha(1.0f);
                break;
            case 0:
                tvStatus.setText("任务进行中...");
                tvStatus.setTextColor(0xff37baa0);
                holder.itemView.setAlpha(1.0f);
                break;
            case -1:
                tvStatus.setText("未达条件");
                tvStatus.setTextColor(0xff949494);
                holder.itemView.setAlpha(0.3f);
                break;
        }

        // The act type must be non-null because equals is called on it. Both visibility branches
        // are set so a recycled row never keeps the previous item's state.
        if (item.getActType().equals(TASK_ONE)){
            rlOrderCount.setVisibility(View.GONE);
        }else {
            rlOrderCount.setVisibility(View.VISIBLE);
        }

        // Hides the divider under the last row only: with 5 items, position 4 gets INVISIBLE,
        // which keeps the line's space so row heights stay equal.
        if (getData().size() - 1 == holder.getLayoutPosition()) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind so a click always reports the bean currently
        // shown in this row.
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onQuestion(item);
            }
        });

    }

}
