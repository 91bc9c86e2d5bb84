/*
 * Renders ordered dishes from DishesDto. Each row shows a rounded image loaded through GlideUtils,
 * the name, quantity and price, the specification with attributes, and an optional note.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.dto.DishesDto;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.StringUtils;
import com.youth.banner.util.BannerUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommodityListAdapter extends BaseQuickAdapter<DishesDto, BaseViewHolder> {


    public CommodityListAdapter(@Nullable List<DishesDto> data) {
        super(R.layout.item_commodity_list, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DishesDto bean) {
        ImageView iv = holder.getView(R.id.iv);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvCount = holder.getView(R.id.tv_count);
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        TextView tvSepc = holder.getView(R.id.tv_sepc);
        TextView tvPrice = holder.getView(R.id.tv_price);

        // Specification and attributes are joined with three spaces into one line.
        tvSepc.setText(bean.getSpecification()+"   "+bean.getAttributes());
        // The 5 dp corner radius is converted to pixels for the current screen before the image is
        // loaded.
        GlideUtils.setCornersImage(iv, bean.getImage(), (int)BannerUtils.dp2px(5));
        tvName.setText(bean.getName());
        // Quantity gets an x prefix, e.g. a count of 3 reads x3.
        tvCount.setText("x"+bean.getCount());
        tvPrice.setText(bean.getDishesPrice());

        // The note is hidden when StringUtils.isEmpt reports the content empty. The visible branch
        // must set visibility again because rows are recycled.
        if (StringUtils.isEmpt(bean.getContent())){
            tvContent.setVisibility(View.GONE);
        }else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getContent());
        }
    }
}
