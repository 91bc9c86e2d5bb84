/*
 * Lets the user pick a year and a month from two horizontal, snapping lists and reports the choice
 * through OnSelTime. initAdapter fills list_year with the last 100 years and pads it with two
 * blank entries at each end. It fills list_month with twelve months and pads it with three blanks
 * at each end. Because of this padding, the selected entry always sits a fixed offset past the
 * first fully visible item. Scroll listeners keep each adapter's selPosition on that item, and
 * callBack and getDayOfCalendar read both lists at those positions.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelYearMonthDialog extends BaseDialog {
    private TextView tv_content;
    TextView tv_cancel;
    TextView tv_sure;
    OnSelTime onSelTime;
    /**
     * year and month stay -1 unless show(int,int,OnSelTime) sets them. -1 selects the current year
     * and month, and a value that matches no list entry falls back the same way.
     */
    int year = -1;
    int month = -1;
    //select month lable
    RecyclerView t_recycler_month;

    //select year lable
    RecyclerView t_recycler_year;

    SelCalendarYearAdapter yearAdapter;
    SelCalendarMonthAdapter monthAdapter;
    /**
     * Entries are display strings with a 年 or 月 suffix, or blank padding. The suffix is stripped
     * before parsing, and callBack and getDayOfCalendar skip blank entries.
     */
    List<String> list_month = new ArrayList<>();
    List<String> list_year = new ArrayList<>();

    public SelYearMonthDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWindow() {
    }
    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);
        t_recycler_year = findViewById(R.id.t_recycler_year);
        t_recycler_month = findViewById(R.id.t_recycler_month);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        initAdapter();
    }

    @Override
    protected void initData() {

    }
    /**
     * Builds both lists from the current date, selects one entry in each and attaches the scroll
     * listeners that move the selection.
     */
    private void initAdapter() {
        //get current year month
        Calendar calendar = Calendar.getInstance();
        int newYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January (0) maps to index 3, the first entry after the
        // three leading blanks.
        int newMonth = calendar.get(Calendar.MONTH);
        //add nyill item at first
        list_year.add("");
        list_year.add("");
        //add the last 100 years, ending with the current year
        for (int i = -99; i < 1; i++) {
            list_year.add(newYear + i + "年");
        }
        //add nyill item at end
        list_year.add("");
        list_year.add("");
        yearAdapter = new SelCalendarYearAdapter(list_year);

        //init year lable
        LinearLayoutManager llm_year = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        new LinearSnapHelper().attachToRecyclerView(t_recycler_year);
        t_recycler_year.setLayoutManager(llm_year);
        t_recycler_year.setAdapter(yearAdapter);
        //select item at now year, also when the preset year is not in the list
        int selYearPosition = list_year.size() - 3;
        if (this.year != -1) {
            for (int i = 0; i < list_year.size(); i++) {
                // Stripping 年 leaves the bare number to compare with the preset. Blank padding
                // stays blank and never matches, and the first match wins.
                if (list_year.get(i).replace("年", "").equals(this.year + ""))
                {
                    selYearPosition = i;
                    break;
                }
            }

        } else {
            selYearPosition = list_year.size() - 3;
        }
        yearAdapter.setSelPosition(selYearPosition);
        // Scrolling to two before the selection puts the selected entry in the slot the scroll
        // listener reads back (first fully visible + 2), so the highlight and the snapped position
        // agree when the dialog opens.
        llm_year.scrollToPosition(selYearPosition-2);
        //listen item scroll position
        t_recycler_year.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)//接触已完全静止时
                {
                    // With two leading blanks, a first visible index of 0 selects index 2, the
                    // oldest year. The newest year, at index 101, is selected when the first fully
                    // visible item is 99.
                    int index = llm_year.findFirstCompletelyVisibleItemPosition() + 2;//获取第1个完全可见的列表项
                    if (yearAdapter.getSelPosition() != index) {
                        //未选中
                        yearAdapter.setSelPosition(index);
                        // notifyDataSetChanged rebinds every row, so the old highlight is cleared
                        // and the new one is drawn.
                        yearAdapter.notifyDataSetChanged();
                    }


                }
            }
        });


        //add nvill item
        list_month.add("");
        list_month.add("");
        list_month.add("");
        //add month
        for (int i = 1; i < 13; i++) {
            list_month.add(i + "月");

        }
        list_month.add("");
        list_month.add("");
        list_month.add("");
        monthAdapter = new SelCalendarMonthAdapter(list_month);

        //init month lable
        LinearLayoutManager llm_month = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        new LinearSnapHelper().attachToRecyclerView(t_recycler_month);
        t_recycler_month.setLayoutManager(llm_month);
        t_recycler_month.setAdapter(monthAdapter);
        //select item at now month, also when the preset month is not in the list
        int selMonthPosition = newMonth + 3;
        if (month != -1) {
            for (int i = 0; i < list_month.size(); i++) {
                if (list_month.get(i).replace("月", "").equals(month + ""))
                {
                    selMonthPosition = i;
                    break;
                }
            }
        } else {
            selMonthPosition = newMonth + 3;
        }
        monthAdapter.setSelPosition(selMonthPosition);
        // Scrolling to three before the selection mirrors the +3 the listener adds, just as the
        // year list uses an offset of 2.
        llm_month.scrollToPosition(selMonthPosition - 3);
        //listen item scroll position
        t_recycler_month.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)//滚动已停止时
                {
                    // The offset of 3 matches the three leading blanks, so index 3 (1月) is
                    // selected when the list is scrolled fully left.
                    int index = llm_month.findFirstCompletelyVisibleItemPosition() + 3;//获取第1个完全可见的列表项
                    if (monthAdapter.getSelPosition() != index) {
                        //未选中
                        monthAdapter.setSelPosition(index);
                        monthAdapter.notifyDataSetChanged();
                    }


                }
            }
        });

    }

    /**
     * Reports nothing if either selected entry is blank. Otherwise it parses both numbers and
     * builds the label with a zero-padded month, e.g. month 3 becomes "03" and the label ends in
     * 03月.
     */
    public void callBack() {
        if (!list_year.get(yearAdapter.getSelPosition()).equals("") && !list_month.get(monthAdapter.getSelPosition()).equals("")) {
            int year=Integer.parseInt(list_year.get(yearAdapter.getSelPosition()).replace("年", ""));
            int month = Integer.parseInt(list_month.get(monthAdapter.getSelPosition()).replace("月", ""));
            String monthStr = (month < 10) ? "0" + month : month + "";
            onSelTime.OnSel(year,month, year + "年" + monthStr + "月");
        }

    }


    @Override
    protected void onViewClick(View v) {
        // Cancel closes the dialog without reporting. Confirm closes it and then reports the
        // selection through callBack.
        switch (v.getId()) {
            case R.id.tv_cancel:
                //取消显示
                dismiss();
                break;
            case R.id.tv_sure:
                //确保显示
                dismiss();
                callBack();
                break;

        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sel_year_month;
    }

    public void show(OnSelTime onSelTime) {
        this.onSelTime = onSelTime;
        super.show();
    }

    /**
     * Stores the preset before super.show() because initAdapter reads year and month. The month is
     * matched against the labels 1 to 12, not the zero-based Calendar month.
     */
    public void show(int year,int month,OnSelTime onSelTime) {
        this.year = year;
        this.month = month;
        this.onSelTime = onSelTime;
        super.show();
    }
    //sel time back
    public interface OnSelTime {
        /**
         * date is the label callBack builds from the chosen year and zero-padded month.
         */
        void OnSel(int year,int month,String date);
    }
    //number of days from the calendar's weekday to the end of the week
    private int getLastInsertNum(Calendar mCalendar) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Saturday gives 0 and Sunday gives
        // 6.
        return 7 - mCalendar.get(Calendar.DAY_OF_WEEK);
    }

    //get first Insert days
    private int getFirstInsertNum(Calendar mCalendar) {
        // Sunday gives 0 and Saturday gives 6: the count of days before the given weekday in a
        // week that starts on Sunday.
        return mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    //get calendar of day
    public Calendar getDayOfCalendar() {
        // Starts from now and shifts by the difference to each selected value. A part whose
        // selected entry is blank keeps its current value.
        Calendar calendar = Calendar.getInstance();//now
        if (!list_year.get(yearAdapter.getSelPosition()).equals("") ){
            int new_year = Integer.parseInt(list_year.get(yearAdapter.getSelPosition()).replace("年",""));
            calendar.add(Calendar.YEAR,  new_year - calendar.get(Calendar.YEAR));
        }
        if (!list_month.get(monthAdapter.getSelPosition()).equals("")){
            // Subtracting 1 turns the 1 to 12 label into Calendar's zero-based month before the
            // difference is taken.
            int new_month = Integer.parseInt(list_month.get(monthAdapter.getSelPosition()).replace("月","")) - 1;
            calendar.add(Calendar.MONTH,new_month - calendar.get(Calendar.MONTH));
        }
        // add clamps the day of the month to the target month's length rather than spilling into
        // the next month, so the chosen month holds. Setting the day to 1 then gives the first day
        // of that month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    //month
    public class SelCalendarMonthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * -1 highlights no row until initAdapter sets a position.
         */
        private int selPosition = -1;

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        public SelCalendarMonthAdapter(List<String> data) {
            super(R.layout.item_sel_calendar_month, data);
        }


        protected void convert(BaseViewHolder holder, String item) {
            TextView tv_nor = holder.getView(R.id.tv_nor);
            TextView tv_sel = holder.getView(R.id.tv_sel);
            tv_nor.setText(item);
            tv_sel.setText(item);
            // Compares the row's layout position with selPosition, so only the selected row shows
            // tv_sel. Rows are redrawn when a scroll listener calls notifyDataSetChanged.
            if (holder.getLayoutPosition() == selPosition) {

                tv_nor.setVisibility(View.GONE);
                tv_sel.setVisibility(View.VISIBLE);
            } else {
                tv_nor.setVisibility(View.VISIBLE);
                tv_sel.setVisibility(View.GONE);
            }

        }
    }
    //year
    public class SelCalendarYearAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int selPosition = -1;

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        public SelCalendarYearAdapter(List<String> data) {
            super(R.layout.item_sel_calendar_year, data);
        }
        protected void convert(BaseViewHolder holder, String item) {
            TextView tv_nor = holder.getView(R.id.tv_nor);
            TextView tv_sel = holder.getView(R.id.tv_sel);
            tv_nor.setText(item);
            tv_sel.setText(item);
            // Uses the same highlight rule as the month adapter, applied to positions in
            // list_year.
            if (holder.getLayoutPosition() == selPosition) {

                tv_nor.setVisibility(View.GONE);
                tv_sel.setVisibility(View.VISIBLE);
            } else {
                tv_nor.setVisibility(View.VISIBLE);
                tv_sel.setVisibility(View.GONE);
            }

        }
    }
    //day
    public class SelCalendarDayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int selPosition = -1;

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        /**
         * Works the same way as the year and month adapters and differs only in its item layout.
         */
        public SelCalendarDayAdapter(List<String> data) {
            super(R.layout.item_sel_calendar_day, data);
        }

        protected void convert(BaseViewHolder holder, String item) {
            TextView tv_nor = holder.getView(R.id.tv_nor);
            TextView tv_sel = holder.getView(R.id.tv_sel);
            tv_nor.setText(item);
            tv_sel.setText(item);
            if (holder.getLayoutPosition() == selPosition) {

                tv_nor.setVisibility(View.GONE);
                tv_sel.setVisibility(View.VISIBLE);
            } else {
                tv_nor.setVisibility(View.VISIBLE);
                tv_sel.setVisibility(View.GONE);
            }

        }
    }
}
