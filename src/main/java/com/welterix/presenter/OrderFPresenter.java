/*
 * Wires up an order screen with three top tabs: orders in progress, history and appointments. It
 * finds its views under a given root view, then groups them into tab rows and gives each a click
 * handler. Selection state is held in three index fields. Clicks that change a selection restyle
 * the affected row and then ask the onPListener callback to load data, so all fetching stays with
 * the caller. The search and settings icons forward straight to the same callback.
 */
package com.welterix.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welterix.R;
import com.welterix.adapter.AppointmentMenuAdapter;
import com.welterix.utils.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 接单界面控制器
 * <p>
 * 功能描述: 订单界面
 */
public class OrderFPresenter {
    /**
     * Used as the context for the appointment grid's layout manager.
     */
    Activity activity;
    /**
     * Root view that every findViewById call in findView searches, so it must contain all the ids
     * used there.
     */
    View content;

    TextView tvProcessOrder;
    TextView tvHistoryOrder;//历史订单
    TextView tvAppointmentOrder;
    ImageView ivSearch;
    ImageView ivSet;

    ImageView ivPAll;
    TextView tvPAll;
    RelativeLayout rlPAll;
    ImageView ivPTobereceived;
    TextView tvPTobereceived;
    RelativeLayout rlPTobereceived;
    ImageView ivPTobelive;
    public TextView tvPTobelive;
    TextView tvPLiveCount;
    RelativeLayout rlPTobelive;
    ImageView ivPNopickup;
    TextView tvPNopickup;
    RelativeLayout rlPNopickup;
    ImageView ivPSending;
    TextView tvPSending;
    RelativeLayout rlPSending;

    LinearLayout llProgress;

    ImageView ivHAll;
    TextView tvHAll;
    RelativeLayout rlHAll;
    ImageView ivHCancelorder;
    TextView tvHCancelorder;
    RelativeLayout rlHCancelorder;
    ImageView ivHRefundorder;
    TextView tvHRefundorder;//退款订单
    RelativeLayout rlHRefundorder;
    LinearLayout llHistory;
    RecyclerView rvAppoint;

    /**
     * Called without a null check on every click, so it must be set before the user can tap
     * anything; setOnPListener swaps it and later clicks use the new one.
     */
    onPListener onPListener;

    /**
     * The top-tab labels, kept in the same index order as viewSelTabsLaterShows so index i of each
     * belongs to the same tab.
     */
    TextView[] tvTabs;
    /**
     * Panel shown under each top tab: index 0 progress sub-tabs, 1 history sub-tabs, 2 appointment
     * date grid.
     */
    View[] viewSelTabsLaterShows;

    AppointmentMenuAdapter appointmentMenuAdapter;

    /**
     * findView must run before initList, because initList packs the fields that findView fills
     * into arrays and sets listeners on them. The onClickListener field is initialised before this
     * body runs, so findView can attach it.
     */
    public OrderFPresenter(Activity activity, View content, onPListener onPListener) {
        this.activity = activity;
        this.onPListener = onPListener;
        this.content = content;
        findView();
        initList();
    }

    public void setOnPListener(OrderFPresenter.onPListener onPListener) {
        this.onPListener = onPListener;
    }

    public interface onPListener {
        void onSearch();

        void onSet();

        void loadWorking(int position);

        void loadHistory(int position);

        void loadAppoint(int position);

    }

    /**
     * All three start at 0, so tapping the already-selected first tab or first sub-tab at startup
     * does nothing; the initial highlighted look comes from the layout, not from updateTabs or
     * updateTbSel.
     */
    int tabsPosition = 0;
    int progressPosition = 0;
    int historyPosition = 0;

    /**
     * 初始化顶部标签、处理中与历史订单的子标签，以及预约日期列表
     */
    private void initList() {
        // Array order fixes the switch cases in initListClickEvent: 0 progress, 1 history, 2
        // appointment.
        tvTabs = new TextView[]{
                tvProcessOrder, tvHistoryOrder, tvAppointmentOrder
        };

        viewSelTabsLaterShows = new View[]{
                llProgress, llHistory, rvAppoint
        };

        // Index 0 is the "all" entry of each sub-tab row; the click handlers pass index minus one,
        // so "all" reaches the callback as -1.
        tbProgress = new TabsBean[]{
                new TabsBean(rlPAll, ivPAll, tvPAll),
                new TabsBean(rlPTobereceived, ivPTobereceived, tvPTobereceived),
                new TabsBean(rlPTobelive, ivPTobelive, tvPTobelive),
                new TabsBean(rlPNopickup, ivPNopickup, tvPNopickup),
                new TabsBean(rlPSending, ivPSending, tvPSending)
        };

        tbHistory = new TabsBean[]{
                new TabsBean(rlHAll, ivHAll, tvHAll),
                new TabsBean(rlHCancelorder, ivHCancelorder, tvHCancelorder),
                new TabsBean(rlHRefundorder, ivHRefundorder, tvHRefundorder)

        };

        // Seven columns for seven dates, so the whole week fits in one grid row.
        rvAppoint.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        appointmentMenuAdapter = new AppointmentMenuAdapter(getCalendarList(7));

        rvAppoint.setAdapter(appointmentMenuAdapter);

        initListClickEvent();

    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Each entry starts from Calendar.getInstance() and moves forward i days, so num 7 gives today
     * through today plus 6. Each entry keeps the current time of day.
     */
    private List<Calendar> getCalendarList(int num) {
        List<Calendar> calendarsList = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i);
            calendarsList.add(calendar);
        }
        return calendarsList;
    }

    private void initListClickEvent() {
        // finalI copies the loop index because the anonymous listener can only capture an
        // effectively final local.
        for (int i = 0; i < tvTabs.length; i++) {
            int finalI = i;
            tvTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.w("httpzheli3", finalI + "");
                    // Re-tapping the current top tab is ignored, so no reload happens.
                    if (tabsPosition != finalI) {
                        tabsPosition = finalI;
                        updateTabs();

                        // Switching top tabs reloads using the sub-selection that tab last had.
                        // For example, history left on the refund entry (index 2) calls
                        // loadHistory(1).
                        switch (finalI) {
                            case 0://处理中
                                //加载处理中数据
                                onPListener.loadWorking(progressPosition - 1);
                                break;
                            case 1://历史
                                //加载历史订单
                                onPListener.loadHistory(historyPosition - 1);
                                break;
                            case 2://预约
                                //按当前选中的日期加载预约数据
                                onPListener.loadAppoint(appointmentMenuAdapter.getSelPosition());
                                break;
                        }
                    }
                }
            });
        }
        // Each sub-tab's whole RelativeLayout is the tap target, not just its text.
        for (int i = 0; i < tbProgress.length; i++) {
            int finalI = i;
            tbProgress[i].getRl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.w("httpzheli", finalI + "");
                    if (progressPosition != finalI) {//设置状态并更新ui及后续的http请求
                        progressPosition = finalI;
                        updateTbSel(tbProgress, progressPosition);

                        //加载处理中数据
                        onPListener.loadWorking(progressPosition - 1);
                    }
                }
            });
        }

        for (int i = 0; i < tbHistory.length; i++) {
            int finalI = i;
            tbHistory[i].getRl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.w("httpzheli2", finalI + "");
                    if (historyPosition != finalI) {//设置状态并更新ui及后续的http请求
                        historyPosition = finalI;
                        updateTbSel(tbHistory, historyPosition);

                        //加载历史订单
                        onPListener.loadHistory(historyPosition - 1);
                    }
                }
            });
        }

        appointmentMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only a different date does anything. notifyDataSetChanged redraws every cell so
                // the old highlight clears and the new one shows, then the data for that date is
                // requested.
                if (position != appointmentMenuAdapter.getSelPosition()) {
                    appointmentMenuAdapter.setSelPosition(position);
                    appointmentMenuAdapter.notifyDataSetChanged();

                    //加载预约订单数据
                    onPListener.loadAppoint(position);
                }
            }
        });


    }

    /**
     * Bolds the label and shows the indicator image of the entry at position; every other entry
     * gets normal text and an indicator set to GONE, which frees its space. A position outside the
     * array leaves nothing selected.
     */
    private void updateTbSel(TabsBean[] tabsBean, int position) {

        for (int i = 0; i < tabsBean.length; i++) {
            if (position == i) {
                TextUtils.setTextBlod(tabsBean[i].getTv(), true);
                tabsBean[i].getIv().setVisibility(View.VISIBLE);
            } else {
                TextUtils.setTextBlod(tabsBean[i].getTv(), false);
                tabsBean[i].getIv().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The selected tab gets the filled background, white text and its panel made visible; the
     * others get the grey background, dark text and their panels set to GONE, so exactly one panel
     * shows.
     */
    private void updateTabs() {
        for (int i = 0; i < tvTabs.length; i++) {
            if (i == tabsPosition) {
                tvTabs[i].setBackgroundResource(R.drawable.s_c_37baa0_5);
                tvTabs[i].setTextColor(0xFFFFFFFF);
                viewSelTabsLaterShows[i].setVisibility(View.VISIBLE);
            } else {
                tvTabs[i].setTextColor(0xFF1F1F1F);
                tvTabs[i].setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                viewSelTabsLaterShows[i].setVisibility(View.GONE);
            }
        }
    }

    TabsBean[] tbProgress;
    TabsBean[] tbHistory;

    /**
     * Groups one sub-tab's tap container, selection indicator and label so updateTbSel and the
     * click loops can treat every row the same way.
     */
    public class TabsBean {
        public TabsBean(RelativeLayout rl, ImageView iv, TextView tv) {
            this.rl = rl;
            this.iv = iv;
            this.tv = tv;
        }

        RelativeLayout rl;
        ImageView iv;
        TextView tv;

        public RelativeLayout getRl() {
            return rl;
        }

        public void setRl(RelativeLayout rl) {
            this.rl = rl;
        }

        public ImageView getIv() {
            return iv;
        }

        public void setIv(ImageView iv) {
            this.iv = iv;
        }

        public TextView getTv() {
            return tv;
        }

        public void setTv(TextView tv) {
            this.tv = tv;
        }
    }


    private void findView() {
        tvProcessOrder = content.findViewById(R.id.tv_process_order);
        tvHistoryOrder = content.findViewById(R.id.tv_history_order);
        tvAppointmentOrder = content.findViewById(R.id.tv_appointment_order);
        ivSearch = content.findViewById(R.id.iv_search);
        ivSet = content.findViewById(R.id.iv_set);
        ivPAll = content.findViewById(R.id.iv_p_all);
        tvPAll = content.findViewById(R.id.tv_p_all);
        rlPAll = content.findViewById(R.id.rl_p_all);
        ivPTobereceived = content.findViewById(R.id.iv_p_tobereceived);
        tvPTobereceived = content.findViewById(R.id.tv_p_tobereceived);
        rlPTobereceived = content.findViewById(R.id.rl_p_tobereceived);

        ivPTobelive = content.findViewById(R.id.iv_p_tobelive);
        tvPTobelive = content.findViewById(R.id.tv_p_tobelive);
        tvPLiveCount = content.findViewById(R.id.tv_p_live_count);
        rlPTobelive = content.findViewById(R.id.rl_p_tobelive);

        ivPNopickup = content.findViewById(R.id.iv_p_nopickup);
        tvPNopickup = content.findViewById(R.id.tv_p_nopickup);
        rlPNopickup = content.findViewById(R.id.rl_p_nopickup);
        ivPSending = content.findViewById(R.id.iv_p_sending);
        tvPSending = content.findViewById(R.id.tv_p_sending);
        rlPSending = content.findViewById(R.id.rl_p_sending);
        llProgress = content.findViewById(R.id.ll_progress);
        ivHAll = content.findViewById(R.id.iv_h_all);
        tvHAll = content.findViewById(R.id.tv_h_all);
        rlHAll = content.findViewById(R.id.rl_h_all);
        ivHCancelorder = content.findViewById(R.id.iv_h_cancelorder);
        tvHCancelorder = content.findViewById(R.id.tv_h_cancelorder);
        rlHCancelorder = content.findViewById(R.id.rl_h_cancelorder);
        ivHRefundorder = content.findViewById(R.id.iv_h_refundorder);
        tvHRefundorder = content.findViewById(R.id.tv_h_refundorder);
        rlHRefundorder = content.findViewById(R.id.rl_h_refundorder);
        llHistory = content.findViewById(R.id.ll_history);
        rvAppoint = content.findViewById(R.id.rv_appoint);
        // Both icons share one listener, which tells them apart by view id.
        ivSearch.setOnClickListener(onClickListener);
        ivSet.setOnClickListener(onClickListener);
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids other than these two fall through without any callback.
            switch (v.getId()) {
                case R.id.iv_search:
                    onPListener.onSearch();
                    break;
                case R.id.iv_set:
                    onPListener.onSet();
                    break;
            }
        }
    };
}
