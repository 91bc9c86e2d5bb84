/*
 * Draws the left-hand category column of a shop's goods screen. The adapter holds one selected
 * index. The selected row is drawn bold and green on a white background, and the rows directly
 * above and below it get their own backgrounds. A tap moves the selection, tells the registered
 * listener the new index and redraws all rows, since up to three rows change look with each move.
 */
package com.welterix.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.GoodsAdminBean;

import java.util.List;

public class ShopDetailFoodLeftAdapter extends BaseQuickAdapter<GoodsAdminBean, BaseViewHolder> {

    /**
     * Selected category index, starting at 0. convert reads it to style each row, and the click
     * handler or setPosition changes it.
     */
    private int position=0;
    private OnItemListener onItemListener;

    public ShopDetailFoodLeftAdapter(List<GoodsAdminBean> data) {
        super(R.layout.item_shop_detail_food_left, data);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAdminBean item) {
        View view=helper.getView(R.id.view);
        TextView tv=helper.getView(R.id.tv);
        RelativeLayout rlBg=helper.getView(R.id.rl_bg);
        // The selected row shows the marker view, bold text in 0xFF37BAA0 and a white background.
        // Every other row hides the marker and uses normal grey text.
        if(position==helper.getLayoutPosition()){
            view.setVisibility(View.VISIBLE);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setTextColor(0xFF37BAA0);
            rlBg.setBackgroundResource(R.color.white);
        }else {
            view.setVisibility(View.GONE);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setTextColor(0xFF949494);
            // The neighbours of the selected row take special backgrounds. For example, with
            // position 3, row 2 gets s_c_f5f5f5_rb_10, row 4 gets s_c_f5f5f5_rt_10, and every
            // other unselected row gets plain bg_f5f5f5. The size check means the last row has no
            // neighbour below it.
            if (position>0&&position - 1 == helper.getLayoutPosition()) {
                rlBg.setBackgroundResource(R.drawable.s_c_f5f5f5_rb_10);
            } else if (position<getData().size() - 1&&position + 1 == helper.getLayoutPosition()) {
                rlBg.setBackgroundResource(R.drawable.s_c_f5f5f5_rt_10);
            }else {
                rlBg.setBackgroundResource(R.color.bg_f5f5f5);
            }
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item!=null){
                    // The new index is stored before the listener runs, so the listener sees the
                    // updated state. onItemListener must be set before any tap, because it is
                    // called without a null check.
                    position=helper.getLayoutPosition();
                    onItemListener.onItemListener(helper.getLayoutPosition());
                    notifyDataSetChanged();
                }
            }
        });
        // A null item, or an item with no category, shows empty text instead of failing.
        if(item==null){
            tv.setText("");
        }else if(item.getCategory()!=null){
            tv.setText(item.getCategory().getName());
        }else {
            tv.setText("");
        }
    }

    public interface OnItemListener{
        public void onItemListener(int position);
    }
}
