/*
 * Renders a list of settings rows, each an OrderSetStyleBean carrying texts, an optional icon
 * resource, a switch state and a Style that picks which single trailing widget is shown. convert
 * first calls initStatus to set the visibility of the style-specific views and of the optional top
 * and bottom text rows, then fills the texts, the icon and the switch. Toggling the switch writes
 * the new state into the adapter's data at the holder's position, then passes it to the item's own
 * OnCheckListener if one is set. Beans can travel through a Parcel, with their fields written and
 * read in one fixed order.
 */
package com.welterix.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.utils.StringUtils;
import com.suke.widget.SwitchButton;

import java.util.List;

public class OrderSetStyleAdapter extends BaseQuickAdapter<OrderSetStyleAdapter.OrderSetStyleBean, BaseViewHolder> {

    public OrderSetStyleAdapter(List<OrderSetStyleBean> data) {
        super(R.layout.item_order_set_style, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderSetStyleBean item) {
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        SwitchButton sb = baseViewHolder.getView(R.id.sb);

        TextView tvTips = baseViewHolder.getView(R.id.tv_tips);
        TextView tvTodo = baseViewHolder.getView(R.id.tv_todo);
        TextView tvWorkTime = baseViewHolder.getView(R.id.tv_work_time);
        ImageView iv = baseViewHolder.getView(R.id.iv);

        // Visibility is set on every bind for all four trailing widgets and both optional rows, so
        // a reused holder keeps nothing shown for the item it displayed before.
        initStatus(baseViewHolder, item);

        tvContent.setText(item.getContent());
        // The value -1 means "no icon" and hides the image; any other value is passed to
        // setImageResource as a drawable resource id.
        if (item.getCorId() != -1) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(item.getCorId());
        } else {
            iv.setVisibility(View.GONE);
        }

        tvTips.setText(item.getTips());
        sb.setChecked(item.isChecked());
        tvTodo.setText(item.getTodo());
        tvTime.setText(item.getTop());
        tvWorkTime.setText(item.getDowm());

        // A new listener is attached on each bind, so a toggle on a reused row reports to the
        // current item's listener rather than the previous item's.
        sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The position is read at toggle time rather than bind time, so the state is
                // stored in whichever list entry the row shows at that moment.
                getData().get(baseViewHolder.getLayoutPosition()).setChecked(isChecked);
                // The listener is optional: without it the stored state is still updated and
                // nothing is notified.
                if (item.getOnCheckListener() != null) {
                    item.getOnCheckListener().onCheckChange(isChecked);
                }
            }
        });
    }

    private void initStatus(BaseViewHolder baseViewHolder, OrderSetStyleBean item) {
        Space spaceTop = baseViewHolder.getView(R.id.space_top);
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        SwitchButton sb = baseViewHolder.getView(R.id.sb);

        TextView tvTips = baseViewHolder.getView(R.id.tv_tips);
        TextView tvTodo = baseViewHolder.getView(R.id.tv_todo);
        TextView tvEditor = baseViewHolder.getView(R.id.tv_editor);
        TextView tvWorkTime = baseViewHolder.getView(R.id.tv_work_time);
        Space spaceBottom = baseViewHolder.getView(R.id.space_bottom);

        switch (item.getStyle()) {
            case EDITOR:
                tvEditor.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                sb.setVisibility(View.GONE);
                tvTodo.setVisibility(View.GONE);
                break;
            case TIPS:
                tvEditor.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                sb.setVisibility(View.GONE);
                tvTodo.setVisibility(View.GONE);
                break;
            case SWITCH:
                tvEditor.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                sb.setVisibility(View.VISIBLE);
                tvTodo.setVisibility(View.GONE);
                break;
            case TODO:
                tvEditor.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                sb.setVisibility(View.GONE);
                tvTodo.setVisibility(View.VISIBLE);
                break;
        }

        // When StringUtils.isEmpt reports the top text empty, the time text and its spacer are
        // both hidden so no blank gap remains; the bottom row below follows the same rule using
        // dowm.
        if (StringUtils.isEmpt(item.getTop())) {
            spaceTop.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        } else {
            spaceTop.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpt(item.getDowm())) {
            spaceBottom.setVisibility(View.GONE);
            tvWorkTime.setVisibility(View.GONE);
        } else {
            spaceBottom.setVisibility(View.VISIBLE);
            tvWorkTime.setVisibility(View.VISIBLE);
        }
    }

    public static class OrderSetStyleBean implements Parcelable {
        /**
         * Drawable resource id for the icon; convert hides the icon when this is -1.
         */
        int corId;
        String content;
        /**
         * Text for tv_time above the content; when empty, that row and its spacer are hidden.
         */
        String top;
        /**
         * Text for tv_work_time below the content; when empty, that row and its spacer are hidden.
         */
        String dowm;
        String todo;
        String tips;
        boolean isChecked = false;
        /**
         * Chooses the trailing widget in initStatus.
         */
        Style style;
        /**
         * Optional callback that receives the switch state after the adapter has stored it in this
         * bean.
         */
        OnCheckListener onCheckListener;

        public OrderSetStyleBean() {
        }

        /**
         * Same as the next constructor but leaves onCheckListener null.
         */
        public OrderSetStyleBean(int corId, String content, String top, String dowm, String todo, String tips, boolean isChecked, Style style) {
            this.corId = corId;
            this.content = content;
            this.top = top;
            this.dowm = dowm;
            this.todo = todo;
            this.tips = tips;
            this.isChecked = isChecked;
            this.style = style;
        }

        public OrderSetStyleBean(int corId, String content, String top, String dowm, String todo, String tips, boolean isChecked, Style style, OnCheckListener onCheckListener) {
            this.corId = corId;
            this.content = content;
            this.top = top;
            this.dowm = dowm;
            this.todo = todo;
            this.tips = tips;
            this.isChecked = isChecked;
            this.style = style;
            this.onCheckListener = onCheckListener;
        }

        public int getCorId() {
            return corId;
        }

        public void setCorId(int corId) {
            this.corId = corId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getDowm() {
            return dowm;
        }

        public void setDowm(String dowm) {
            this.dowm = dowm;
        }

        public String getTodo() {
            return todo;
        }

        public void setTodo(String todo) {
            this.todo = todo;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public Style getStyle() {
            return style;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public OnCheckListener getOnCheckListener() {
            return onCheckListener;
        }

        public void setOnCheckListener(OnCheckListener onCheckListener) {
            this.onCheckListener = onCheckListener;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel values are read back by position, so this write order must match
            // readFromParcel and the Parcel constructor field for field.
            dest.writeInt(this.corId);
            dest.writeString(this.content);
            dest.writeString(this.top);
            dest.writeString(this.dowm);
            dest.writeString(this.todo);
            dest.writeString(this.tips);
            // The boolean is stored as a byte, 1 for true and 0 for false, and read back as "not
            // zero".
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            // A null style is written as -1, otherwise as its ordinal. This ties the encoding to
            // the declaration order of Style: TIPS writes 1 and reads back as values()[1].
            dest.writeInt(this.style == null ? -1 : this.style.ordinal());
            // The listener goes through writeParcelable, so it must be null or an object that also
            // implements Parcelable, or the cast throws.
            dest.writeParcelable((Parcelable) this.onCheckListener, flags);
        }

        /**
         * Refills an existing bean in the same order as writeToParcel; the Parcel constructor
         * below repeats the same steps for a new bean.
         */
        public void readFromParcel(Parcel source) {
            this.corId = source.readInt();
            this.content = source.readString();
            this.top = source.readString();
            this.dowm = source.readString();
            this.todo = source.readString();
            this.tips = source.readString();
            this.isChecked = source.readByte() != 0;
            int tmpStyle = source.readInt();
            // -1 maps back to null; any other number indexes Style.values().
            this.style = tmpStyle == -1 ? null : Style.values()[tmpStyle];
            this.onCheckListener = (OnCheckListener) source.readParcelable(OnCheckListener.class.getClassLoader());
        }

        protected OrderSetStyleBean(Parcel in) {
            this.corId = in.readInt();
            this.content = in.readString();
            this.top = in.readString();
            this.dowm = in.readString();
            this.todo = in.readString();
            this.tips = in.readString();
            this.isChecked = in.readByte() != 0;
            int tmpStyle = in.readInt();
            this.style = tmpStyle == -1 ? null : Style.values()[tmpStyle];
            this.onCheckListener = (OnCheckListener) in.readParcelable(OnCheckListener.class.getClassLoader());
        }

        /**
         * Parcel uses this to rebuild beans, handing off to the protected Parcel constructor.
         */
        public static final Parcelable.Creator<OrderSetStyleBean> CREATOR = new Parcelable.Creator<OrderSetStyleBean>() {
            @Override
            public OrderSetStyleBean createFromParcel(Parcel source) {
                return new OrderSetStyleBean(source);
            }

            @Override
            public OrderSetStyleBean[] newArray(int size) {
                return new OrderSetStyleBean[size];
            }
        };
    }

    /**
     * Parceled by ordinal, so reordering or inserting constants changes how stored numbers decode.
     */
    public enum Style {
        EDITOR,
        TIPS,
        SWITCH,
        TODO
    }

    /**
     * Called with the new state after the adapter has already written it into the bean.
     */
    public interface OnCheckListener {
        void onCheckChange(boolean isCheck);
    }
}
