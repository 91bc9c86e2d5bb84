/*
 * Lets the user pick one meal time from a three-column grid of names. show(List, listener) stores
 * the names and the callback, and initView builds the grid. Each tap records the position in the
 * adapter and redraws all cells. Commit passes the chosen position and its name to the listener
 * and then closes the dialog; the close icon only closes it.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welterix.R;
import com.welterix.adapter.SelMealTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelMealTimeDialog extends BaseDialog {
    /**
     * initView also assigns these fields with findViewById, so they are set by that lookup as
     * well.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    List<String> list=new ArrayList<>();
    SelMealTimeAdapter adapter;
    OnDialogListener listener;

    public SelMealTimeDialog(Context context) {
        super(context);
    }
    public void show(List<String> list, OnDialogListener listener){
        this.list=list;
        this.listener=listener;
        show();
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivX = findViewById(R.id.iv_x);
        recycler = findViewById(R.id.recycler);
        btnCommit = findViewById(R.id.btn_commit);

        ivX.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        adapter=new SelMealTimeAdapter(list);
        // Three columns: for example, five names fill one full row and two cells of the next.
        recycler.setLayoutManager(new GridLayoutManager(getContext(),3));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The dialog's adapter field is named in full because the callback parameter of
                // the same name shadows it.
                SelMealTimeDialog.this.adapter.setSelPosition(position);
                SelMealTimeDialog.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sel_meal_time;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // Reads the name at the stored selection, so a tap must have set the selection
                // before commit.
                listener.onDialog(adapter.getSelPosition(),adapter.getData().get(adapter.getSelPosition()));
                dismiss();
                break;
            case R.id.iv_x:
                dismiss();
                break;
        }
    }

    public interface OnDialogListener{
        void onDialog(int position,String name);
    }
}
