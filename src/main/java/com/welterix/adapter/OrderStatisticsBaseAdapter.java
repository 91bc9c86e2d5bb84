/*
 * Shows a list of groups, each an OrderBillBean that holds a time label and a list of
 * OrderStatisticsBean rows. Each group row hosts a nested RecyclerView driven by its own
 * OrderStatisticsAdapter, with a layout manager from RecyclerUtils.getNoScrollLinearLayoutManager.
 * Through LoadMoreModule the outer adapter opts into the library's load-more paging. Groups can be
 * passed through a Parcel together with their rows.
 */
package com.welterix.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.OrderStatisticsBean;
import com.welterix.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStatisticsBaseAdapter extends BaseQuickAdapter<OrderStatisticsBaseAdapter.OrderBillBean, BaseViewHolder> implements LoadMoreModule {

    public OrderStatisticsBaseAdapter(List<OrderBillBean> data) {
        super(R.layout.item_order_statistics_base, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBillBean item) {
        // A fresh inner adapter is built on each bind, so a reused holder shows the current
        // group's rows and not those of the group it showed before.
        RecyclerView recycler = baseViewHolder.getView(R.id.recycler);
        recycler.setLayoutManager(RecyclerUtils.getNoScrollLinearLayoutManager(getContext()));
        recycler.setAdapter(new OrderStatisticsAdapter(item.getList()));
    }

    public static class OrderBillBean implements Parcelable {
        /**
         * Group label, carried through parceling; convert does not display it.
         */
        String time;
        List<OrderStatisticsBean> list;

        public OrderBillBean() {
        }

        /**
         * The list is created on the first add, so a bean made with the no-arg constructor can be
         * filled row by row; setList replaces the whole list instead.
         */
        public void addList(OrderStatisticsBean orderStatisticsBean) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(orderStatisticsBean);
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<OrderStatisticsBean> getList() {
            return list;
        }

        public void setList(List<OrderStatisticsBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Time goes first, then the rows through each row's own writeToParcel; both readers
            // below use the same order and rebuild the rows with OrderStatisticsBean.CREATOR.
            dest.writeString(this.time);
            dest.writeTypedList(this.list);
        }

        public void readFromParcel(Parcel source) {
            this.time = source.readString();
            this.list = source.createTypedArrayList(OrderStatisticsBean.CREATOR);
        }

        protected OrderBillBean(Parcel in) {
            this.time = in.readString();
            this.list = in.createTypedArrayList(OrderStatisticsBean.CREATOR);
        }

        /**
         * Parcel uses this to rebuild groups, handing off to the protected Parcel constructor.
         */
        public static final Creator<OrderBillBean> CREATOR = new Creator<OrderBillBean>() {
            @Override
            public OrderBillBean createFromParcel(Parcel source) {
                return new OrderBillBean(source);
            }

            @Override
            public OrderBillBean[] newArray(int size) {
                return new OrderBillBean[size];
            }
        };
    }

}
