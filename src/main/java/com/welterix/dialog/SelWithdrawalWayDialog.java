/*
 * Lets the user pick a withdrawal method from a vertical list. show(List, listener) stores the
 * entries and the callback. initView finds the views, sets the title and button text, then builds
 * the list, where each tap sets the adapter's selected position. Commit passes that position to
 * the listener without closing the dialog; only the close icon dismisses it.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.SelWithdrawalWayAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelWithdrawalWayDialog extends BaseDialog {

    TextView tvTitle;
    ImageView ivX;
    RecyclerView recycler;
    Button btnCommit;
    /**
     * Replaced by the list given to show() before initAdapter builds the adapter from it.
     */
    List<SelWithdrawalWayAdapter.WithdrawalWayBean> list=new ArrayList<>();
    SelWithdrawalWayAdapter adapter;
    OnDialogListener onDialogListener;

    public SelWithdrawalWayDialog(Context context) {
        super(context);
    }

    public void show(List<SelWithdrawalWayAdapter.WithdrawalWayBean> list,OnDialogListener onDialogListener){
        this.list=list;
        this.onDialogListener=onDialogListener;
        show();
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        findView();
        initAdapter();
    }

    private void initAdapter() {
        adapter=new SelWithdrawalWayAdapter(list);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // A tapped row becomes the selection that commit reports.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.setSelPostion(position);
            adapter.notifyDataSetChanged();
        });
    }

    private void findView() {
        tvTitle = findViewById(R.id.tv_title);
        ivX = findViewById(R.id.iv_x);
        recycler = findViewById(R.id.recycler);
        btnCommit = findViewById(R.id.btn_commit);

        // Both clicks go straight to onViewClick through method references, and onViewClick
        // switches on the view id.
        ivX.setOnClickListener(this::onViewClick);
        btnCommit.setOnClickListener(this::onViewClick);

        tvTitle.setText("选择提现方式");
        btnCommit.setText("确定");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sel_withdrawal_way;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // Passes the adapter's stored position unchanged, leaving it to the listener what
                // to do next. The dialog stays open after this call.
                onDialogListener.onDialogSel(adapter.getSelPostion());
                break;
            case R.id.iv_x:
                dismiss();
                break;
        }
    }

    public interface OnDialogListener{
        /**
         * 选择提现方式回调
         */
        void onDialogSel(int position);
    }
}
