/*
 * Draws an order tracking timeline in which each row shows a record text and its time. The
 * connector lines above and below each row's dot are shown or hidden by the row's place in the
 * list: no line above the first row, none below the last, and neither for a lone row. A Space
 * takes the room of each hidden line.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.dto.OrderTrackVO;

import java.util.List;

public class OrderTrackAdapter extends BaseQuickAdapter<OrderTrackVO, BaseViewHolder> {

    public OrderTrackAdapter(List<OrderTrackVO> dataList) {
        super(R.layout.item_order_track, dataList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderTrackVO orderTrackVO) {
        Space spaceTop = baseViewHolder.getView(R.id.space_top);
        Space spaceBottom = baseViewHolder.getView(R.id.space_bottom);
        View viewTop = baseViewHolder.getView(R.id.view_top);
        View viewBottom = baseViewHolder.getView(R.id.view_bottom);
        View viewCenter = baseViewHolder.getView(R.id.view_center);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);

        // The single-item case is tested first; otherwise that item would match the position-0
        // branch and still draw a line below.
        if (getData().size() == 1) {
            spaceTop.setVisibility(View.VISIBLE);
            spaceBottom.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        } else if (baseViewHolder.getLayoutPosition() == 0) {
            spaceTop.setVisibility(View.VISIBLE);
            spaceBottom.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.VISIBLE);
        } else if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
            spaceTop.setVisibility(View.GONE);
            spaceBottom.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.GONE);
        } else {
            spaceTop.setVisibility(View.GONE);
            spaceBottom.setVisibility(View.GONE);
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        }

        tvContent.setText(orderTrackVO.getTrackRecord());
        // Every "T" is replaced with a space, so a date and time joined by T read as "date time";
        // getTime must not be null here.
        tvTime.setText(orderTrackVO.getTime().replace("T", " "));
    }

}
