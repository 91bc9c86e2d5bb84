/*
 * Shows read-only attribute groups. Each row is titled with the AttributesDto type and lists that
 * group's attribute names as tags in a flow layout.
 */
package com.welterix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.dto.AttributesDto;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class EditGoodsAttributeAdapter extends BaseQuickAdapter<AttributesDto, BaseViewHolder> {


    public EditGoodsAttributeAdapter(@Nullable List<AttributesDto> data) {
        super(R.layout.item_edit_goods_attribute, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AttributesDto attributesDto) {
        TextView tvAttributeTitle = holder.getView(R.id.tv_attribute_title);
        TagFlowLayout tfl_attribute = holder.getView(R.id.tfl_attribute);
        // A new TagAdapter is set on every bind so a recycled row shows only the current group's
        // tags.
        tfl_attribute.setAdapter(new TagAdapter<AttributesDto.AttributesTypeDto>(attributesDto.getAttributes()) {

            @Override
            public View getView(FlowLayout parent, int position, AttributesDto.AttributesTypeDto name) {
                // The root of item_edit_goods_attribute_type must be a TextView for this cast to
                // work. It is inflated against the flow layout without attaching, so the layout
                // inserts it itself.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_edit_goods_attribute_type, tfl_attribute, false);
                tv.setText(name.getName());
                return tv;
            }
        });
        tvAttributeTitle.setText(attributesDto.getType());
    }
}
