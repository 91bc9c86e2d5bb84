/*
 * Shows a store's order bills grouped by month, with a header per month, paged from the server.
 * onCreate binds views, builds the empty view, adapter and section decoration, then loads page 1.
 * Pull-to-refresh, a year-month pick in the calendar dialog and load-more all go through loadData,
 * and they share the pageIndex and dataTime fields. A refresh replaces the list through getList,
 * which folds rows into OrderBillBean groups by month. A load-more goes through addList, which
 * merges rows of the last shown month into that group and appends the rest as new groups.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.welterix.R;
import com.welterix.adapter.OrderStatisticsBaseAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.OrderStatisticsBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.SelYearMonthDialog;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.DateUtils;
import com.welterix.utils.DoubleUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.ScreenUtil;
import com.welterix.utils.StringUtils;
import com.welterix.view.SectionDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderStatisticsAty extends BaseAty {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Holds one row per month group (OrderBillBean), not one row per order.
     */
    OrderStatisticsBaseAdapter adapter;
    /**
     * Inflated in initView. onCreate calls initView before initAdapter because initAdapter hands
     * this view to setEmptyView.
     */
    View emptView;

    /**
     * 1-based page sent to the server. Load-more raises it before the request, a failed load-more
     * lowers it back, and every refresh resets it to 1.
     */
    int pageIndex = 1;
    /**
     * A response shorter than this is taken as the last page.
     */
    int pageSize = 20;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, OrderStatisticsAty.class));
    }

    /**
     * Stays empty until a month is picked in the calendar dialog. After that it holds a "year-MM"
     * string that is sent with every later request.
     */
    String dataTime="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_statistics);
        ButterKnife.bind(this);
        initView();
        // Shown once here and closed by the first request's onFinish.
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Must run before loadData, which uses the adapter's load-more module.
        initAdapter();
        initDecoration();
        loadData(true);

    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderStatisticsBaseAdapter(new ArrayList<>());
        recycler.setAdapter(adapter);
        adapter.setEmptyView(emptView);
        // Resetting pageIndex here repeats what loadData(true) already does.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 1;
            loadData(true);
        });
        // The page number is raised before the request, so a failure has to undo it (see Faill).
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadData(false);
            }
        });
    }

    private void loadData(boolean isreFresh) {
        if (isreFresh) {
            pageIndex = 1;
            // Turns load-more back on, because an earlier short page may have switched it off.
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.getOrderBillByStoreId(Constent.getStoreId(), dataTime, pageIndex, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String jsonData, String extra) {
                List<OrderStatisticsBean> list = GsonUtils.INSTANCE.getBeanList(jsonData, OrderStatisticsBean.class);
                if (isreFresh) {
                    // With pageSize 20, a first page of 7 rows means there is nothing more to
                    // load, so load-more is ended before the list is set.
                    if (list == null || list.size() < pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    setList(list);
                } else {
                    // A full page of 20 keeps load-more alive; 19 or fewer, or null, ends it.
                    if (list != null && list.size() >= pageSize) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                    }
                    addList(list);
                }

            }

            @Override
            public void Faill(String msg, String extra) {
                // A failed load-more offers the same page again.
                if (!isreFresh) {
                    // If loading page 3 fails, pageIndex drops back to 2, so the next load-more
                    // asks for page 3 again.
                    pageIndex--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
                // Only a refresh started the swipe spinner, so only a refresh stops it.
                if (isreFresh) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Expects the adapter to hold at least one group, as any earlier refresh leaves it; getList
     * always returns at least one group.
     */
    private void addList(List<OrderStatisticsBean> list) {
        List<OrderStatisticsBaseAdapter.OrderBillBean> listAdp = adapter.getData();
        // The last group's time uses the same year-month pattern as below, so string equality
        // means the same month.
        String monthTime = listAdp.get(listAdp.size() - 1).getTime();
        List<OrderStatisticsBean> oldList = new ArrayList<>();
        List<OrderStatisticsBean> otherList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String itemMonthTime = DateUtils.dateLong2Str(DateUtils.dateStr2Long(list.get(i).getDate(), "yyyy-MM-dd"), "yyyy年MM月");
            if (itemMonthTime.equals(monthTime)) {
                oldList.add(list.get(i));
            } else {
                otherList.add(list.get(i));
            }
        }
        // Rows of the month already on screen join the last group. setData writes the group back
        // at the same index so that row is redrawn.
        if (oldList.size() > 0) {
            OrderStatisticsBaseAdapter.OrderBillBean bean = listAdp.get(listAdp.size() - 1);
            for (int i = 0; i < oldList.size(); i++) {
                bean.addList(oldList.get(i));
            }
            adapter.setData(listAdp.size() - 1, bean);
        }
        if (otherList.size() > 0) {
            // Rows of other months become new groups through the same grouping as a refresh.
            adapter.addData(getList(otherList));
        }
    }

    private void setList(List<OrderStatisticsBean> list) {
        adapter.setList(getList(list));
    }


    /**
     * Groups rows by month in the order received. It only starts a new group when the month
     * changes, so months A, A, B, A give three groups: [A,A], [B], [A]. It seeds one empty group
     * first, so an empty input yields one group with no time set.
     */
    public List<OrderStatisticsBaseAdapter.OrderBillBean> getList(List<OrderStatisticsBean> list) {
        List<OrderStatisticsBaseAdapter.OrderBillBean> listTmp = new ArrayList<>();
        listTmp.add(new OrderStatisticsBaseAdapter.OrderBillBean());
        String nowTime = null;
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            String itemTime = DateUtils.dateLong2Str(DateUtils.dateStr2Long(list.get(i).getDate(), "yyyy-MM-dd"), "yyyy年MM月");
            // The first row fixes the month of the seeded group.
            if (StringUtils.isEmpt(nowTime)) {
                nowTime = itemTime;
            }
            if (!(nowTime.equals(itemTime))) {
                index = index + 1;
                listTmp.add(new OrderStatisticsBaseAdapter.OrderBillBean());
                nowTime = itemTime;
            }
            // Re-set for every row; the value matches the group's month.
            listTmp.get(index).setTime(itemTime);

            listTmp.get(index).addList(list.get(i));
        }
        return listTmp;
    }

    private void initView() {
        // Inflated with no parent, so the adapter can attach it later as the empty view.
        emptView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_statistics_base, null);
        tvTitle.setText("订单统计");
    }

    @OnClick({R.id.iv_back, R.id.iv_calendar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_calendar:
                new SelYearMonthDialog(getContext()).show(new SelYearMonthDialog.OnSelTime() {
                    @Override
                    public void OnSel(int year, int month, String time) {
                        // Zero-pads the month, so month 3 becomes "-03" after the year. Then the
                        // list reloads from page 1 for that month.
                        dataTime= year+"-"+(month<10?"0":"")+month;
                        loadData(true);
                    }
                });
                break;
        }
    }

    private void initDecoration() {
        // Posting defers the build until the RecyclerView has been laid out. The count check stops
        // a second decoration from being added if this runs again.
        recycler.post(new Runnable() {
            @Override
            public void run() {
                // Header height is 31dp, converted to pixels for the current screen.
                SectionDecoration decoration = SectionDecoration.Builder.init(new SectionDecoration.PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // The group name is the position itself, so every adapter row (one month)
                        // is its own group and gets its own header. Positions past the data get
                        // null.
                        if (adapter.getData().size() > position) {
                            return "" + position;
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (adapter.getData() != null && adapter.getData().size() > 0) {
                            if (adapter.getData().size() > position) {
                                return getGroupHeadView(position);
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    }
                }).setGroupHeight(ScreenUtil.dip2px(getActivity(), 31)).build();
                if (recycler.getItemDecorationCount() == 0) {
                    recycler.addItemDecoration(decoration);
                }
            }
        });
    }

    /**
     * Inflates a new header view on every call. It shows the month, or a fixed label when it is
     * the current month, and the sum of the group's rows with status 1.
     */
    public View getGroupHeadView(int index) {
        View view = getLayoutInflater().inflate(R.layout.head_order_statistics, null, false);
        TextView tvMonth = view.findViewById(R.id.tv_month);
        TextView tvPirce = view.findViewById(R.id.tv_price);
        String time = adapter.getData().get(index).getTime();
        // The current time is formatted in the same year-month pattern as group times, so the two
        // strings can be compared directly.
        String sysTime = DateUtils.dateLong2Str(System.currentTimeMillis(), "yyyy年MM月");
        if (sysTime.equals(time)) {
            tvMonth.setText("本月");
        } else {
            tvMonth.setText(time);
        }
        // Stays null until the first status-1 row. A month with none shows a total of 0.
        BigDecimal bigDecimal = null;
        if (adapter.getData().get(index) != null) {
            if (adapter.getData().get(index).getList() != null) {
                for (int i = 0; i < adapter.getData().get(index).getList().size(); i++) {
                    // Only rows with status 1 count toward the total; other statuses are skipped.
                    if (adapter.getData().get(index).getList().get(i).getStatus() == 1) {
                        if (bigDecimal == null) {
                            bigDecimal = adapter.getData().get(index).getList().get(i).getAmount();
                        } else {
                            bigDecimal = DoubleUtils.bdAdd(bigDecimal, adapter.getData().get(index).getList().get(i).getAmount());
                        }
                    }
                }
            }
        }
        if (bigDecimal == null) {
            tvPirce.setText("已入账￥0");
        } else {
            tvPirce.setText("已入账￥" + bigDecimal);
        }
        return view;
    }
}
