/*
 * Shows each CategoryBean as a row with its name and goods count, plus add and edit buttons that
 * pass the category to OnItemListener.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.CategoryBean;

import java.util.List;

public class ManageClassAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    /**
     * Called without a null check from both buttons, so it must be set before any tap.
     */
    OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public ManageClassAdapter(List<CategoryBean> data) {
        super(R.layout.item_manage_class, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryBean item) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_goods_count = baseViewHolder.getView(R.id.tv_goods_count);
        TextView tv_add = baseViewHolder.getView(R.id.tv_add);
        TextView tv_edit = baseViewHolder.getView(R.id.tv_edit);
        tv_name.setText(item.getName());
        // Shows the category's dish count inside the sentence, so a count of 4 gives "此分类下已有4个商品".
        tv_goods_count.setText("此分类下已有" + item.getDishesNumber() + "个商品");
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onCreat(item);
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onEdit(item);
            }
        });
    }

    /**
     * onCreat comes from the add button and onEdit from the edit button, and each receives the
     * row's category.
     */
    public interface OnItemListener {
        void onCreat(CategoryBean item);

        void onEdit(CategoryBean item);
    }


}
