/*
 * Shows one paged list of balance movements for the current store. The type argument fixes the
 * movement kind, and setDataTime sets the period. Setup binds the views, builds the adapter with
 * swipe-to-refresh and load-more hooks, then requests page one. Every request goes through
 * loadData, whose callback either replaces the list on refresh or appends to it on load-more.
 * pageIndex is shared state: refresh resets it to 1, load-more raises it before the request and
 * lowers it again on failure.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.welterix.R;
import com.welterix.adapter.BalanceFlowAdapter;
import com.welterix.base.BaseFragment;
import com.welterix.bean.BalanceFlowBean;
import com.welterix.constent.Constent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容描述：存入 支出
 */
public class BalanceFlowFragment extends BaseFragment {

    RecyclerView recycler;
    SwipeRefreshLayout swipe;
    BalanceFlowAdapter adapter;
    /**
     * Movement kind read from the "type" argument and sent with each request.
     */
    int type;
    private int pageSize = 10;
    private int pageIndex = 1;// 页码
    /**
     * Period filter sent to the server; it stays empty until setDataTime is called.
     */
    String dataTime = "";


    @Override
    protected int getViewLayout() {
        return R.layout.fragment_balance_flow;
    }

    /**
     * Keeps type in the fragment arguments so injectFragment can read it back, including after the
     * fragment is re-created.
     */
    public static BalanceFlowFragment newInstance(int type) {
        BalanceFlowFragment fragment = new BalanceFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectFragment(View view) {
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        // Must be set before loadData, which sends type with the request.
        type = getArguments().getInt("type");
        initAdapter();
        loadData(true);
    }

    /**
     * Changing the period restarts from page one; this needs the view already set up, since
     * loadData uses the adapter.
     */
    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
        loadData(true);
    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BalanceFlowAdapter(new ArrayList<>());
        recycler.setAdapter(adapter);

        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 1;
            loadData(true);
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number rises before the request, and Faill lowers it again if the
                // request fails.
                pageIndex++;
                loadData(false);
            }
        });

    }

    private void loadData(boolean isRefresh) {

        if (isRefresh) {
            pageIndex = 1;
            // Re-enables load-more after an earlier end, even when page one comes back short.
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        }
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.Post.getBalanceStream(Constent.getStoreId(), dataTime, type, pageIndex, pageSize),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(String data, String message) {

                        List<BalanceFlowBean> list = GsonUtils.INSTANCE.getBeanList(data, BalanceFlowBean.class);
                        if (isRefresh) {

                            // A page shorter than pageSize marks the end: with pageSize 10, a
                            // first page of 7 rows means page 2 is never requested.
                            if (list == null || list.size() < pageSize) {
                                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                            adapter.setList(list);
                        } else {
                            adapter.addData(list);
                            // The same end test applies to appended pages; only a full page keeps
                            // load-more active for the next page.
                            if (list == null || list.size() < pageSize) {
                                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isRefresh) {
                            // Stops the swipe spinner after a refresh request.
                            swipe.setRefreshing(false);
                        }
                    }

                    @Override
                    public void Faill(String msg, String code) {
                        // A failed load-more offers the same page again.
                        if (!isRefresh) {
                            pageIndex--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

}
