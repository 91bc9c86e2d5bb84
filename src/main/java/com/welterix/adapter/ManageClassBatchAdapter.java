/*
 * Binds each CategoryBean to an item_manage_class_batch row that shows its name and how many goods
 * it holds, and reports taps on the row's delete view to an onItemListener as the row's position.
 * setOnItemListener must be called before any delete tap, because the click handler calls the
 * listener without a null check.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.CategoryBean;

import java.util.List;

public class ManageClassBatchAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    onItemListener onItemListener;

    public void setOnItemListener(ManageClassBatchAdapter.onItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public ManageClassBatchAdapter(List<CategoryBean> list) {
        super(R.layout.item_manage_class_batch,list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryBean bean) {
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvGoodsCount = baseViewHolder.getView(R.id.tv_goods_count);
        TextView tvDel = baseViewHolder.getView(R.id.tv_del);

        tvName.setText(bean.getName());
        tvGoodsCount.setText("此分类下已有"+bean.getDishesNumber()+"个商品");

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct if the row has moved since binding.
                onItemListener.onDel(baseViewHolder.getLayoutPosition());
            }
        });

    }

    public interface onItemListener{
        void onDel(int position);
    }
}
