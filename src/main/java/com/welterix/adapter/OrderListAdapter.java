/*
 * Binds each order in a RecyclerView list to an order card row, and forwards taps on the card to
 * one OnItemListener that the host sets. For each bound row, convert numbers the row and wires the
 * fixed icon and section taps. It then hands the same item to four helpers keyed on getStatus, and
 * for status 12 also on getRiderStatus: one builds the action buttons through BtnEvent, one sets
 * which sections show, one sets status colours and text, and one fills the plain text fields. The
 * only shared state is the listener field, which every click handler reads at click time. Because
 * rows are recycled, any status a helper's switch does not match leaves those views as the
 * previously bound item left them.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.OrderBtnBean;
import com.welterix.bean.OrderListBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ToastUtil;
import com.welterix.utils.ClipUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read lazily inside every click handler rather than captured at bind time, so replacing it
     * through the setter affects rows that are already bound; it must be set before any row can be
     * tapped, since the handlers call it without a null check.
     */
    OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * The list is handed straight to BaseQuickAdapter, and every row is inflated from
     * item_order_list.
     */
    public OrderListAdapter(List<OrderListBean> data) {
        super(R.layout.item_order_list, data);
    }


    /**
     * Called by BaseQuickAdapter each time a row is bound or rebound, so every listener and visual
     * property set here overwrites whatever a recycled holder carried from an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderListBean item) {
        // The array order fixes the slot order: the first OrderBtnBean passed to BtnEvent lands on
        // tv_btn1, the second on tv_btn2 and the third on tv_btn3.
        TextView[] textViews = {holder.getView(R.id.tv_btn1), holder.getView(R.id.tv_btn2), holder.getView(R.id.tv_btn3)};
        TextView tvId = holder.getView(R.id.tv_id);
        // The row number is the 1-based layout position, zero-padded to two digits; position 4
        // gives 4 + 1 = 5 and shows "05", position 9 gives 10 and shows "10", and position 99
        // gives "100" with no padding.
        tvId.setText((holder.getLayoutPosition() + 1 >= 10) ? ((holder.getLayoutPosition() + 1) + "") : ("0" + (holder.getLayoutPosition() + 1)));

        // Each lambda captures the item of this bind, so a recycled row's old handler is replaced
        // and never reports the previous order.
        holder.getView(R.id.iv_location).setOnClickListener(v -> {
            onItemListener.onLocation(item);
        });
        holder.getView(R.id.iv_phone).setOnClickListener(v -> {
            onItemListener.onPhone(item);

        });
        holder.getView(R.id.iv_rider_location).setOnClickListener(v -> {
            onItemListener.onRiderLocation(item);

        });
        holder.getView(R.id.iv_rider_phone).setOnClickListener(v -> {
            onItemListener.onRiderPhone(item);

        });
        holder.getView(R.id.ll_track_order).setOnClickListener(v -> {
            onItemListener.onTrackOrder(item);

        });
        holder.getView(R.id.ll_see).setOnClickListener(v -> {
            onItemListener.onSee(item);

        });
        holder.getView(R.id.ll_remark).setOnClickListener(v -> {
            onItemListener.onRemark(item);

        });
        holder.getView(R.id.ll_income).setOnClickListener(v -> {
            onItemListener.onIncome(item);

        });
        holder.getView(R.id.ll_refund_detail).setOnClickListener(v -> {
            onItemListener.onRefundDetail(item);

        });
        // Copies only the raw order id, without the "单号: " prefix that initData shows, then shows
        // a toast confirming the copy.
        holder.getView(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipUtils.copy(getContext(), item.getOrderId());
                ToastUtil.showMessage(getContext(), "已复制到剪切板！");
            }
        });

        // setGone hides the view on every row except position 0, so only the first card shows it.
        holder.setGone(R.id.view, holder.getLayoutPosition() != 0);
        //按钮事件
        initStatusBtnEvent(item, textViews, item.getStatus());

        //控件可见
        initVisibleViews(item, holder);

        //控件颜色与状态文字
        initStatusViews(item, holder);

        //初始化数据
        initData(holder, item);
    }

    /**
     * Fills plain text fields only; visibility, colours and buttons are set by the other helpers,
     * so the four calls in convert touch separate properties and their order does not matter.
     */
    private void initData(BaseViewHolder holder, OrderListBean item) {
        View view = holder.getView(R.id.view);
        TextView tvOrderNumber = holder.getView(R.id.tv_order_number);
        ImageView ivCopy = holder.getView(R.id.iv_copy);
        TextView tvStatus = holder.getView(R.id.tv_status);
        LinearLayout llStatus = holder.getView(R.id.ll_status);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivLocation = holder.getView(R.id.iv_location);
        ImageView ivPhone = holder.getView(R.id.iv_phone);
        TextView tvAddr = holder.getView(R.id.tv_addr);
        TextView tvPlaceTime = holder.getView(R.id.tv_place_time);
        TextView tvArriveTime = holder.getView(R.id.tv_arrive_time);
        TextView tvTrackOrder = holder.getView(R.id.tv_track_order);
        LinearLayout llTrackOrder = holder.getView(R.id.ll_track_order);
        TextView tvSee = holder.getView(R.id.tv_see);
        LinearLayout llSee = holder.getView(R.id.ll_see);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        LinearLayout llRemark = holder.getView(R.id.ll_remark);
        TextView tvIncome = holder.getView(R.id.tv_income);
        LinearLayout llIncome = holder.getView(R.id.ll_income);
        TextView tvRefundStatus = holder.getView(R.id.tv_refund_status);
        LinearLayout llRefundDetail = holder.getView(R.id.ll_refund_detail);
        TextView tvRefundReason = holder.getView(R.id.tv_refund_reason);
        LinearLayout llRefundReason = holder.getView(R.id.ll_refund_reason);
        TextView tvRiderName = holder.getView(R.id.tv_rider_name);
        ImageView ivRiderLocation = holder.getView(R.id.iv_rider_location);
        ImageView ivRiderPhone = holder.getView(R.id.iv_rider_phone);
        LinearLayout llRider = holder.getView(R.id.ll_rider);
        TextView tvBtn1 = holder.getView(R.id.tv_btn1);
        TextView tvBtn2 = holder.getView(R.id.tv_btn2);
        TextView tvBtn3 = holder.getView(R.id.tv_btn3);

        tvOrderNumber.setText("单号: "+item.getOrderId());
        tvName.setText(item.getUserName());
        tvAddr.setText(item.getAddress());
        // Turns a timestamp shaped like "yyyy-MM-ddTHH:mm:ss" into "yyyy-MM-dd HH:mm:ss";
        // getOrderTime and getSendTime must be non-null here, since replace is called on them
        // directly.
        tvPlaceTime.setText("下单时间："+item.getOrderTime().replace("T"," "));
        tvArriveTime.setText("送达时间："+item.getSendTime().replace("T"," "));
        tvTrackOrder.setText(item.getOrderTracking());
        // The count is wrapped in a sentence, so a dishes number of 3 shows "共3件商品".
        tvSee.setText("共"+item.getDishesNumber()+"件商品");
        tvRemark.setText(item.getRemarks());
        // The price is printed as given, with only a full-width yuan sign in front.
        tvIncome.setText("￥"+item.getPrice());
        // Pairs 3/6, 4/7 and 5/8 share one label each; any other status leaves tvRefundStatus
        // untouched, so it keeps the text from whatever item last used this holder.
        switch (item.getStatus()){
            case 3:
            case 6:
                tvRefundStatus.setText("退款中");
                break;
            case 4:
            case 7:
                tvRefundStatus.setText("退款成功");
                break;
            case 5:
            case 8:
                tvRefundStatus.setText("退款失败");
                break;
        }
        tvRefundReason.setText(item.getCancelReason());
        tvRiderName.setText(item.getRiderName());



    }

    /**
     * Sets the status banner (llStatus background, tvStatus text and colour), the tracking text
     * colour and the row number badge from getStatus; statuses that reach the default branch, and
     * rider states not listed under status 12, change nothing.
     */
    private void initStatusViews(OrderListBean itemBean, BaseViewHolder holder) {
        TextView tvId = holder.getView(R.id.tv_id);
        TextView tvStatus = holder.getView(R.id.tv_status);
        LinearLayout llStatus = holder.getView(R.id.ll_status);
        TextView tvTrackOrder = holder.getView(R.id.tv_track_order);
        LinearLayout llRefundDetail = holder.getView(R.id.ll_refund_detail);

        switch (itemBean.getStatus()) {
            case 9://等待接单
                tvTrackOrder.setTextColor(0xFFFD8040);
                llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_green);
                tvStatus.setText("等待接单");
                tvStatus.setTextColor(0xFF1F1F1F);
                tvId.setTextColor(0xFF1F1F1F);
                tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                break;

            case 3://退款中
            case 4://退款成功
            case 5://退款失败
            case 6://退款中
            case 7://退款成功
            case 8://退款失败
                //已取消的订单显示为已取消
                if (itemBean.isCancelOrder()) {
                    tvTrackOrder.setTextColor(0xFF949494);
                    llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_grey);
                    tvStatus.setText("订单已取消");
                    tvStatus.setTextColor(0xFF1F1F1F);
                    tvId.setTextColor(0xFF1F1F1F);
                    tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                } else {
                    tvStatus.setTextColor(0xFF1F1F1F);
                    tvId.setTextColor(0xFF1F1F1F);
                    tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                    // For example, status 7 with isCancelOrder false reaches the 4/7 branch,
                    // giving the green banner and "退款成功".
                    switch (itemBean.getStatus()) {
                        case 3://退款中
                        case 6://退款中
                            tvTrackOrder.setTextColor(0xFFFD8040);
                            llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_yellow);
                            tvStatus.setText("退款中");
                            break;
                        case 4://退款成功
                        case 7://退款成功
                            tvTrackOrder.setTextColor(0xFF37BAA0);
                            llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_green);
                            tvStatus.setText("退款成功");
                            break;
                        case 5://退款失败
                        case 8://退款失败
                            tvTrackOrder.setTextColor(0xFFFF6764);
                            llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_fd8040);
                            tvStatus.setText("退款失败");

                            break;
                    }
                }

                break;

            case 10://等待直播
                tvTrackOrder.setTextColor(0xFFFD8040);
                llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_ff6764);
                tvStatus.setText("等待直播");
                tvStatus.setTextColor(0xFF1F1F1F);
                tvId.setTextColor(0xFF1F1F1F);
                tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                break;

            case 11://直播中
                tvTrackOrder.setTextColor(0xFFFD8040);
                llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_ff6764);
                tvStatus.setText("直播中...");
                tvStatus.setTextColor(0xFFFF6764);
                // Only the live state turns the number badge white on a coloured background; every
                // other handled state uses the dark-on-light badge.
                tvId.setTextColor(0xFFFFFFFF);
                tvId.setBackgroundResource(R.drawable.s_c_ff6764_5);
                break;

            case 12://骑手配送阶段
                // Status 12 splits on rider status: 0, 1 and 5 share the waiting-for-a-rider
                // banner, 2 and 100 share the waiting-for-pickup banner, 3 and 4 have their own,
                // and any other value leaves the banner unchanged.
                switch (itemBean.getRiderStatus()) {
                    case 0:
                    case 1:
                    case 5:
                        tvTrackOrder.setTextColor(0xFFFD8040);
                        llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_yellow);
                        tvStatus.setText("等待骑手接单");
                        tvStatus.setTextColor(0xFF1F1F1F);
                        tvId.setTextColor(0xFF1F1F1F);
                        tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                        break;

                    case 2://骑手待取货
                    case 100:
                        tvTrackOrder.setTextColor(0xFFFD8040);
                        llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_yellow);
                        tvStatus.setText("等待骑手取货");
                        tvStatus.setTextColor(0xFF1F1F1F);
                        tvId.setTextColor(0xFF1F1F1F);
                        tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                        break;

                    case 3://骑手配送中
                        tvTrackOrder.setTextColor(0xFFFD8040);
                        llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_feccb3);
                        tvStatus.setText("骑手配送中");
                        tvStatus.setTextColor(0xFF1F1F1F);
                        tvId.setTextColor(0xFF1F1F1F);
                        tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                        break;

                    //送达完成
                    case 4://已送达
                        tvTrackOrder.setTextColor(0xFF949494);
                        llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_grey);
                        tvStatus.setText("已送达");
                        tvStatus.setTextColor(0xFF1F1F1F);
                        tvId.setTextColor(0xFF1F1F1F);
                        tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                        break;

                }
                break;
            case 13://已完成
                tvTrackOrder.setTextColor(0xFF949494);
                llStatus.setBackgroundResource(R.drawable.s_c_order_alpha_grey);
                tvStatus.setText("已完成");
                tvStatus.setTextColor(0xFF1F1F1F);
                tvId.setTextColor(0xFF1F1F1F);
                tvId.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                break;
            default://其他
                break;
        }
    }

    /**
     * 显隐情况
     *
     * @param itemBean
     * @param holder
     */
    private void initVisibleViews(OrderListBean itemBean, BaseViewHolder holder) {
        // Each handled status sets the visibility of every section it lists, so a recycled row
        // cannot keep a section shown by an earlier status; statuses outside 3 to 13 fall through
        // the switch and change nothing.
        TextView tvAddr = holder.getView(R.id.tv_addr);
        TextView tvPlaceTime = holder.getView(R.id.tv_place_time);
        TextView tvArriveTime = holder.getView(R.id.tv_arrive_time);
        LinearLayout llTrackOrder = holder.getView(R.id.ll_track_order);

        LinearLayout llSee = holder.getView(R.id.ll_see);
        LinearLayout llRemark = holder.getView(R.id.ll_remark);
        LinearLayout llIncome = holder.getView(R.id.ll_income);
        LinearLayout llRefundDetail = holder.getView(R.id.ll_refund_detail);
        LinearLayout llRefundReason = holder.getView(R.id.ll_refund_reason);
        LinearLayout llRider = holder.getView(R.id.ll_rider);

        switch (itemBean.getStatus()) {
            case 3://退款中
            case 4://退款成功
            case 5://退款失败
            case 6://退款中
            case 7://退款成功
            case 8://退款失败
                tvAddr.setVisibility(View.VISIBLE);
                tvPlaceTime.setVisibility(View.VISIBLE);
                tvArriveTime.setVisibility(View.GONE);
                llTrackOrder.setVisibility(View.VISIBLE);

                llSee.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llIncome.setVisibility(View.VISIBLE);
                llRider.setVisibility(View.GONE);
                // For refund states, a cancelled order shows the cancel reason row in place of the
                // refund detail row, matching the grey cancelled banner set in initStatusViews.
                if (itemBean.isCancelOrder()) {
                    llRefundReason.setVisibility(View.VISIBLE);
                    llRefundDetail.setVisibility(View.GONE);
                } else {
                    llRefundReason.setVisibility(View.GONE);
                    llRefundDetail.setVisibility(View.VISIBLE);
                }
                break;
            case 9://等待接单
                tvAddr.setVisibility(View.VISIBLE);
                tvPlaceTime.setVisibility(View.VISIBLE);
                tvArriveTime.setVisibility(View.VISIBLE);
                llTrackOrder.setVisibility(View.VISIBLE);
                llSee.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llIncome.setVisibility(View.VISIBLE);
                llRefundReason.setVisibility(View.GONE);
                llRefundDetail.setVisibility(View.GONE);
                llRider.setVisibility(View.GONE);
                break;

            case 10://等待直播
            case 11://直播中
                // Statuses 10 and 11 drop the address, times, tracking and income sections and
                // keep only the goods and remark rows.
                tvAddr.setVisibility(View.GONE);
                tvPlaceTime.setVisibility(View.GONE);
                tvArriveTime.setVisibility(View.GONE);
                llTrackOrder.setVisibility(View.GONE);
                llSee.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llIncome.setVisibility(View.GONE);

                llRefundReason.setVisibility(View.GONE);
                llRefundDetail.setVisibility(View.GONE);
                llRider.setVisibility(View.GONE);;
                break;

            case 12://骑手配送阶段
                tvAddr.setVisibility(View.VISIBLE);
                tvPlaceTime.setVisibility(View.VISIBLE);
                tvArriveTime.setVisibility(View.VISIBLE);
                llTrackOrder.setVisibility(View.VISIBLE);
                llSee.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llIncome.setVisibility(View.VISIBLE);

                llRefundReason.setVisibility(View.GONE);
                llRefundDetail.setVisibility(View.GONE);
                // The rider panel is hidden for rider statuses 0, 1 and 5, the same ones
                // initStatusViews labels as waiting for a rider, and shown for every other value,
                // including ones that view does not style.
                switch (itemBean.getRiderStatus()) {
                    case 0:
                    case 1:
                    case 5:
                        llRider.setVisibility(View.GONE);
                        break;
                    default:
                        llRider.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 13://已完成
                tvAddr.setVisibility(View.VISIBLE);
                tvPlaceTime.setVisibility(View.VISIBLE);
                tvArriveTime.setVisibility(View.VISIBLE);
                llTrackOrder.setVisibility(View.VISIBLE);
                llSee.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llIncome.setVisibility(View.VISIBLE);

                llRefundReason.setVisibility(View.GONE);
                llRefundDetail.setVisibility(View.GONE);
                llRider.setVisibility(View.VISIBLE);;
                break;

        }
    }


    /**
     * 按钮初始化（按钮情况，整个订单卡片情况）
     *
     * @param item
     * @param textViews
     * @param status
     */
    private void initStatusBtnEvent(OrderListBean item, TextView[] textViews, int status) {
        // Chooses up to three buttons per status and lets BtnEvent show or hide the slots;
        // statuses 0 to 8, 12, 13 and 110 pass no buttons, so all three slots are hidden, while
        // any other value skips BtnEvent and leaves the buttons as the recycled row had them.
        switch (status) {
            case 9://等待接单
                // Two buttons fill tv_btn1 and tv_btn2, and BtnEvent hides tv_btn3.
                BtnEvent(item, textViews, new OrderBtnBean("取消接单", R.drawable.s_c_c7c7c7_5, OrderBtnBean.CANCEL_ORDER), new OrderBtnBean("打印接单", R.drawable.s_c_37baa0_5, OrderBtnBean.PRINT_RECEIVE_ORDER));
                break;
            case 10://等待直播
                // When Constent.getLiveEnable() is true the third slot gets the live button;
                // otherwise only two buttons are passed and the third slot is hidden.
                if (Constent.getLiveEnable()) {
                    BtnEvent(item, textViews, new OrderBtnBean("打印订单", R.drawable.s_c_c7c7c7_5, OrderBtnBean.PRINT_ORDER), new OrderBtnBean("出餐", R.drawable.s_c_fd8040_5, OrderBtnBean.OUT_MEAL), new OrderBtnBean("开启直播", R.drawable.s_c_ff6764_5, OrderBtnBean.OPEN_LIVE));
                } else {
                    BtnEvent(item, textViews, new OrderBtnBean("打印订单", R.drawable.s_c_c7c7c7_5, OrderBtnBean.PRINT_ORDER), new OrderBtnBean("出餐", R.drawable.s_c_fd8040_5, OrderBtnBean.OUT_MEAL));
                }
                break;
            case 11://直播中
                if (Constent.getLiveEnable()) {
                    // Same three buttons as status 10, but the live button is labelled "重开直播" and
                    // keeps the OPEN_LIVE click type, so both labels reach onOpenLive.
                    BtnEvent(item, textViews, new OrderBtnBean("打印订单", R.drawable.s_c_c7c7c7_5, OrderBtnBean.PRINT_ORDER), new OrderBtnBean("出餐", R.drawable.s_c_fd8040_5, OrderBtnBean.OUT_MEAL), new OrderBtnBean("重开直播", R.drawable.s_c_ff6764_5, OrderBtnBean.OPEN_LIVE));
                } else {
                    BtnEvent(item, textViews, new OrderBtnBean("打印订单", R.drawable.s_c_c7c7c7_5, OrderBtnBean.PRINT_ORDER), new OrderBtnBean("出餐", R.drawable.s_c_fd8040_5, OrderBtnBean.OUT_MEAL));
                }
                break;
            case 12://骑手配送阶段
            case 13://已完成
                BtnEvent(item, textViews);
                break;

            case 110:
                BtnEvent(item, textViews);
                break;

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                BtnEvent(item, textViews);
                break;
        }

    }

    /**
     * Walks all three slots: slot i shows the i-th bean's name and background and gets a click
     * handler when a bean exists for it (i <= length - 1 is the same as i < length), otherwise it
     * is set to GONE. Beans beyond the third are ignored.
     */
    public void BtnEvent(OrderListBean item, TextView[] textViews, OrderBtnBean... listBtnBean) {
        for (int i = 0; i < textViews.length; i++) {
            if (i <= listBtnBean.length - 1) {
                textViews[i].setVisibility(View.VISIBLE);
                textViews[i].setText(listBtnBean[i].getName());
                textViews[i].setBackgroundResource(listBtnBean[i].getBg());
                // The anonymous listener can only read effectively final locals, so the loop index
                // is copied here before being captured.
                int finalI = i;
                textViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click type is read when the button is tapped, not when it is bound,
                        // and a type with no matching case does nothing.
                        switch (listBtnBean[finalI].getClickType()) {
                            case OrderBtnBean.CANCEL_ORDER:
                                onItemListener.onCancelOrder(item);

                                break;
                            case OrderBtnBean.PRINT_ORDER:
                                onItemListener.onPrintOrder(item);

                                break;
                            case OrderBtnBean.PRINT_RECEIVE_ORDER:
                                onItemListener.onPrintReceiveOrder(item);
                                break;
                            case OrderBtnBean.OUT_MEAL:
                                onItemListener.onOutMeal(item);

                                break;
                            case OrderBtnBean.OPEN_LIVE:
                                onItemListener.onOpenLive(item);
                                break;
                        }
                    }
                });
            } else {
                // A hidden slot keeps its old click handler, but a GONE view cannot be tapped, so
                // the handler never fires until a later bind replaces it.
                textViews[i].setVisibility(View.GONE);
            }
        }
    }


    /**
     * Every method receives the OrderListBean bound to the tapped row; the first nine are wired in
     * convert and the last five are reached only through the buttons BtnEvent creates.
     */
    public interface OnItemListener {

        void onLocation(OrderListBean bean);

        void onPhone(OrderListBean bean);

        void onRiderLocation(OrderListBean bean);

        void onRiderPhone(OrderListBean bean);

        void onTrackOrder(OrderListBean bean);

        void onSee(OrderListBean bean);

        void onRemark(OrderListBean bean);

        void onIncome(OrderListBean bean);

        void onRefundDetail(OrderListBean bean);

        /**
         * Reached only from the status 9 button set, through the CANCEL_ORDER click type.
         */
        void onCancelOrder(OrderListBean bean);

        void onPrintOrder(OrderListBean bean);

        void onPrintReceiveOrder(OrderListBean bean);

        /**
         * Reached from the status 10 and 11 button sets, through the OUT_MEAL click type.
         */
        void onOutMeal(OrderListBean bean);

        /**
         * Reached only when Constent.getLiveEnable() was true at bind time, from either the
         * start-live or restart-live button.
         */
        void onOpenLive(OrderListBean bean);


    }

}
