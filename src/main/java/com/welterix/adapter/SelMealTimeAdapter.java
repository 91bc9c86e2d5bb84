/*
 * A single-choice list of meal time strings: the row at selPosition gets the 37baa0 background
 * with white text, and the others get the f5f5f5 background with teal text. No click listener is
 * set here, so the highlight moves only through setSelPosition followed by a refresh.
 */
package com.welterix.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.List;

public class SelMealTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelMealTimeAdapter(List<String> list) {
        super(R.layout.item_sel_meal_time, list);
    }

    /**
     * Starts at 0, so the first string is highlighted until a caller changes it.
     */
    private int selPosition = 0;

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        TextView tvItem = baseViewHolder.getView(R.id.tv);
        baseViewHolder.setText(R.id.tv, item);
        // Both branches set the background and the text color, so a reused row never keeps the
        // previous item's highlight.
        if (selPosition == baseViewHolder.getLayoutPosition()) {
            tvItem.setBackgroundResource(R.drawable.s_c_37baa0_5);
            tvItem.setTextColor(0xFFFFFFFF);
        } else {
            tvItem.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
            tvItem.setTextColor(0xFF37BAA0);
        }
    }
}
