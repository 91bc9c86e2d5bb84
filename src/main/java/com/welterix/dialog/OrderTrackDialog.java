/*
 * Lists OrderTrackVO entries in a RecyclerView inside a pop-style dialog that its X icon closes.
 * show(list) stores the list and opens the dialog; initView then builds an OrderTrackAdapter over
 * that stored list.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.OrderTrackAdapter;
import com.welterix.dto.OrderTrackVO;

import java.util.List;

public class OrderTrackDialog extends BaseDialog {

    public OrderTrackDialog(Context context) {
        super(context);
    }

    private List<OrderTrackVO> listTrack;

    /**
     * The list must be stored before show() because initView passes listTrack to the adapter it
     * creates.
     */
    public void show(List<OrderTrackVO> list) {
        this.listTrack = list;
        show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_order_track;
    }


    @Override
    protected void initWindow() {
        initPopWindow();
    }

    ImageView iv_x;
    RecyclerView recycler;
    OrderTrackAdapter adapter;

    @Override
    protected void initView() {
        iv_x = findViewById(R.id.iv_x);
        recycler = findViewById(R.id.recycler);
        iv_x.setOnClickListener(this);
        // The adapter gets the stored list reference itself; this code makes no copy of it.
        adapter = new OrderTrackAdapter(listTrack);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {

    }

}
