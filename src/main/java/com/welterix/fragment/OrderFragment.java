/*
 * Shows a store's orders in one paged, pull-to-refresh list that can switch between the
 * in-progress, history and appointment queries. The presenter's tab callbacks store the query kind
 * and status in fields, and every later reload reads them back: pull-to-refresh, load-more,
 * EventBus order events and the reload after each order action. Row buttons go through
 * OrderListAdapter.OnItemListener to network calls (cancel, receive, serve, track, detail) or to
 * other screens and dialogs. A shared progress dialog is shown before each request and closed when
 * it finishes. Receiving and printing also go through a Bluetooth printer helper.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.clj.fastble.data.BleDevice;
import com.welterix.R;
import com.welterix.activity.BlueDeviceListAty;
import com.welterix.activity.OrderSetAty;
import com.welterix.activity.RefundStatusAty;
import com.welterix.activity.SearchOrderAty;
import com.welterix.adapter.OrderListAdapter;
import com.welterix.base.BaseFragment;
import com.welterix.bean.OrderDishesBean;
import com.welterix.bean.OrderListBean;
import com.welterix.bluetooth.GetConnectedCallBack;
import com.welterix.bluetooth.PrintContentUtils;
import com.welterix.constent.Constent;
import com.welterix.dialog.CancelOrderDialog;
import com.welterix.dialog.CommodityListDialog;
import com.welterix.dialog.IncomeDetailDialog;
import com.welterix.dialog.OrderRemarksDialog;
import com.welterix.dialog.OrderTrackDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.dto.OrderTrackVO;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.presenter.OrderFPresenter;
import com.welterix.tencentim.TxPushAty;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.IntentUtils;
import com.welterix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment {

    RecyclerView rvOrder;
    SwipeRefreshLayout swipe;

    //分页加载
    private int pageSize = 10;
    /**
     * 1-based page number sent to the list queries. Each reload resets it to 1, and load-more
     * advances it by one.
     */
    private int pageIndex = 1;

    /**
     * Starts at LOAD_TYPE_PROGRESS, so the first load asks for the in-progress list.
     */
    int loadTag =LOAD_TYPE_PROGRESS;
    /**
     * Order status passed to the list query. The first load sends -1, because injectFragment runs
     * before the presenter has called any load method.
     */
    int loadStatus = -1;

    OrderListAdapter adapter;
    OrderFPresenter orderFPresenter;
    private final static int LOAD_TYPE_PROGRESS=0;
    private final static int LOAD_TYPE_HISTORY=1;
    private final static int LOAD_TYPE_APPOINT=2;

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each of the three load callbacks resets to page 1 and stores the query kind and status in
     * the fields before loading. Refresh, load-more, events and post-action reloads read those
     * fields, so they all stay on the tab the user last chose.
     */
    OrderFPresenter.onPListener onPListener = new OrderFPresenter.onPListener() {
        @Override
        public void onSearch() {
            SearchOrderAty.newInstance(getContext());
        }

        @Override
        public void onSet() {
            OrderSetAty.newInstance(getActivity());
        }

        @Override
        public void loadHistory(int loadStatus) {
            pageIndex = 1;
            loadTag = LOAD_TYPE_HISTORY;
            // The parameter shadows the field, so the outer instance is named explicitly; without
            // it the field would keep its old status.
            OrderFragment.this.loadStatus = loadStatus;
            loadData(loadTag,OrderFragment.this.loadStatus,true);
        }

        @Override
        public void loadWorking(int loadStatus) {
            pageIndex = 1;
            loadTag = LOAD_TYPE_PROGRESS;
            OrderFragment.this.loadStatus = loadStatus;
            loadData(loadTag,OrderFragment.this.loadStatus,true);
        }

        @Override
        public void loadAppoint(int loadStatus) {
            pageIndex = 1;
            loadTag = LOAD_TYPE_APPOINT;
            OrderFragment.this.loadStatus = loadStatus;
            loadData(loadTag,OrderFragment.this.loadStatus,true);
        }
    };

    OrderListAdapter.OnItemListener onItemListener = new OrderListAdapter.OnItemListener() {
        @Override
        public void onCancelOrder(OrderListBean item) {
            new CancelOrderDialog(getContext())
                    .show(item.getOrderId(), new CancelOrderDialog.OnselListener() {
                        @Override
                        public void onSel(String reason, String orderId) {
                            cancelOrder(orderId,reason);
                        }
                    });
        }

        // The progress dialog stays up until the printer helper reports back. On failure the
        // device list screen opens so a printer can be chosen.
        @Override
        public void onPrintOrder(OrderListBean item) {
            ProgressDialogUtil.showProgressDialog(getActivity());
            PrintContentUtils.printOrder(getActivity(), item.getOrderId(), new GetConnectedCallBack() {
                @Override
                public void onRes(BleDevice currDevice) {
                    ProgressDialogUtil.closeProgressDialog();
                }

                @Override
                public void onFail() {
                    ProgressDialogUtil.closeProgressDialog();
                    BlueDeviceListAty.newInstance(getActivity());
                }
            });
        }

        @Override
        public void onPrintReceiveOrder(OrderListBean item) {
            receiverOrder(item);
        }

        @Override
        public void onOutMeal(OrderListBean item) {
            outMeal(item.getOrderId());
        }

        @Override
        public void onOpenLive(OrderListBean item) {
            getPushUrl(item.getOrderId());
        }

        @Override
        public void onPhone(OrderListBean item) {
            IntentUtils.callPhone(getActivity(),item.getPhone());
        }

        @Override
        public void onRiderPhone(OrderListBean item) {
            IntentUtils.callPhone(getActivity(),item.getRiderPhone());
        }

        @Override
        public void onTrackOrder(OrderListBean item) {
            orderTrack(item.getOrderId());
        }

        @Override
        public void onSee(OrderListBean item) {
            getOrderDetail(item.getOrderId());
        }

        @Override
        public void onRemark(OrderListBean item) {
            // An empty remark shows a toast instead of an empty dialog.
            if (StringUtils.isEmpt(item.getRemarks())){
                ToastUtil.showMessage(getActivity(),"该订单没有备注！");
            }else {
                new OrderRemarksDialog(getContext()).show(item.getRemarks());
            }
        }

        @Override
        public void onIncome(OrderListBean item) {
            new IncomeDetailDialog(getContext()).show(item);
        }

        @Override
        public void onRefundDetail(OrderListBean item) {
            RefundStatusAty.newInstance(getActivity(),item.getOrderId());
        }

        @Override
        public void onLocation(OrderListBean item) {

        }

        @Override
        public void onRiderLocation(OrderListBean item) {

        }
    };

    /**
     * Only NOTIFY_ORDER and SYSTEM_AUTO_ORDER trigger a reload, on page 1 of the current tab with
     * its current status. Other events are ignored.
     */
    @Subscribe
    public void OnEvent(MyEvent event) {
        switch (event) {
            case NOTIFY_ORDER:
            case SYSTEM_AUTO_ORDER:
                pageIndex = 1;
                loadData(loadTag, loadStatus, true);
                break;
        }
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returning true requests EventBus registration for this fragment, which the OnEvent
        // handler above relies on.
        return true;
    }

    @Override
    protected void injectFragment(View view) {
        // The order matters here: findView must fill rvOrder and swipe before initAdapter uses
        // them. initAdapter must create the adapter before loadData, which calls the adapter's
        // load-more module.
        findView();
        orderFPresenter = new OrderFPresenter(getActivity(),view,onPListener);
        // The presenter's tab label depends on whether live streaming is enabled for the store.
        if (Constent.getLiveEnable()) {
            orderFPresenter.tvPTobelive.setText("待直播");
        } else {
            orderFPresenter.tvPTobelive.setText("待出餐");
        }
        initAdapter();
        loadData(loadTag,loadStatus,true);
    }

    private void initAdapter(){
        adapter = new OrderListAdapter(new ArrayList<OrderListBean>());
        adapter.setOnItemListener(onItemListener);

        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(adapter);

        // A pull resets to page 1 and asks for a refresh, which replaces the list. onFinish then
        // stops the spinner.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 1;
            loadData(loadTag, loadStatus, true);
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request fails, Faill in loadData
                // steps it back, so the next attempt asks for the same page again.
                pageIndex++;
                loadData(loadTag, loadStatus, false);
            }
        });
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empt_order, null));

    }
    /**
     * The push-stream URL is fetched at most once and then cached in Constent. Later taps go
     * straight to the push screen. If the response has no "pushStream" key, the JSONException is
     * logged, nothing is cached and the push screen does not open.
     */
    private void getPushUrl(String orderId) {
        if (StringUtils.isEmpt(Constent.getLitePushUrl())){
            ProgressDialogUtil.showProgressDialog(getActivity());
            HttpConnection.getInstance()
                    .Get(getActivity(), NetAdapter.Get.GET_PUSHSTREAM_URL(Constent.getStoreId()), new HttpConnection.NetWorkCall() {

                        @Override
                        public void OnResponse(String json, String message) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                Constent.setLitePushUrl(jsonObject.getString("pushStream"));
                                TxPushAty.newInstance(getContext(),orderId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            ProgressDialogUtil.closeProgressDialog();
                        }

                        @Override
                        public void Faill(String msg, String code) {
                            ToastUtil.showMessage(getActivity(),msg);
                        }
                    });
        }else {
            TxPushAty.newInstance(getContext(),orderId);
        }
    }

    private void orderTrack(String orderId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_ORDER_TRACK(orderId)
                , new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String message) {
                List<OrderTrackVO> data = GsonUtils.INSTANCE.getBeanList(json, OrderTrackVO.class);
                // A null or empty list of track entries shows a toast instead of an empty dialog.
                if (data != null && data.size() > 0) {
                    new OrderTrackDialog(getContext()).show(data);
                } else {
                    ToastUtil.showMessage(getActivity(), "暂时没有订单跟踪！");
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

    private void getOrderDetail(String orderId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_ORDER_DETAIL(orderId)
                , new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String message) {
                // The whole response is parsed into one OrderDishesBean and shown as the order's
                // dish list.
                OrderDishesBean dishesBean = GsonUtils.INSTANCE.getBean(json, OrderDishesBean.class);
                new CommodityListDialog(getContext()).show(dishesBean);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

    /**
     * Marks the order as served. On success it reloads the current tab from page 1, because
     * refresh=true resets the page inside loadData.
     */
    private void outMeal(String orderId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.outFoodOrder(orderId)
                , new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String message) {
                loadData(loadTag, loadStatus, true);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

    /**
     * Posts the receive request. On success it reloads the current tab and then prints the order.
     */
    private void receiverOrder(OrderListBean item) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.receivingOrder(item.getOrderId())
                , new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String message) {
                // The reload and the print run at the same time. The progress dialog is not closed
                // here, so it stays up while the printer connects.
                loadData(loadTag,loadStatus,true);
                PrintContentUtils.printOrder(getActivity(), item.getOrderId(), new GetConnectedCallBack() {
                    @Override
                    public void onRes(BleDevice currDevice) {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void onFail() {
                        ProgressDialogUtil.closeProgressDialog();
                        BlueDeviceListAty.newInstance(getActivity());
                    }
                });
            }

            // Left empty because the dialog must outlive the network call. It is closed by the
            // print callbacks on success, or by Faill below.
            @Override
            public void onFinish() {

            }

            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(getActivity(),msg);
            }
        });
    }

    private void cancelOrder(String orderId, String reason) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.cancelOrder(orderId,reason)
                , new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String message) {
                // The page is reset before reloading so the cancelled order's page is not skipped
                // or repeated.
                pageIndex = 1;
                loadData(loadTag,loadStatus,true);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(),msg);
            }
        });
    }

    /**
     * The loadTag and orderStatus parameters shadow the fields. The callbacks below use the values
     * from this call, not whatever the fields hold when the response arrives.
     */
    private void loadData(int loadTag, int orderStatus, boolean refresh){
        // A refresh turns load-more back on, because an earlier short page may have switched it
        // off.
        if (refresh){
            pageIndex = 1;
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        }
        String url = "";
        switch (loadTag){
            case LOAD_TYPE_PROGRESS:
                url = NetAdapter.Get.GET_WORK_ORDER_LIST(Constent.getStoreId(),orderStatus,pageIndex,pageSize);
                break;
            case LOAD_TYPE_HISTORY:
                url= NetAdapter.Get.GET_ORDER_HISTORY_LIST(Constent.getStoreId(),orderStatus,pageIndex,pageSize);
                break;
            case LOAD_TYPE_APPOINT:
                url = NetAdapter.Get.GET_PRE_ORDER_LIST(Constent.getStoreId(),orderStatus,pageIndex,pageSize);
                break;
        }
        HttpConnection.getInstance().Get(getActivity(), url, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String message) {
                List<OrderListBean> data = GsonUtils.INSTANCE.getBeanList(json, OrderListBean.class);
                // On the history query with status 0, every returned row is flagged with
                // setCancelOrder(true) before the adapter binds it.
                if (data != null && loadTag == LOAD_TYPE_HISTORY && orderStatus == 0) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setCancelOrder(true);
                    }
                }
                if (refresh){
                    // Example with pageSize 10: a refresh that returns 7 rows is short, so
                    // load-more is ended. The adapter will not ask for page 2 even when 7 rows do
                    // not fill the screen.
                    if (data==null||data.size()<pageSize){
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    // setList replaces all rows. When data is null the adapter shows the empty
                    // view set in initAdapter.
                    adapter.setList(data);
                }else {
                    adapter.addData(data);
                    // Example: a load-more that returns 10 rows completes normally, and the next
                    // scroll asks for the next page. Returning 3 rows, or null, ends paging until
                    // the next refresh.
                    if (data != null && data.size() >= pageSize) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Only a refresh started the swipe spinner, so only a refresh stops it.
                if(refresh){
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void Faill(String msg, String code) {
                // A failed refresh clears the list so the previous tab's rows are not left on
                // screen. A failed load-more keeps the rows already shown and offers the same page
                // again.
                if (refresh){
                    adapter.setList(new ArrayList<>());
                } else {
                    pageIndex--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                ToastUtil.showMessage(getActivity(),msg);
            }
        });
    }



    private void findView() {
        rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
    }


    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order;
    }
}
