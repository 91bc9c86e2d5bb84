/*
 * A single-choice list of categories: the row at selPosition shows the ic_sel image and every
 * other row shows ic_nor. Tapping a row makes it the selection and redraws the whole list so the
 * old choice reverts. Callers read the choice through getSelPosition.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.CategoryBean;

import java.util.List;

public class SelGoodsClassAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public SelGoodsClassAdapter(List<CategoryBean> list) {
        super(R.layout.item_sel_goods_class, list);
    }

    /**
     * Layout position of the chosen row, starting at 0 so the first row is chosen before any tap.
     * setSelPosition does not redraw, so the rows show a new value only on their next bind.
     */
    private int selPosition = 0;

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryBean item) {

        ImageView ivSel = baseViewHolder.getView(R.id.iv);
        TextView tvItem = baseViewHolder.getView(R.id.tv);
        tvItem.setText(item.getName());

        if (selPosition == baseViewHolder.getLayoutPosition()) {
            ivSel.setImageResource(R.mipmap.ic_sel);
        } else {
            ivSel.setImageResource(R.mipmap.ic_nor);
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selPosition = baseViewHolder.getLayoutPosition();
                // A full refresh rebinds every row, which clears the old mark as well as drawing
                // the new one.
                notifyDataSetChanged();
            }
        });
    }
}
