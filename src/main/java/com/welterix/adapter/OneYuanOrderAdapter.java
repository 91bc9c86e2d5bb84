/*
 * Binds each GoodsBean to an item_one_yuan_order row. The row shows the image, name, monthly
 * sales, total stock, the combo content when present, the first specification's price, and an
 * action label chosen by status. A tap anywhere on the row goes to the OnItemListener as onDown or
 * onUp with the bound bean, so setOnItemListener has to be called before the first tap.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.GoodsBean;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.StringUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class OneYuanOrderAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public OneYuanOrderAdapter(List<GoodsBean> list) {
        super(R.layout.item_one_yuan_order, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean goodsBean) {
        ImageView iv = holder.getView(R.id.iv);

        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvSaleCount = holder.getView(R.id.tv_sale_count);
        TextView tvStockCount = holder.getView(R.id.tv_stock_count);
        TextView tvMealContent = holder.getView(R.id.tv_meal_content);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvTodo = holder.getView(R.id.tv_todo);

        // Status 0 shows the take-down label on its own background and sends row taps to onDown.
        // Every other status shows the put-up label and sends taps to onUp. The listener is set on
        // itemView rather than tvTodo, and each bind replaces it, so a recycled row acts on its
        // new bean.
        if(goodsBean.getStatus()==0){
            tvTodo.setText("下架");
            tvTodo.setBackgroundResource(R.drawable.s_c_ff6764_3);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemListener.onDown(goodsBean);
                }
            });
        }else{
            tvTodo.setText("上架");
            tvTodo.setBackgroundResource(R.drawable.s_c_37baa0_3);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemListener.onUp(goodsBean);
                }
            });
        }

        // Stock is summed over every specification into a long. Specifications with stock 3 and 5
        // give the label 库存8, and an empty specification list gives 库存0.
        long stock=0;
        for(int i = 0; i< goodsBean.getSpecification().size(); i++) stock+=goodsBean.getSpecification().get(i).getStock();


        // The corner radius is 5 dp, converted to pixels before the image is loaded.
        GlideUtils.setCornersImage(iv, goodsBean.getImage(), (int) BannerUtils.dp2px(5), R.mipmap.ic_img_big_cor);
        tvName.setText(goodsBean.getName());

        tvSaleCount.setText("月售"+goodsBean.getSales());

        tvStockCount.setText("库存"+stock);

        //当套餐内容为空时
        holder.setGone(R.id.tv_meal_content, StringUtils.isEmpt(goodsBean.getComboMealContent()));
        // Only the first specification's price is shown, and with no specifications "0" is shown.
        tvPrice.setText(goodsBean.getSpecification().isEmpty() ? "0" : goodsBean.getSpecification().get(0).getPrice().toString());
        holder.setGone(R.id.tv_meal_content, StringUtils.isEmpt(goodsBean.getComboMealContent()));
        tvMealContent.setText(goodsBean.getComboMealContent());
    }

    public interface OnItemListener {
        void onUp(GoodsBean goodsBean);
        void onDown(GoodsBean goodsBean);

    }
}
