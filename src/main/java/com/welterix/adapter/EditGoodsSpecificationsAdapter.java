/*
 * Lists product specifications, one per row, each showing the specification name and a compact
 * summary of its price, stock and bale price.
 */
package com.welterix.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.dto.SpecificationDto;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class EditGoodsSpecificationsAdapter extends BaseQuickAdapter<SpecificationDto, BaseViewHolder> {


    public EditGoodsSpecificationsAdapter(@Nullable List<SpecificationDto> data) {
        super(R.layout.item_edit_goods_specifications, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SpecificationDto specificationDto) {
        TextView tvSpecificationsTitle = holder.getView(R.id.tv_specifications_title);
        TextView tvSpecifications = holder.getView(R.id.tv_specifications);
        tvSpecificationsTitle.setText(specificationDto.getName());
        // The summary joins price, stock and bale price with slashes, e.g. price 12.5, stock 30
        // and bale price 1 give "12.5/30/1"; getPrice must be non-null because toString is called
        // on it.
        tvSpecifications.setText(specificationDto.getPrice().toString() + "/" + specificationDto.getStock() + "/" + specificationDto.getBalePrice());
    }
}
