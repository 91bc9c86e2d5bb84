/*
 * Shows one day's order figures for a store: a header of totals and a paged list of that day's
 * orders. onCreate reads the OrderStatisticsBean passed by newInstance and derives day from its
 * date. It then wires the app bar, adapter and paging, and issues the header request and the first
 * page request one after the other. loadHead fills the header text views from one OrderSdhBean.
 * loadData shares page and size with the refresh and load-more listeners, replacing the list on
 * refresh and appending to it on load-more.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.welterix.adapter.OrderStatisticsDetailAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.OrderSdListBean;
import com.welterix.bean.OrderSdhBean;
import com.welterix.bean.OrderStatisticsBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.DateUtils;
import com.welterix.utils.GsonUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderStatisticsDetailAty extends BaseAty {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_today_price)
    TextView tvTodayPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_send_price)
    TextView tvSendPrice;
    @BindView(R.id.tv_platform_price)
    TextView tvPlatformPrice;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * 1-based page. Raised before a load-more, lowered on a failed one, reset to 1 on refresh.
     */
    int page = 1;
    /**
     * A response shorter than this is treated as the last page.
     */
    int size = 10;
    OrderStatisticsDetailAdapter adapter;
    OrderStatisticsBean item;
    /**
     * The selected day as "yyyy-MM-dd", sent with both requests.
     */
    String day = "";
    public static void newInstance(Context context, OrderStatisticsBean orderStatisticsBean) {
        Intent intent=new Intent(context,OrderStatisticsDetailAty.class);
        // The bean travels as a Parcelable extra and is read back with getParcelableExtra in
        // onCreate.
        intent.putExtra("item",orderStatisticsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_statistics_detail);
        ButterKnife.bind(this);
        item=getIntent().getParcelableExtra("item");
        // Parses the bean's date and formats it with the same pattern, which normalizes it to
        // "yyyy-MM-dd" for the requests.
        day=DateUtils.dateStr2Str(item.getDate(),"yyyy-MM-dd","yyyy-MM-dd");
        initView();
        // Runs before initAdapter. A SwipeRefreshLayout keeps one refresh listener, so the one set
        // here is replaced by initAdapter's, which reloads.
        initSwipe();
        initAdapter();
        loadHead();
        loadData(true);

    }

    private void loadHead() {
        // This dialog is closed by whichever finishes first: this request or the first refresh
        // page.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.getOrderStatisticsDetails(Constent.getStoreId(), day), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String jsonData, String extra) {
                OrderSdhBean headBean=GsonUtils.INSTANCE.getBean(jsonData, OrderSdhBean.class);
                loadHeadEvent(headBean);
            }

            @Override
            public void Faill(String msg, String extra) {

            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void loadHeadEvent(OrderSdhBean headBean) {
        // Each amount is shown with the currency sign and a space in front.
        tvTodayPrice.setText("￥ "+headBean.getDayTotalAmount());
        // Reformats the bill time from "yyyy-MM-dd" into a long year-month-day pattern.
        tvTime.setText(DateUtils.dateStr2Str(headBean.getBillTime(),"yyyy-MM-dd","yyyy年MM月dd日"));
        tvAllPrice.setText("￥ "+headBean.getOrderTotalAmount());
        tvSendPrice.setText("￥ "+headBean.getDeliveryTotalAmount());
        tvPlatformPrice.setText("￥ "+headBean.getPlatformTotalAmount());
    }

    private void initAdapter() {
        adapter = new OrderStatisticsDetailAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            page = 1;
            loadData(true);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadData(false);
            }
        });
    }

    private void loadData(boolean isRefresh) {

        if (isRefresh) {
            page = 1;
            // Turns load-more back on, because an earlier short page may have switched it off.
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.getAllOrdersTodayByStoreId(Constent.getStoreId(), day, page, size), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String jsonData, String extra) {
                List<OrderSdListBean> list = GsonUtils.INSTANCE.getBeanList(jsonData, OrderSdListBean.class);
                if (isRefresh){
                    // With size 10, a first page of 4 rows (or null) ends load-more at once.
                    if (list==null || list.size()<size){
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    adapter.setList(list);
                }else {
                    // Rows are appended first; then load-more is ended on a short page, or marked
                    // complete on a full one.
                    adapter.addData(list);
                    if (list==null || list.size()<size){
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void Faill(String msg, String extra) {
                // A failed load-more offers the same page again.
                if (!isRefresh) {
                    // If loading page 3 fails, page drops back to 2, so retrying asks for page 3
                    // again.
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // The server message is shown for refresh and load-more failures alike.
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                // Only a refresh showed the spinner, so only a refresh stops it and closes the
                // dialog.
                if (isRefresh) {
                    ProgressDialogUtil.closeProgressDialog();
                    swipe.setRefreshing(false);
                }
            }

        });
    }

    private void initSwipe() {
        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses.
        // Pull-to-refresh is on only at 0.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0)
                swipe.setEnabled(true);
            else
                swipe.setEnabled(false);
        });
        // Only shows the spinner; initAdapter later replaces this listener with one that reloads
        // page 1.
        swipe.setOnRefreshListener(() -> swipe.setRefreshing(true));
    }

    private void initView() {
        tvTitle.setText("订单统计详情");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
