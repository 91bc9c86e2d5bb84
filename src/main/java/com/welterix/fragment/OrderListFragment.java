/*
 * Sets up an order list for one order status, read from the fragment arguments. It has
 * pull-to-refresh, load-more paging, an empty view and a fixed footer. Refresh and load-more both
 * go through loadData(boolean), with refresh=true meaning start again from the first page.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.welterix.R;
import com.welterix.adapter.OrderListAdapter;
import com.welterix.base.BaseFragment;
import com.welterix.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {

    RecyclerView recycler;
    SwipeRefreshLayout swipe;

    //分页加载
    private int pageSize = 10;
    /**
     * 0-based page number: refresh resets it to 0 and each load-more adds one.
     */
    private int pageIndex = 0;

    int orderStatus;
    View emptView;
    OrderListAdapter adapter;

    /**
     * The status is stored under the "orderStatus" key, and injectFragment reads it back. A
     * fragment created without this factory has no arguments.
     */
    public static OrderListFragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus",status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectFragment(View view) {
        findView();
        // findView must run before initView, because initView attaches the adapter and listeners
        // to recycler and swipe.
        orderStatus = getArguments().getInt("orderStatus");
        initView();
    }

    private void initView(){
        emptView = LayoutInflater.from(getContext()).inflate(R.layout.empt_order,null);
        List<String> data = new ArrayList<>();
        for (int i = 0; i <5; i++) {
            data.add("");
        }
        adapter = new OrderListAdapter(new ArrayList<OrderListBean>());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData(true);
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadData(false);
            }
        });
        // The empty view is shown while the adapter has no rows. The footer from foot_order is
        // added as well.
        adapter.setEmptyView(emptView);
        adapter.setFooterView(LayoutInflater.from(getContext()).inflate(R.layout.foot_order,null));

    }

    private void loadData(boolean refresh){
    }

    private void findView() {
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order_list;
    }

    public void onSearch(String key) {
    }
}
