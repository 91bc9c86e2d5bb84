/*
 * Lists the store's withdrawals in pages of 20, grouped into month blocks. loadData fetches page
 * pageIndex: a refresh resets to page 1 and clears rows, while load-more appends to them. After
 * each page, every row loaded so far is regrouped by group() and set on MonthAdapter. MonthAdapter
 * shows each month with a nested RowAdapter, and a row there opens WithdrawalProgressAty with its
 * id. pageIndex is advanced before a load-more and stepped back if that load fails.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.WithdrawalHistoryBaseBean;
import com.welterix.bean.WithdrawalHistoryBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.DateUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's withdrawals, newest first, one block per month ("本月" or "yyyy年MM月"), paged by 20;
 * a row opens that withdrawal's progress.
 */
public class WithdrawalHistoryAty extends BaseAty {

    private SwipeRefreshLayout swipe;
    private MonthAdapter adapter;
    /**
     * Every loaded page in server order; group relies on that order to build the blocks.
     */
    private final List<WithdrawalHistoryBean> rows = new ArrayList<>();
    /**
     * Pages count from 1.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawalHistoryAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_withdrawal_history);
        ((TextView) findViewById(R.id.tv_title)).setText("提现记录");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recycler = findViewById(R.id.recycler);
        swipe = findViewById(R.id.swipe);
        adapter = new MonthAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Pulling to refresh reloads from page 1 and replaces the list.
        swipe.setOnRefreshListener(() -> loadData(true));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Advanced before the request; Faill steps it back so a retry asks for the same page.
            pageIndex++;
            loadData(false);
        });
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.withdrawalRecord(Constent.getStoreId(), "", pageIndex, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                List<WithdrawalHistoryBean> list = GsonUtils.INSTANCE.getBeanList(data, WithdrawalHistoryBean.class);
                if (isRefresh) {
                    rows.clear();
                }
                rows.addAll(list);
                // The whole list is regrouped each time, so rows of one month split across two
                // pages end up in one block.
                adapter.setList(group(rows));
                // A short page is the last one. For example, 13 rows ends loading, while 20 allows
                // another page; if the last page holds exactly 20, the next request returns 0 rows
                // and ends loading then.
                if (list.size() < pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
                // A failed refresh keeps the shown rows; only a failed load-more is undone and
                // marked failed.
                if (!isRefresh) {
                    pageIndex--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull spinner after either outcome.
                swipe.setRefreshing(false);
            }
        });
    }

    /** Consecutive rows of one month ("yyyy-MM" of createTime) make one block. */
    private static List<WithdrawalHistoryBaseBean> group(List<WithdrawalHistoryBean> list) {
        List<WithdrawalHistoryBaseBean> groups = new ArrayList<>();
        for (WithdrawalHistoryBean bean : list) {
            // createTime must start with "yyyy-MM". Those first seven characters become the block
            // label in "yyyy年MM月" form.
            String month = DateUtils.dateStr2Str(bean.getCreateTime().substring(0, 7), "yyyy-MM", "yyyy年MM月");
            // Only neighbouring rows merge, so a month that comes back after another month starts
            // a new block.
            if (groups.isEmpty() || !month.equals(groups.get(groups.size() - 1).getTime())) {
                groups.add(new WithdrawalHistoryBaseBean());
                groups.get(groups.size() - 1).setTime(month);
            }
            groups.get(groups.size() - 1).addList(bean);
        }
        return groups;
    }

    static class MonthAdapter extends BaseQuickAdapter<WithdrawalHistoryBaseBean, BaseViewHolder> implements LoadMoreModule {

        MonthAdapter() {
            super(R.layout.item_withdrawal_history_base);
        }

        @Override
        protected void convert(BaseViewHolder holder, WithdrawalHistoryBaseBean item) {
            // The current month in the same format as the labels; a block equal to it is titled
            // "本月".
            String now = DateUtils.dateLong2Str(System.currentTimeMillis(), "yyyy年MM月");
            holder.setText(R.id.tv_month, now.equals(item.getTime()) ? "本月" : item.getTime());
            RecyclerView recycler = holder.getView(R.id.recycler);
            recycler.setLayoutManager(RecyclerUtils.getNoScrollLinearLayoutManager(getContext()));
            // A new inner adapter is built on each bind, over that month's rows.
            recycler.setAdapter(new RowAdapter(item.getList()));
        }
    }

    static class RowAdapter extends BaseQuickAdapter<WithdrawalHistoryBean, BaseViewHolder> {

        RowAdapter(List<WithdrawalHistoryBean> data) {
            super(R.layout.item_withdrawal_history, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, WithdrawalHistoryBean item) {
            holder.setText(R.id.tv_price, "￥" + item.getWithdrawTotal());
            // Shows the time with its "T" replaced by a space.
            holder.setText(R.id.tv_time, item.getCreateTime().replace("T", " "));
            // Uses the same status words as the progress screen.
            holder.setText(R.id.tv_status, WithdrawalProgressAty.statusText(item.getStatus()));
            holder.itemView.setOnClickListener(v -> WithdrawalProgressAty.newInstance(getContext(), item.getId()));
        }
    }
}
