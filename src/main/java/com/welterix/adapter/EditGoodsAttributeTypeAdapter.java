/*
 * Displays plain strings, one per row, each as the text of the view with id tv in
 * item_edit_goods_attribute_type, the same layout EditGoodsAttributeAdapter uses for its tags.
 */
package com.welterix.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class EditGoodsAttributeTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EditGoodsAttributeTypeAdapter(@Nullable List<String> data) {
        super(R.layout.item_edit_goods_attribute_type, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String item) {
        // The view with id tv in item_edit_goods_attribute_type must be a TextView.
        TextView tv = holder.getView(R.id.tv);
        tv.setText(item);
    }
}
