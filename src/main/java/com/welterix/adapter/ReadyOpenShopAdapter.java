/*
 * Binds a shop entry showing its name, its description, and an image loaded through GlideUtils
 * with rounded corners.
 */
package com.welterix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.ReadyOpenShopBean;
import com.welterix.utils.GlideUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ReadyOpenShopAdapter extends BaseQuickAdapter<ReadyOpenShopBean, BaseViewHolder> {

    public ReadyOpenShopAdapter(List<ReadyOpenShopBean> dataList) {
        super(R.layout.item_ready_open_shop, dataList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReadyOpenShopBean bean) {
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        ImageView iv = baseViewHolder.getView(R.id.iv);

        tvTitle.setText(bean.getName());
        tvContent.setText(bean.getDes());

        // The corner radius is 5dp, converted to pixels by BannerUtils.dp2px and cast to int;
        // R.mipmap.ic_zjcm is passed as the last argument.
        GlideUtils.setCornersImage(iv, bean.getImage(), (int) BannerUtils.dp2px(5), R.mipmap.ic_zjcm);
    }

}
