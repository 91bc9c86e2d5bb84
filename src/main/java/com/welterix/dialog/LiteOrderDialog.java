/*
 * Lists LiteOrderBean entries in a RecyclerView and passes item actions from LiteOrderAdapter on
 * to an OnLiteItemListener. The adapter exists only after initView has run, so show(list,
 * listener) pushes the list and listener straight into it when it exists and otherwise stores them
 * in fields that initView hands to the new adapter.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.LiteOrderAdapter;
import com.welterix.bean.LiteOrderBean;

import java.util.ArrayList;
import java.util.List;

public class LiteOrderDialog extends BaseDialog {
    @Override
    protected int initLayoutId() {
        return R.layout.dialog_lite_order;
    }

    RecyclerView recycler;

    List<LiteOrderBean> list = new ArrayList<>();
    LiteOrderAdapter adapter;
    OnLiteItemListener onDialogListener;

    public LiteOrderDialog(@NonNull Context context) {
        super(context);
    }

    public void show(List<LiteOrderBean> list, OnLiteItemListener onDialogListener) {
        this.list = list;
        this.onDialogListener = onDialogListener;
        // adapter is null until the views are built, so on the first call the listener is only
        // saved for initView.
        if (adapter != null)
            adapter.setOnListener(onDialogListener);
        // An open dialog is refreshed in place with the new list instead of being shown again.
        if (isShowing()) {
            adapter.setList(list);
        } else {
            if (adapter != null)
                adapter.setList(list);
            show();
        }
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiteOrderAdapter(list);
        recycler.setAdapter(adapter);
        // Later shows hand their listener to the adapter themselves.
        adapter.setOnListener(onDialogListener);
    }

    @Override
    protected void onViewClick(View v) {

    }


    @Override
    protected void initData() {

    }

    /**
     * Receives the item actions relayed through the adapter, each together with the order it
     * concerns.
     */
    public interface OnLiteItemListener {
        void onOpenLite(LiteOrderBean order);

        void onPrintOrder(LiteOrderBean order);

        void onPrintRecive(LiteOrderBean order);

        void onOutMeal(LiteOrderBean order);

        void onCancelOrder(LiteOrderBean order);
    }

}
