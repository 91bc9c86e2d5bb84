/*
 * Shows rows of paired text, a left string and a right string, one pair per item. DesBean holds
 * the pair and can travel through a Parcel, which writes left then right and reads them back in
 * that same order.
 */
package com.welterix.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.List;

public class WithdrawalDesAdapter extends BaseQuickAdapter<WithdrawalDesAdapter.DesBean, BaseViewHolder> {
    public WithdrawalDesAdapter(List<DesBean> data) {
        super(R.layout.item_withdrawal_des, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DesBean item) {
        TextView tvLeft=helper.getView(R.id.tv_left);
        TextView tvRight=helper.getView(R.id.tv_right);
        tvLeft.setText(item.getLeft());
        tvRight.setText(item.getRight());
    }

    /**
     * Both strings may be null. Parcel string writes and reads carry null through, so it comes
     * back as null.
     */
    public static class DesBean implements Parcelable {

        String left;
        String right;


        public DesBean(String left, String right) {
            this.left = left;
            this.right = right;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here, left then right, is the order that readFromParcel and the Parcel
            // constructor depend on.
            dest.writeString(this.left);
            dest.writeString(this.right);
        }

        /**
         * Overwrites both fields of an existing instance, using the same order as writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.left = source.readString();
            this.right = source.readString();
        }

        public DesBean() {
        }

        protected DesBean(Parcel in) {
            this.left = in.readString();
            this.right = in.readString();
        }

        /**
         * Android rebuilds DesBean from a Parcel through this field. It must stay public static
         * final and named CREATOR.
         */
        public static final Parcelable.Creator<DesBean> CREATOR = new Parcelable.Creator<DesBean>() {
            @Override
            public DesBean createFromParcel(Parcel source) {
                return new DesBean(source);
            }

            @Override
            public DesBean[] newArray(int size) {
                return new DesBean[size];
            }
        };
    }


}
