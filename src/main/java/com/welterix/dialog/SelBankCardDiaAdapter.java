/*
 * Binds selBean rows, each an icon resource, a title and a text, into a single-choice list and
 * marks the row at selPostion. convert fills each row from its bean, shows the top spacer only on
 * the first row, and picks the selected or the normal mark by comparing the layout position with
 * selPostion. selBean is Parcelable so its entries can travel in a Parcel; the write path and both
 * read paths use the same field order.
 */
package com.welterix.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.List;

public class SelBankCardDiaAdapter extends BaseQuickAdapter<SelBankCardDiaAdapter.selBean, BaseViewHolder> {
    public SelBankCardDiaAdapter(List<selBean> list) {
        super(R.layout.item_sel_bank_card_dia, list);
    }

    /**
     * Starts at 0, so the first row shows as selected until setSelPostion changes it.
     */
    int selPostion = 0;

    public int getSelPostion() {
        return selPostion;
    }

    /**
     * Only stores the index; rows already on screen keep their mark until they are bound again.
     */
    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    @Override
    protected void convert(BaseViewHolder helper, selBean item) {
        Space space_top = helper.getView(R.id.space_top);
        Space space_down = helper.getView(R.id.space_down);
        ImageView iv = helper.getView(R.id.iv);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_sel = helper.getView(R.id.iv_sel);
        // The bean's id is used as an image resource id, so it must name a drawable or mipmap
        // resource.
        iv.setImageResource(item.getId());
        tv_name.setText(item.getTitle());
        tv_time.setText(item.getContent());
        // Row 0 gets the extra top gap; every row keeps the bottom gap.
        if (helper.getLayoutPosition() == 0) {
            space_top.setVisibility(View.VISIBLE);
            space_down.setVisibility(View.VISIBLE);
        } else {
            space_top.setVisibility(View.GONE);
            space_down.setVisibility(View.VISIBLE);
        }
        if (selPostion == helper.getLayoutPosition()) {
            iv_sel.setImageResource(R.mipmap.ic_sel);
        } else {
            iv_sel.setImageResource(R.mipmap.ic_nor);
        }

    }

    public static class selBean implements Parcelable {
        public selBean(int id,String title, String content) {
            this.id = id;
            this.title = title;
            this.content = content;
        }

        int id;
        String title;
        String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Writes id, title and content in this order; readFromParcel and the Parcel constructor
         * read them back in the same order, so changing one without the others would shift the
         * fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.title = source.readString();
            this.content = source.readString();
        }

        public selBean() {
        }

        protected selBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<selBean> CREATOR = new Parcelable.Creator<selBean>() {
            @Override
            public selBean createFromParcel(Parcel source) {
                return new selBean(source);
            }

            @Override
            public selBean[] newArray(int size) {
                return new selBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no special objects such as file descriptors.
            return 0;
        }
    }

}
