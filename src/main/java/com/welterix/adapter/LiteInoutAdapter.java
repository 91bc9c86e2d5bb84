package com.welterix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.util.List;

/**
 * The live room's entry and leave lines ("欢迎X进入直播间", "X离开直播间"), one text a row.
 */
public class LiteInoutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LiteInoutAdapter(List<String> data) {
        super(R.layout.item_lite_inout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_content, item);
    }
}
