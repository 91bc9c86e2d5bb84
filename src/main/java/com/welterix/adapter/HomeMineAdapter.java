/*
 * Binds HomeMineBean items to item_home_mine rows, setting each row's image from its resource id
 * and its label text.
 */
package com.welterix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.List;

/**
 * The settings rows of the Mine tab: an icon and a label each.
 */
public class HomeMineAdapter extends BaseQuickAdapter<HomeMineAdapter.HomeMineBean, BaseViewHolder> {

    public HomeMineAdapter(List<HomeMineBean> list) {
        super(R.layout.item_home_mine, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMineBean item) {
        holder.setImageResource(R.id.iv_icon, item.iconRes);
        holder.setText(R.id.tv_name, item.name);
    }

    public static class HomeMineBean {
        /**
         * A resource id passed to setImageResource; both fields are read directly by convert.
         */
        int iconRes;
        String name;

        public HomeMineBean(int iconRes, String name) {
            this.iconRes = iconRes;
            this.name = name;
        }
    }
}
