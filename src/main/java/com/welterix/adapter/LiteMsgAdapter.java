/*
 * Shows each TxLiteMsgBean as a chat-style row with a rounded avatar, the sender's name and the
 * message text.
 */
package com.welterix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.TxLiteMsgBean;
import com.welterix.utils.GlideUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class LiteMsgAdapter extends BaseQuickAdapter<TxLiteMsgBean, BaseViewHolder> {
    public LiteMsgAdapter(List<TxLiteMsgBean> data) {
        super(R.layout.item_lite_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TxLiteMsgBean item) {
        ImageView iv_head = baseViewHolder.getView(R.id.iv_head);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);
        // The avatar corner radius is 3 dp converted to pixels before it is passed to Glide.
        GlideUtils.setCornersImage(iv_head, item.getAvatar(), (int) BannerUtils.dp2px(3));
        tv_name.setText(item.getName());
        tv_content.setText(item.getContent());
    }
}
