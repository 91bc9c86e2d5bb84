/*
 * Shows one tab of a store's one-yuan goods list, filtered by an integer status passed in the
 * argument bundle, and lets the user put items up or take them down. injectFragment reads the
 * status, findView builds the list and footer, and loadData then fetches the goods;
 * pull-to-refresh and atyToLoad fetch again. A successful up or down request removes the matching
 * row locally and reports this fragment's status through CallBack, so the host can enable
 * reloading on other tabs via setRefreshEnable and atyToLoad.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welterix.R;
import com.welterix.adapter.OneYuanOrderAdapter;
import com.welterix.base.BaseFragment;
import com.welterix.bean.GoodsBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OneYuanOrderFragment extends BaseFragment {
    /**
     * Selects both which goods the server returns and the footer text; it is read from the
     * arguments in injectFragment, so it stays 0 until the view is built.
     */
    public int status;
    SwipeRefreshLayout swipe;
    RecyclerView recycler;
    OneYuanOrderAdapter oneYuanOrderAdapter;
    /**
     * Gates atyToLoad; only the host sets it, and nothing here clears it after a reload.
     */
    boolean refreshEnable;
    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public int getStatus() {
        return status;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    /**
     * The status goes into the arguments bundle so injectFragment can read it back, while the
     * callback is kept only in a field.
     */
    public static OneYuanOrderFragment newInstance(int status, CallBack callBack) {

        OneYuanOrderFragment fragment = new OneYuanOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        fragment.setCallBack(callBack);
        return fragment;
    }

    @Override
    protected void injectFragment(View view) {
        // Must run before findView, because the footer switch there reads status.
        status = getArguments().getInt("status");
        findView();
        loadData();
    }

    public void loadData() {
        // The status is sent as a string, so status 1 becomes "1", alongside the store id from
        // Constent.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_ONEYUAN_ORDERING_AREA(Constent.getStoreId(), status + ""), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String msg) {
                List<GoodsBean> list = GsonUtils.INSTANCE.getBeanList(json, GoodsBean.class);
                // Stamps every returned bean with this tab's status before the list replaces the
                // adapter's data.
                for(int i=0;i<list.size();i++){
                    list.get(i).setStatus(status);
                }
                oneYuanOrderAdapter.setList(list);
            }

            @Override
            public void onFinish() {
                swipe.setRefreshing(false);
            }

            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(getActivity(), message);
            }
        });

    }

    /**
     * Reloads only when the host has enabled refresh; otherwise the call does nothing.
     */
    public void atyToLoad() {
        if (refreshEnable)
            loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void findView() {
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        oneYuanOrderAdapter = new OneYuanOrderAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(oneYuanOrderAdapter);
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.foot_one_yuan_order, null);
        TextView textView = footer.findViewById(R.id.tv_content);
        // Status 0 and 1 each get their own footer message; any other value keeps whatever text
        // the inflated layout holds.
        switch (status) {
            case 0:
                textView.setText("没有更多上架的商品了");
                break;
            case 1:
                textView.setText("没有更多下架的商品了");
                break;
        }
        oneYuanOrderAdapter.setFooterView(footer);
        oneYuanOrderAdapter.setOnItemListener(onItemListener);
        // A pull sets the spinner and reloads; the spinner is cleared in loadData's onFinish.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            loadData();
        });
    }

    OneYuanOrderAdapter.OnItemListener onItemListener = new OneYuanOrderAdapter.OnItemListener() {
        @Override
        public void onUp(GoodsBean bean) {
            upOrder(bean.getDishesId());

        }

        @Override
        public void onDown(GoodsBean bean) {
            downOrder(bean.getDishesId());
        }
    };

    public void upOrder(String id) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The last argument "0" marks putting the item up; downOrder sends "1" to the same
        // endpoint.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.ONEYUANORDER_UP_DOWN(Constent.getStoreId(), id, "0"), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String msg) {
                ToastUtil.showMessage(getActivity(), "上架成功！");
                // Removes only the first row whose dishes id equals the given id and stops there;
                // if none matches, the list is left unchanged.
                for (int i = 0; i < oneYuanOrderAdapter.getData().size(); i++) {
                    if (oneYuanOrderAdapter.getData().get(i).getDishesId().equals(id)) {
                        oneYuanOrderAdapter.removeAt(i);
                        break;
                    }
                }
                // Passes this tab's status so the host knows which tab the item left.
                callBack.onRefreshEnable(status);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(getActivity(), message);
            }
        });
    }

    public void downOrder(String id) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.ONEYUANORDER_UP_DOWN(Constent.getStoreId(), id, "1"), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String msg) {
                ToastUtil.showMessage(getActivity(), "下架成功！");
                // Same first-match removal as upOrder, since the item no longer belongs in this
                // tab.
                for (int i = 0; i < oneYuanOrderAdapter.getData().size(); i++) {
                    if (oneYuanOrderAdapter.getData().get(i).getDishesId().equals(id)) {
                        oneYuanOrderAdapter.removeAt(i);
                        break;
                    }
                }
                callBack.onRefreshEnable(status);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(getActivity(), message);
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_one_yuan_order;
    }

    /**
     * Implemented by the host to learn that an item moved out of the tab with the given status.
     */
    public interface CallBack {
        void onRefreshEnable(int status);
    }
}
