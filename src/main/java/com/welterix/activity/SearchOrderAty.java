/*
 * Shows a paged, searchable list of a store's orders and lets staff act on each one. Pressing
 * search, swiping, or receiving an order event calls loadData(true), which goes back to page 1 and
 * replaces the list. Scrolling to the end calls loadData(false), which appends the next page, and
 * pageIndex is the state both paths move. Most row actions reach helpers that show a progress
 * dialog, call the server and close the dialog in onFinish. Accepting, serving or cancelling an
 * order posts NOTIFY_ORDER and reloads this list from page 1.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.clj.fastble.data.BleDevice;
import com.welterix.R;
import com.welterix.adapter.OrderListAdapter;
import com.welterix.base.BaseAty;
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
import com.welterix.tencentim.TxPushAty;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.IntentUtils;
import com.welterix.utils.StringUtils;
import com.welterix.view.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchOrderAty extends BaseAty {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.btn_search)
    Button btnSearch;
    /**
     * Number of rows asked for per request; a refresh that returns fewer rows than this is treated
     * as the last page.
     */
    private int pageSize = 10;
    /**
     * One-based number of the page to request; a refresh sets it to 1, load-more increments it
     * before calling, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    OrderListAdapter adapter;

    /**
     * Starts the screen with no extras; the search text typed here is its only input.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, SearchOrderAty.class));
    }

    @Subscribe
    @Override
    public void onEvent(MyEvent event) {
        // Order events from elsewhere reload the results from page 1 using the current search
        // text; other events are ignored.
        switch (event) {
            case NOTIFY_ORDER:
            case SYSTEM_AUTO_ORDER:
                loadData(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search_order);
        // Binding must happen before initView and initAdapter, which both use the bound views and
        // would otherwise hit null fields.
        ButterKnife.bind(this);
        initView();
        initAdapter();
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                loadData(true);
                break;

        }
    }

    /**
     * Fetches one page of results for the store and the current search text, replacing the list on
     * refresh and appending otherwise. For example, a refresh that returns 7 rows, under the page
     * size of 10, ends load-more at once. A refresh that returns 10 rows leaves load-more on, so
     * the next scroll asks for page 2.
     */
    private void loadData(boolean isReFresh) {
        if (isReFresh) {
            pageIndex = 1;
            // Turns load-more back on, since an earlier short or empty page may have switched it
            // off.
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.searchOrder(Constent.getStoreId(), searchView.getContent(), pageSize, pageIndex), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String result, String msg) {
                List<OrderListBean> list = GsonUtils.INSTANCE.getBeanList(result, OrderListBean.class);
                if (isReFresh) {
                    // A null or short first page means there is nothing more to fetch.
                    if (list == null || list.size() < pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    adapter.setList(list);
                } else {
                    // An empty later page ends paging; a non-empty one lets the adapter ask for
                    // the next page when the user scrolls again.
                    if (list == null || list.size() == 0) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    adapter.addData(list);
                }
            }

            @Override
            public void onFinish() {
                // Load-more calls leave the spinner alone; a refresh stops it whether the request
                // succeeded or failed.
                if (isReFresh) swipe.setRefreshing(false);
            }

            @Override
            public void Faill(String msg, String code) {
                // A failed load-more offers the same page again.
                if (!isReFresh) {
                    // For example, if page 3 fails, pageIndex returns to 2 and the next load-more
                    // asks for page 3 again.
                    pageIndex--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

    /**
     * Sets the title and hint, and routes the search view's own search action to a refresh; onWait
     * does nothing.
     */
    private void initView() {
        tvTitle.setText("搜索订单");
        searchView.getEditext().setHint("输入序号、订单号、地址");
        searchView.setOnViewListener(new SearchView.OnViewListener() {
            @Override
            public void onSearch() {
                loadData(true);
            }

            @Override
            public void onWait() {
            }
        });
        // This hint replaces the one set above, so it is the one the user sees.
        searchView.getEditext().setHint("请输入订单号、姓名、手机号、菜品名");
    }

    /**
     * Starts the list with an empty adapter, then hooks up the row callbacks, swipe refresh and
     * load-more. It also sets the layout shown while the list has no rows.
     */
    private void initAdapter() {
        adapter = new OrderListAdapter(new ArrayList<>());
        adapter.setOnItemListener(onItemListener);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(adapter);

        // The swipe shows its spinner and reloads from page 1; onFinish in loadData turns the
        // spinner off.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 1;
            loadData(true);
        });
        // Advances the page before requesting it, so loadData(false) sends the next page number.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadData(false);
            }
        });
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empt_order, null));
    }

    /**
     * Routes each row button to its action; onLocation and onRiderLocation do nothing.
     */
    OrderListAdapter.OnItemListener onItemListener = new OrderListAdapter.OnItemListener() {
        @Override
        public void onCancelOrder(OrderListBean bean) {
            // The dialog hands back the chosen reason together with the order id, and both go to
            // cancelOrder.
            new CancelOrderDialog(getContext()).show(bean.getOrderId(), new CancelOrderDialog.OnselListener() {
                @Override
                public void onSel(String reason, String orderId) {
                    cancelOrder(orderId, reason);
                }
            });
        }

        @Override
        public void onPrintOrder(OrderListBean bean) {
            // Prints the order through PrintContentUtils, and both outcomes close the progress
            // dialog. On failure, BlueDeviceListAty opens as well.
            PrintContentUtils.printOrder(getActivity(), bean.getOrderId(), new GetConnectedCallBack() {
                @Override
                public void onRes(BleDevice bleDevice) {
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
        public void onPrintReceiveOrder(OrderListBean bean) {
            receiverOrder(bean);
        }

        @Override
        public void onOutMeal(OrderListBean bean) {
            outMeal(bean.getOrderId());
        }

        @Override
        public void onOpenLive(OrderListBean bean) {
            getPushUrl(bean.getOrderId());
        }

        @Override
        public void onLocation(OrderListBean bean) {

        }

        @Override
        public void onRiderLocation(OrderListBean bean) {

        }

        @Override
        public void onPhone(OrderListBean bean) {
            IntentUtils.callPhone(getActivity(), bean.getPhone());
        }

        @Override
        public void onRiderPhone(OrderListBean bean) {
            IntentUtils.callPhone(getActivity(), bean.getRiderPhone());
        }

        @Override
        public void onTrackOrder(OrderListBean bean) {
            orderTrack(bean.getOrderId());
        }

        @Override
        public void onSee(OrderListBean bean) {
            getOrderDetail(bean.getOrderId());
        }

        @Override
        public void onRemark(OrderListBean bean) {
            // An order without remarks gets a toast instead of an empty dialog.
            if (StringUtils.isEmpt(bean.getRemarks())) {
                ToastUtil.showMessage(getActivity(), "该订单没有备注！");
            } else {
                new OrderRemarksDialog(getContext()).show(bean.getRemarks());
            }
        }

        @Override
        public void onIncome(OrderListBean bean) {
            new IncomeDetailDialog(getContext()).show(bean);
        }

        @Override
        public void onRefundDetail(OrderListBean bean) {
            RefundStatusAty.newInstance(getActivity(), bean.getOrderId());
        }
    };

    /**
     * Opens TxPushAty for the order and fetches the store's push URL first only when none is
     * cached in Constent. The URL is read from the pushStream field and saved before the screen
     * opens. If the response is not JSON or lacks that field, the exception is printed and the
     * screen does not open. The progress dialog appears only on the fetch path.
     */
    private void getPushUrl(String orderId) {
        if (StringUtils.isEmpt(Constent.getLitePushUrl())) {
            ProgressDialogUtil.showProgressDialog(getActivity());
            HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_PUSHSTREAM_URL(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
                @Override
                public void OnResponse(String result, String msg) {
                    try {
                        Constent.setLitePushUrl(new JSONObject(result).getString("pushStream"));
                        TxPushAty.newInstance(getContext(), orderId);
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
                    ToastUtil.showMessage(getActivity(), msg);
                }
            });
        } else {
            TxPushAty.newInstance(getContext(), orderId);
        }
    }


    /**
     * Loads the order's tracking entries and shows them in a dialog, or shows a toast when the
     * list is null or empty.
     */
    private void orderTrack(String orderId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_ORDER_TRACK(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String result, String msg) {
                List<OrderTrackVO> list = GsonUtils.INSTANCE.getBeanList(result, OrderTrackVO.class);
                if (list != null && list.size() > 0) {
                    new OrderTrackDialog(getContext()).show(list);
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

    /**
     * Fetches the order's dishes and shows them in CommodityListDialog.
     */
    private void getOrderDetail(String orderId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_ORDER_DETAIL(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String result, String msg) {
                OrderDishesBean bean = GsonUtils.INSTANCE.getBean(result, OrderDishesBean.class);
                new CommodityListDialog(getContext()).show(bean);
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
     * Sends the outFoodOrder request for the order. On success it posts NOTIFY_ORDER for
     * subscribers and reloads this list from page 1.
     */
    private void outMeal(String orderId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.outFoodOrder(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String result, String msg) {
                EventBusUtils.post(MyEvent.NOTIFY_ORDER);
                loadData(true);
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
     * Accepts the order and, only when that request succeeds, posts NOTIFY_ORDER, reloads from
     * page 1 and prints the order. A failed print opens BlueDeviceListAty, the same as in
     * onPrintOrder.
     */
    private void receiverOrder(OrderListBean item) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.receivingOrder(item.getOrderId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String result, String msg) {
                EventBusUtils.post(MyEvent.NOTIFY_ORDER);
                loadData(true);
                PrintContentUtils.printOrder(getActivity(), item.getOrderId(), new GetConnectedCallBack() {
                    @Override
                    public void onRes(BleDevice bleDevice) {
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
     * Cancels the order with the reason from CancelOrderDialog, then posts NOTIFY_ORDER and
     * reloads from page 1. If the request fails, the list is left as it is.
     */
    private void cancelOrder(String orderId, String reason) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.cancelOrder(orderId, reason), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String result, String msg) {
                EventBusUtils.post(MyEvent.NOTIFY_ORDER);
                pageIndex = 1;
                loadData(true);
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
}
