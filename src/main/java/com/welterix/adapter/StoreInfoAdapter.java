/*
 * Draws store information rows. Each bean chooses a row style from StoreInfoType and an optional
 * coloured left marker. Row styles differ only in which of four icons and the text stay visible,
 * along with the text colour. The content string works both as the row's text and as the image
 * address used by the IMG style.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.StringUtils;
import com.youth.banner.util.BannerUtils;

import java.io.Serializable;
import java.util.List;

public class StoreInfoAdapter extends BaseQuickAdapter<StoreInfoAdapter.StoreInfoBean, BaseViewHolder> {
    //LEFT_IMG_GONE：不显示左边的图标
    //LEFT_IMG_GREEN：显示左边的绿色图标
    //LEFT_IMG_RED：显示左边的红色图标
    public static final int LEFT_IMG_GONE=0;
    public static final int LEFT_IMG_GREEN=1;
    public static final int LEFT_IMG_RED=2;
    /**
     * The layout item_store_info must contain every view id that convert looks up, since each row
     * fetches all seven.
     */
    public StoreInfoAdapter(@Nullable List<StoreInfoBean> data) {
        super(R.layout.item_store_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoBean item) {
        ImageView ivLeft=helper.getView(R.id.iv_left);
        ImageView ivPoint=helper.getView(R.id.iv_point);
        ImageView ivCopy=helper.getView(R.id.iv_copy);
        ImageView ivImg=helper.getView(R.id.iv_img);
        ImageView ivRight=helper.getView(R.id.iv_right);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvContent=helper.getView(R.id.tv_content);
        // leftEnable 0 hides the marker. 1 and 2 choose the green or red drawable. Any other
        // non-zero value shows the marker without setting an image, so the view keeps whatever
        // image it already had.
        ivLeft.setVisibility(item.getLeftEnable()==LEFT_IMG_GONE?View.GONE:View.VISIBLE);
       if (item.getLeftEnable()==LEFT_IMG_GREEN){
           ivLeft.setImageResource(R.drawable.s_c_37baa0_left_10);
       }else if(item.getLeftEnable()==LEFT_IMG_RED){
           ivLeft.setImageResource(R.drawable.s_c_ff6764_left_10);
       }
        tvName.setText(item.getName());
        tvContent.setText(item.getContent());
        // The content is loaded into the image view whenever it is non-empty, whatever the row
        // type, with ic_sj as the placeholder. Only IMG rows make that image visible.
        if(!StringUtils.isEmpt(item.getContent())){
            GlideUtils.setCornersImage(ivImg,item.getContent(),(int) BannerUtils.dp2px(5),R.mipmap.ic_sj);
        }else {
            ivImg.setImageResource(R.mipmap.ic_sj);
        }

        // getType must be non-null, because a switch on a null enum throws. Every case sets the
        // visibility of all five views so that recycled rows never keep an earlier layout. IMG
        // hides the text, so it sets no text colour.
        switch (item.getType()){
            case NORMAL:
                ivPoint.setVisibility(View.GONE);
                ivCopy.setVisibility(View.GONE);
                ivImg.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setTextColor(0xFF949494);
                break;
            case RIGHT:
                ivPoint.setVisibility(View.GONE);
                ivCopy.setVisibility(View.GONE);
                ivImg.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setTextColor(0xFF949494);
                break;
            case IMG:
                ivPoint.setVisibility(View.GONE);
                ivCopy.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                break;
            case STATUS:
                ivPoint.setVisibility(View.VISIBLE);
                ivCopy.setVisibility(View.GONE);
                ivImg.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                // STATUS is the only style with green text and the point icon.
                tvContent.setTextColor(0xFF37BAA0);
                break;
            case COPY:
                ivPoint.setVisibility(View.GONE);
                ivCopy.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.GONE);
                tvContent.setTextColor(0xFF949494);
                break;
            default:
                break;
        }
    }

    /**
     * The row styles: plain text; text plus right icon; image plus right icon with the text
     * hidden; point icon with green text; copy icon with text.
     */
    public static enum StoreInfoType{
        NORMAL,
        RIGHT,
        IMG,
        STATUS,
        COPY,
    }

    public static class StoreInfoBean implements Serializable {
        /**
         * Expects one of the LEFT_IMG_ constants.
         */
        int leftEnable;
        String name;
        String content;
        StoreInfoType type;

        public StoreInfoBean(int leftEnable, String name, String content, StoreInfoType type) {
            this.leftEnable = leftEnable;
            this.name = name;
            this.content = content;
            this.type = type;
        }

        public int getLeftEnable() {
            return leftEnable;
        }

        public void setLeftEnable(int leftEnable) {
            this.leftEnable = leftEnable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public StoreInfoType getType() {
            return type;
        }

        public void setType(StoreInfoType type) {
            this.type = type;
        }
    }
}
