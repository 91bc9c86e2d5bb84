/*
 * Shows a single-choice list of goods categories and returns the chosen category's id. show checks
 * and stores the list, and initView builds the inner adapter from it. The dialog's selPosition
 * field is shared by the adapter, which marks and updates the chosen row, and by the commit
 * button, which reads the category at that index. The first row starts out selected.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.GoodsAdminBean;

import java.util.List;

public class SelDishesClassDialog extends BaseDialog {
    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    List<GoodsAdminBean> list;
    SelDishesClassAdapter adapter;
    OnDialogListener onDialogListener;
    /**
     * Shared with the inner adapter, which writes it on row taps; starting at 0 preselects the
     * first row.
     */
    private int selPosition = 0;

    public SelDishesClassDialog(Context context) {
        super(context);
    }

    /**
     * A null or empty list stores the listener but never opens the dialog.
     */
    public void show(List<GoodsAdminBean> list, OnDialogListener onDialogListener) {
        this.list = list;
        this.onDialogListener = onDialogListener;
        if (list != null && list.size() > 0) {
            //如果最后一个为空 取消最后一个empty
            if (list.get(list.size() - 1) == null) {
                list.remove(list.size() - 1);
            }
            show();
        }
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
            case R.id.btn_commit:
                // Reads the category at selPosition before dismissing; the listener must have been
                // passed to show.
                onDialogListener.onDialog(adapter.getData().get(selPosition).getCategory().getCategoryId());
                dismiss();
                break;
        }
    }

    @Override
    protected void initView() {
        ivX = findViewById(R.id.iv_x);
        recycler = findViewById(R.id.recycler);
        btnCommit = findViewById(R.id.btn_commit);
        ivX.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Built from the list given to show, after any trailing null was removed.
        adapter = new SelDishesClassAdapter(list);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sel_dishes_class;
    }

    public interface OnDialogListener {
        /**
         * 选择分类确认   返回id
         */
        void onDialog(String categoryId);
    }

    public class SelDishesClassAdapter extends BaseQuickAdapter<GoodsAdminBean, BaseViewHolder> {
        public SelDishesClassAdapter(List<GoodsAdminBean> data) {
            super(R.layout.item_sel_dishes_class, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GoodsAdminBean bean) {
            baseViewHolder.setText(R.id.tv_name, bean.getCategory().getName());
            // Shows the selected icon only on the row whose layout position equals the dialog's
            // selPosition.
            if (selPosition == baseViewHolder.getLayoutPosition()) {
                baseViewHolder.setImageResource(R.id.iv_sel, R.mipmap.ic_sel);
            } else {
                baseViewHolder.setImageResource(R.id.iv_sel, R.mipmap.ic_nor);
            }
            // A tap stores this row's position and redraws every row, so the previous row's mark
            // is cleared.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selPosition = baseViewHolder.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
