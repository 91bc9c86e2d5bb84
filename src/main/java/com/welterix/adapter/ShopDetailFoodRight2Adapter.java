/*
 * Binds one goods row: image, name, monthly sales, total stock, combo contents, price, and either
 * action buttons or a selection mark. couldSel picks the mode. In select mode the action buttons
 * are hidden and the row shows the bean's isSel flag. In the other mode the take-down or put-up,
 * stock and edit buttons send the row's bean to the OnFoodListener.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.GoodsBean;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.StringUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ShopDetailFoodRight2Adapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    //true是选择管理界面，false店铺详情页的编辑删除界面
    boolean couldSel = false;
    /**
     * Every button handler calls this listener without a null check, so it must be set before the
     * user can tap.
     */
    OnFoodListener onFoodListener;

    public void setCouldSel(boolean couldSel) {
        this.couldSel = couldSel;
    }

    public void setOnFoodListener(OnFoodListener onFoodListener) {
        this.onFoodListener = onFoodListener;
    }

    public ShopDetailFoodRight2Adapter(List<GoodsBean> data) {
        super(R.layout.item_shop_detail_food_right2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        Button btnOnOffShelf = helper.getView(R.id.btn_onoff_shelf);
        LinearLayout llUpDownEdit = helper.getView(R.id.ll_up_down_edit);
        ImageView ivSel = helper.getView(R.id.iv_sel);
        ImageView ivImg = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSaleCount = helper.getView(R.id.tv_sale_count);
        TextView tvStockCount = helper.getView(R.id.tv_stock_count);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvMealContent = helper.getView(R.id.tv_meal_content);
        // Total stock is the sum of the stock of every specification, in a long so large counts do
        // not overflow. For example, stocks 3 and 5 show as 库存8. A null or empty list gives 0.
        long stockCount = 0;
        for (int i = 0; item.getSpecification() != null && i < item.getSpecification().size(); i++) {
            stockCount += item.getSpecification().get(i).getStock();
        }
        // Loads the image with corners of 5 dp rounded, using the placeholder resource while
        // loading or when loading fails.
        GlideUtils.setCornersImage(ivImg, item.getImage(), (int) BannerUtils.dp2px(5), R.mipmap.ic_img_big_cor);
        tvName.setText(item.getName());
        tvSaleCount.setText("月售" + item.getSales());
        tvStockCount.setText("库存" + stockCount);
        // The combo text is hidden when StringUtils reports it empty, but it is still set either
        // way.
        helper.setGone(R.id.tv_meal_content, StringUtils.isEmpt(item.getComboMealContent()));
        tvMealContent.setText(item.getComboMealContent());
        // The price shown is the first specification's price only. That price must be non-null
        // because toString is called on it, and "0" is shown when there are no specifications.
        if (item.getSpecification() != null && item.getSpecification().size() > 0) {
            tvPrice.setText(item.getSpecification().get(0).getPrice().toString());
        } else {
            tvPrice.setText("0");
        }
        // Status 1 means the item is on shelf, so the button offers to take it down and calls
        // onOffshelf. Any other status offers to put it up and calls onOnshelf. The handler is
        // replaced on every bind so a recycled button never carries an older item.
        if (item.getStatus() == 1) {//已上架
            btnOnOffShelf.setText("下架");
            btnOnOffShelf.setBackgroundResource(R.drawable.s_c_ff6764_3);
            btnOnOffShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFoodListener.onOffshelf(item);
                }
            });
        } else {
            btnOnOffShelf.setText("上架");
            btnOnOffShelf.setBackgroundResource(R.drawable.s_c_37baa0_3);
            btnOnOffShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFoodListener.onOnshelf(item);
                }
            });
        }
        helper.getView(R.id.btn_stock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFoodListener.onStock(item);
            }
        });
        helper.getView(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFoodListener.onEdit(item);
            }
        });

        // The adapter only reads item.isSel here and never toggles it. A caller changes the flag
        // on the bean and refreshes the list.
        if (couldSel) {
            ivSel.setVisibility(View.VISIBLE);
            llUpDownEdit.setVisibility(View.GONE);
            if (item.isSel()) {
                ivSel.setImageResource(R.mipmap.ic_sel);
            } else {
                ivSel.setImageResource(R.mipmap.ic_nor);
            }
        } else {
            ivSel.setVisibility(View.GONE);
            llUpDownEdit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Callbacks for the row actions. Each one receives the bound GoodsBean itself, not its
     * position.
     */
    public interface OnFoodListener {

        //下架
        public void onOffshelf(GoodsBean goodsBean);

        //上架
        public void onOnshelf(GoodsBean goodsBean);

        //库存管理
        public void onStock(GoodsBean goodsBean);

        //编辑
        public void onEdit(GoodsBean goodsBean);

    }
}
