/*
 * Shows a strip of day chips from a list of Calendar values, labelling each day relative to the
 * current date. The chip whose layout position equals selPosition is highlighted with white bold
 * text. The selected index starts at 0 and is changed by the host through setSelPosition. The
 * adapter does not refresh itself there, so the caller has to notify a change after moving the
 * selection.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.utils.DateUtils;
import com.welterix.utils.TextUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Calendar;
import java.util.List;

public class AppointmentMenuAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {



    public AppointmentMenuAdapter(@Nullable List<Calendar> data) {
        super(R.layout.item_appointment_menu, data);
    }

    private int selPosition = 0;

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    public int getSelPosition() {
        return selPosition;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, Calendar item) {
        TextView tv = holder.getView(R.id.tv);
        TextView tvCount = holder.getView(R.id.tv_count);
        // The count badge in this layout is always hidden for day chips.
        tvCount.setVisibility(View.GONE);
        if (selPosition == holder.getLayoutPosition()){
            tv.setTextColor(getContext().getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.s_c_37baa0_200);
            TextUtils.setTextBlod(tv, true);
        }else {
            tv.setTextColor(0xff949494);
            tv.setBackgroundResource(R.drawable.s_c_f5f5f5_200);
            TextUtils.setTextBlod(tv, false);
        }

        // Reference days are rebuilt from the clock on every bind, so labels follow the current
        // date whenever rows are rebound. A day matching none of them falls back to its day of
        // month, e.g. the 15th shows "15号".
        Calendar today = Calendar.getInstance();
        Calendar addOne = Calendar.getInstance();
        Calendar addTwo = Calendar.getInstance();
        addOne.add(Calendar.DATE, 1);
        addTwo.add(Calendar.DATE, 2);

        if (DateUtils.calendarIsSameDay(item, today)) {
            tv.setText("今天");
        } else if (DateUtils.calendarIsSameDay(item, addOne)) {
            tv.setText("明天");
        }else if (DateUtils.calendarIsSameDay(item, addTwo)) {
            tv.setText("后天");
        }else {
            tv.setText(item.get(Calendar.DAY_OF_MONTH) + "号");
        }


    }
}
