/*
 * Shows store activity cards: a background picture, a title, an optional tag badge and a
 * call-to-action line chosen by activity type. The tag picks one of two badge backgrounds, and an
 * empty tag hides the badge.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.bean.StoreActiveBean;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.StringUtils;

import java.util.List;

public class StoreActiveAdapter extends BaseQuickAdapter<StoreActiveBean, BaseViewHolder> {

    public StoreActiveAdapter(@Nullable List<StoreActiveBean> data) {
        super(R.layout.item_store_active, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreActiveBean item) {
        TextView tvContent=helper.getView(R.id.tv_content);
        TextView tvTodo=helper.getView(R.id.tv_todo);
        TextView tvLabel=helper.getView(R.id.tv_label);
        ImageView ivBg=helper.getView(R.id.iv_bg);

        // The badge is hidden when the tag is empty. The setVisibility calls in both branches are
        // needed because rows are recycled.
        if(StringUtils.isEmpt(item.getTag())){
            tvLabel.setVisibility(View.GONE);
        }else {
            tvLabel.setVisibility(View.VISIBLE);
            // Only the tag 进阶任务 gets the s_c_ltrd_fc5754_10 background. Every other non-empty tag
            // gets s_c_ltrd_fcc916_10.
            if(item.getTag().equals("进阶任务")){
                tvLabel.setBackgroundResource(R.drawable.s_c_ltrd_fc5754_10);
            }else {
                tvLabel.setBackgroundResource(R.drawable.s_c_ltrd_fcc916_10);
            }
            tvLabel.setText(item.getTag());
        }
        // getActivityType must be non-null, since equals is called on it. newcomerArea and
        // advancedActivity show the same text, storeActivity shows different text, and any other
        // type leaves the text unset.
        if(item.getActivityType().equals("newcomerArea")){
            tvTodo.setText("点击进入参加活动");
        }else if (item.getActivityType().equals("storeActivity")){
            tvTodo.setText("点击进入查看任务");
        }else if (item.getActivityType().equals("advancedActivity")){
            tvTodo.setText("点击进入参加活动");
        }
        tvContent.setText(item.getName());
        GlideUtils.setImage(ivBg,item.getPicture());
    }
}
