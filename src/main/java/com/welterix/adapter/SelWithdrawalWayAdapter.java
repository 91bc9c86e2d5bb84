/*
 * Lists withdrawal methods as rows with an icon, a title, a line of text and a selection mark, and
 * one index held in the adapter decides which row shows the selected mark. The adapter never
 * changes that index itself. A caller sets it with setSelPostion and then refreshes the list so
 * that convert redraws every mark. WithdrawalWayBean carries each row's data and can travel
 * through a Parcel, which writes and reads its five fields in one fixed order.
 */
package com.welterix.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.List;

public class SelWithdrawalWayAdapter extends BaseQuickAdapter<SelWithdrawalWayAdapter.WithdrawalWayBean, BaseViewHolder> {

    /**
     * Index of the row drawn with the selected icon. It is compared with the layout position, and
     * it starts at 0, so the first row shows as selected until a caller sets another value. A
     * value outside the list marks no row.
     */
    int selPostion=0;

    public SelWithdrawalWayAdapter(@Nullable List<WithdrawalWayBean> data) {
        super(R.layout.item_sel_bank_card_dia, data);
    }

    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalWayBean item) {
        Space spaceTop=helper.getView(R.id.space_top);
        ImageView ivIcon=helper.getView(R.id.iv);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvTime=helper.getView(R.id.tv_time);
        ImageView ivSel= helper.getView(R.id.iv_sel);
        Space spaceDown=helper.getView(R.id.space_down);
        // Only the first row shows the top spacer, which adds room above the list. The bottom
        // spacer is visible on every row, and both branches set it so that a recycled view always
        // ends up in a known state.
        if(helper.getLayoutPosition()==0){
            spaceTop.setVisibility(View.VISIBLE);
            spaceDown.setVisibility(View.VISIBLE);
        }else {
            spaceTop.setVisibility(View.GONE);
            spaceDown.setVisibility(View.VISIBLE);
        }
        // Exactly one row matches selPostion. Changing it without a notify call leaves the old
        // icons on screen until those rows are bound again.
        if (selPostion == helper.getLayoutPosition()){
            ivSel.setImageResource(R.mipmap.ic_sel);
        }else {
            ivSel.setImageResource(R.mipmap.ic_nor);
        }
        ivIcon.setImageResource(item.getImgId());
        tvName.setText(item.getTitle());
        tvTime.setText(item.getContent());
    }

    /**
     * Row data for one withdrawal method. imgId is a drawable resource id that is passed straight
     * to setImageResource, so it must name a real image.
     */
    public static class WithdrawalWayBean implements Parcelable{

        int imgId;
        String title;
        String type;
        String content;
        boolean isBind=false;

        public WithdrawalWayBean() {
        }

        /**
         * The parameters put content before type, which differs from the field and Parcel order of
         * type then content. Callers must follow this signature's order.
         */
        public WithdrawalWayBean(int imgId, String title,String content, String type, boolean isBind) {
            this.imgId = imgId;
            this.title = title;
            this.content = content;
            this.type = type;
            this.isBind = isBind;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them: int, title, type, content,
         * then one byte for isBind. Any change to one side must be made to both.
         */
        protected WithdrawalWayBean(Parcel in) {
            imgId = in.readInt();
            title = in.readString();
            type = in.readString();
            content = in.readString();
            // The byte written as 1 reads back as true, and any non-zero byte counts as true.
            isBind = in.readByte() != 0;
        }

        public static final Creator<WithdrawalWayBean> CREATOR = new Creator<WithdrawalWayBean>() {
            @Override
            public WithdrawalWayBean createFromParcel(Parcel in) {
                return new WithdrawalWayBean(in);
            }

            @Override
            public WithdrawalWayBean[] newArray(int size) {
                return new WithdrawalWayBean[size];
            }
        };

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isBind() {
            return isBind;
        }

        public void setBind(boolean bind) {
            isBind = bind;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.imgId);
            dest.writeString(this.title);
            dest.writeString(this.type);
            dest.writeString(this.content);
            dest.writeByte(this.isBind ? (byte) 1 : (byte) 0);
        }

        /**
         * Fills an existing instance with the same read sequence as the Parcel constructor, so it
         * must stay in step with writeToParcel as well.
         */
        public void readFromParcel(Parcel source) {
            this.imgId = source.readInt();
            this.title = source.readString();
            this.type = source.readString();
            this.content = source.readString();
            this.isBind = source.readByte() != 0;
        }
    }
}
