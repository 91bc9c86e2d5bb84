/*
 * Date picker dialog with horizontal snapping rows for year and month and a seven-column grid of
 * day cells. When a year or month row stops scrolling, the cell the snap helper settles on becomes
 * the selection, and the day grid is rebuilt for that month with no day chosen. getDayOfCalendar
 * turns the selected labels into a Calendar on the 1st of the chosen month. getDay uses it to lay
 * out blank padding cells and numbered days. On confirm, callBack requires a chosen day, strips
 * the 年/月/日 suffixes from the labels and passes the numbers and a zero-padded string to OnSelTime.
 * Each of the three inner adapters keeps a selected index and shows a highlighted or a normal text
 * view for each cell.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelCalendarDialog extends BaseDialog {
    RecyclerView t_recycler_year, t_recycler_month, rv_day;
    TextView tv_cancel, tv_sure;
    LinearSnapHelper yearLinearSnapHelper;
    LinearSnapHelper monthLinearSnapHelper;
    /**
     * Each list mixes empty-string padding cells with labels; an empty label means no real value
     * at that position.
     */
    List<String> list_month = new ArrayList<>();
    List<String> list_year = new ArrayList<>();
    List<String> list_day = new ArrayList<>();
    SelCalendarYearAdapter yearAdapter;
    SelCalendarMonthAdapter monthAdapter;
    SelCalendarDayAdapter dayAdapter;
    /**
     * Set by show(OnSelTime); callBack calls it without a null check.
     */
    OnSelTime onSelTime;
    private TextView tv_content;

    public SelCalendarDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                callBack();
                break;
        }
    }

    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);
        t_recycler_year = findViewById(R.id.t_recycler_year);
        t_recycler_month = findViewById(R.id.t_recycler_month);
        rv_day = findViewById(R.id.rv_day);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        initAdapter();
    }

    private void initAdapter() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Two blank cells on each side let the oldest and the newest year scroll to the centre,
        // where the snap helper settles.
        list_year.add("");
        list_year.add("");
        // i runs from -99 to 0, giving 100 labels from Y-99 to Y for current year Y; with the
        // padding the list has 104 entries.
        for (int i = -99; i < 1; i++) {
            list_year.add((year + i) + "年");
        }
        list_year.add("");
        list_year.add("");
        yearAdapter = new SelCalendarYearAdapter(list_year);
        LinearLayoutManager yearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        yearLinearSnapHelper = new LinearSnapHelper();
        yearLinearSnapHelper.attachToRecyclerView(t_recycler_year);
        t_recycler_year.setLayoutManager(yearLayout);
        t_recycler_year.setAdapter(yearAdapter);
        // size-3 is the last real year: with 104 entries, index 101 holds Y, and indices 102 and
        // 103 are padding.
        yearAdapter.setSelPosition(list_year.size() - 3);
        // Scrolling to the final padding cell brings the newest years into view at the end of the
        // row.
        yearLayout.scrollToPosition(list_year.size() - 1);
        t_recycler_year.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has fully stopped. The snapped view can be a blank
                // padding cell, in which case getDayOfCalendar falls back to the current year.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = yearLinearSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                    // Redraws and rebuilds the day grid only if the snapped position actually
                    // changed.
                    if (yearAdapter.getSelPosition() != layoutParams.getViewAdapterPosition()) {
                        yearAdapter.setSelPosition(layoutParams.getViewAdapterPosition());
                        yearAdapter.notifyDataSetChanged();
                        reSetDay();
                    }
                }
            }

        });
        // Three blank cells on each side; the months 1月 to 12月 sit at indices 3 to 14.
        list_month.add("");
        list_month.add("");
        list_month.add("");
        for (int i = 1; i < 13; i++) {
            list_month.add(i + "月");
        }
        list_month.add("");
        list_month.add("");
        list_month.add("");
        monthAdapter = new SelCalendarMonthAdapter(list_month);
        LinearLayoutManager monthLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        monthLinearSnapHelper = new LinearSnapHelper();
        monthLinearSnapHelper.attachToRecyclerView(t_recycler_month);
        t_recycler_month.setLayoutManager(monthLayout);
        t_recycler_month.setAdapter(monthAdapter);
        // Calendar.MONTH is zero-based, so adding 3 lands on the current month's label: MONTH 0
        // gives index 3, which is "1月".
        monthAdapter.setSelPosition(month + 3);
        // Scrolls to the raw zero-based month index, which brings the area near the selected label
        // into view.
        monthLayout.scrollToPosition(month);
        t_recycler_month.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = monthLinearSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                    if (monthAdapter.getSelPosition() != layoutParams.getViewAdapterPosition()) {
                        monthAdapter.setSelPosition(layoutParams.getViewAdapterPosition());
                        monthAdapter.notifyDataSetChanged();
                        reSetDay();
                    }
                }
            }
        });
        // Builds the first grid from the year and month selections made above, so both adapters
        // must exist by this point.
        list_day = getDay();
        dayAdapter = new SelCalendarDayAdapter(list_day);
        // Preselects today's cell by matching its "N日" label; if no cell matches, the selection
        // stays -1.
        for (int i = 0; i < list_day.size(); i++) {
            if ((Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日").equals(list_day.get(i))) {
                dayAdapter.setSelPosition(i);
            }
        }
        // Seven columns, one per weekday, starting from Sunday, which matches getFirstInsertNum's
        // offset.
        rv_day.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rv_day.setAdapter(dayAdapter);
        // Any cell can be tapped, including blank padding cells.
        dayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dayAdapter.setSelPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the day selection, because the old index may point at a different day, or at a blank
     * cell, in the new month's layout.
     */
    private void reSetDay() {
        list_day = getDay();
        dayAdapter.setSelPosition(-1);
        dayAdapter.setNewData(list_day);
    }

    @Override
    protected void initData() {
    }

    /**
     * A selection of -1 means no day was tapped, so the method shows a toast and keeps the dialog
     * open.
     */
    public void callBack() {
        if (dayAdapter.getSelPosition() == -1) {
            ToastUtil.showMessage(getContext(), "请选择具体日期！");
            return;
        }
        this.dismiss();
        // If any selected label is blank, the dialog still closes but OnSel is not called.
        if (!list_year.get(yearAdapter.getSelPosition()).equals("") && !list_month.get(monthAdapter.getSelPosition()).equals("") && !list_day.get(dayAdapter.getSelPosition()).equals("")) {
            int year = Integer.parseInt(list_year.get(yearAdapter.getSelPosition()).replace("年", ""));
            int month = Integer.parseInt(list_month.get(monthAdapter.getSelPosition()).replace("月", ""));
            int day = Integer.parseInt(list_day.get(dayAdapter.getSelPosition()).replace("日", ""));
            // Pads single digits to two characters, so month 3 and day 7 appear as "03" and "07"
            // in the result string.
            String monthStr = month >= 10 ? month + "" : "0" + month;
            String dayStr = day >= 10 ? day + "" : "0" + day;
            onSelTime.OnSel(year, month, day, year + "年" + monthStr + "月" + dayStr + "日");
        }
    }

    private List<String> getDay() {
        List<String> list = new ArrayList<>();
        Calendar yearCalendar = getDayOfCalendar();
        Calendar lastCalendar = Calendar.getInstance();
        // Moves to the month after the selected one and then back a day. That day-of-month is used
        // as the count of day cells. It starts from the 1st, so that a shorter month does not roll
        // over into the next.
        lastCalendar.set(Calendar.DAY_OF_MONTH, 1);
        lastCalendar.set(Calendar.MONTH, yearCalendar.get(Calendar.MONTH));
        lastCalendar.add(Calendar.MONTH, 1);
        lastCalendar.set(Calendar.YEAR, yearCalendar.get(Calendar.YEAR));
        lastCalendar.set(Calendar.DAY_OF_MONTH, yearCalendar.get(Calendar.DAY_OF_MONTH));
        lastCalendar.add(Calendar.DAY_OF_MONTH, -1);

        // Example: a month of 30 days whose 1st is a Wednesday (DAY_OF_WEEK 4) gets 3 leading
        // blanks and 7-4=3 trailing blanks. Cells with i from 0 to 29 get labels 1日 to 30日, for 36
        // cells in total.
        for (int i = 0 - getFirstInsertNum(yearCalendar); i < lastCalendar.get(Calendar.DAY_OF_MONTH) + getLastInsertNum(yearCalendar); i++) {
            if (i >= 0 && i < lastCalendar.get(Calendar.DAY_OF_MONTH)) {
                list.add(i + 1 + "日");
            } else {
                list.add("");
            }
        }
        return list;
    }

    public void show(OnSelTime onSelTime) {
        this.onSelTime = onSelTime;
        show();
    }

    /**
     * 需要补充在这个月后面的数量
     */
    private int getLastInsertNum(Calendar yearCalendar) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this returns 6 down to 0, based on
        // the weekday of the month's 1st.
        return 7 - yearCalendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获得某个月的月初在7天中排在第几天
     */
    private int getFirstInsertNum(Calendar yearCalendar) {
        // Gives 0 leading blanks when the 1st is a Sunday, and 6 when it is a Saturday.
        return yearCalendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Starts from the current date and adds the difference between the selected year and month and
     * the current ones. Example: current MONTH 5 and selected "3月" adds 3-1-5 = -3 months. A blank
     * selection keeps the current value, and the day is then set to the 1st.
     */
    public Calendar getDayOfCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (!list_year.get(yearAdapter.getSelPosition()).equals("")) {
            calendar.add(Calendar.YEAR, Integer.parseInt(list_year.get(yearAdapter.getSelPosition()).replace("年", "")) - calendar.get(Calendar.YEAR));
        }
        if (!list_month.get(monthAdapter.getSelPosition()).equals("")) {
            calendar.add(Calendar.MONTH, Integer.parseInt(list_month.get(monthAdapter.getSelPosition()).replace("月", "")) - 1 - calendar.get(Calendar.MONTH));
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sel_calendar;
    }

    public interface OnSelTime {
        void OnSel(int year, int month, int day, String result);
    }

    /**
     * selPosition -1 means nothing is selected. convert compares it with each cell's layout
     * position, which includes the padding cells, and shows tv_sel for a match or tv_nor
     * otherwise.
     */
    public class SelCalendarYearAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int selPosition = -1;

        public SelCalendarYearAdapter(List<String> list) {
            super(R.layout.item_sel_calendar_year, list);
        }

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, String itemDate) {
            TextView norView = helper.getView(R.id.tv_nor);
            TextView selView = helper.getView(R.id.tv_sel);
            norView.setText(itemDate);
            selView.setText(itemDate);
            if (helper.getLayoutPosition() == selPosition) {
                norView.setVisibility(View.GONE);
                selView.setVisibility(View.VISIBLE);
            } else {
                norView.setVisibility(View.VISIBLE);
                selView.setVisibility(View.GONE);
            }
        }
    }

    public class SelCalendarMonthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int selPosition = -1;

        public SelCalendarMonthAdapter(List<String> list) {
            super(R.layout.item_sel_calendar_month, list);
        }

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, String itemDate) {
            TextView norView = helper.getView(R.id.tv_nor);
            TextView selView = helper.getView(R.id.tv_sel);
            norView.setText(itemDate);
            selView.setText(itemDate);
            if (helper.getLayoutPosition() == selPosition) {
                norView.setVisibility(View.GONE);
                selView.setVisibility(View.VISIBLE);
            } else {
                norView.setVisibility(View.VISIBLE);
                selView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Its selPosition of -1 is what callBack checks to refuse a confirm before a day is chosen.
     */
    public class SelCalendarDayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int selPosition = -1;

        public SelCalendarDayAdapter(List<String> list) {
            super(R.layout.item_sel_calendar_day, list);
        }

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, String itemDate) {
            TextView norView = helper.getView(R.id.tv_nor);
            TextView selView = helper.getView(R.id.tv_sel);
            norView.setText(itemDate);
            selView.setText(itemDate);
            if (helper.getLayoutPosition() == selPosition) {
                norView.setVisibility(View.GONE);
                selView.setVisibility(View.VISIBLE);
            } else {
                norView.setVisibility(View.VISIBLE);
                selView.setVisibility(View.GONE);
            }
        }
    }
}
