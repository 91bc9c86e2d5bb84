/*
 * Shows each GoodsBean as a row for sorting goods: image, name, monthly sales, total stock, price
 * and, if present, combo meal content. Stock is the sum over all of the item's specifications, and
 * the price comes from the first specification. Every row except the top one gets an active to-top
 * button, which passes the row's current position to onItemListener.onTotop; that listener must be
 * set before any tap.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.GoodsBean;
import com.welterix.dto.SpecificationDto;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.StringUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class GoodsAdminSortRightAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    onItemListener onItemListener;

    public void setOnItemListener(GoodsAdminSortRightAdapter.onItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public GoodsAdminSortRightAdapter(List<GoodsBean> data) {
        super(R.layout.item_goods_admin_sort_right, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsBean item) {
        ImageView ivToTop = baseViewHolder.getView(R.id.iv_to_top);
        TextView tvSaleCount = baseViewHolder.getView(R.id.tv_sale_count);
        ImageView iv = baseViewHolder.getView(R.id.iv);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvStockCount = baseViewHolder.getView(R.id.tv_stock_count);
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextView tv_meal_content = baseViewHolder.getView(R.id.tv_meal_content);

        //计算库存数量
        long stockCount = 0;
        // Adds up stock across all specifications: stocks 3 and 5 show "库存8", and an item with no
        // specifications shows "库存0".
        for (int i = 0; i < item.getSpecification().size(); i++) {
            stockCount += item.getSpecification().get(i).getStock();
        }

        GlideUtils.setCornersImage(iv, item.getImage(), (int) BannerUtils.dp2px(5), R.mipmap.ic_img_big_cor);
        tvName.setText(item.getName());
        tvSaleCount.setText("月售" + item.getSales());
        tvStockCount.setText("库存" + stockCount);
        // The combo meal line is hidden when its content is empty and shown otherwise.
        baseViewHolder.setGone(R.id.tv_meal_content, StringUtils.isEmpt(item.getComboMealContent()));
        // The price shown is the first specification's, and with no specifications "0" is shown.
        tvPrice.setText(item.getSpecification().isEmpty() ? "0" : item.getSpecification().get(0).getPrice().toString());
        baseViewHolder.setGone(R.id.tv_meal_content, StringUtils.isEmpt(item.getComboMealContent()));
        tv_meal_content.setText(item.getComboMealContent());
        // The first row is already at the top, so it gets the inactive icon. Its listener is
        // cleared so that a reused view cannot keep the handler from a lower row.
        if (baseViewHolder.getLayoutPosition() == 0) {
            ivToTop.setImageResource(R.mipmap.ic_to_top_nor);
            ivToTop.setOnClickListener(null);
        } else {
            ivToTop.setImageResource(R.mipmap.ic_to_top_sel);
            ivToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time, so it matches the row's current place in
                    // the list.
                    onItemListener.onTotop(baseViewHolder.getLayoutPosition());
                }
            });
        }
    }

    public interface onItemListener {
        void onTotop(int position);
    }
}
