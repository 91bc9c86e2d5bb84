/*
 * Shows each AppraiseDTO review as a row in a list that supports loading more pages. A row shows
 * the reviewer, the time, the star score, the text and up to three images, and tapping an image
 * opens it in a PhotoDialog. A non-empty store reply swaps the action buttons for the reply block,
 * and the appeal button toggles between appeal and cancel-appeal depending on storeAppeal. Every
 * action, including a tap on the whole row, goes to OnItemListener, which is called without a null
 * check and so must be set before any tap.
 */
package com.welterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.constent.Constent;
import com.welterix.dialog.PhotoDialog;
import com.welterix.dto.AppraiseDTO;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.StringUtils;
import com.welterix.view.StarCommentView;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class EvaluateAdminAdapter extends BaseQuickAdapter<AppraiseDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * Each callback receives the review bound to the row where the tap happened.
     */
    public interface OnItemListener {

        void onDel(AppraiseDTO item);

        void onApply(AppraiseDTO item);

        void onAppeal(AppraiseDTO item);

        void onCancelAppeal(AppraiseDTO item);

        void onContact(AppraiseDTO item);

        void onDetail(AppraiseDTO item);
    }

    OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public EvaluateAdminAdapter(List<AppraiseDTO> data) {
        super(R.layout.item_evaluate_admin, data);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppraiseDTO item) {
        ImageView iv_store = baseViewHolder.getView(R.id.iv_store);
        TextView tv_user_name = baseViewHolder.getView(R.id.tv_user_name);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        StarCommentView starComment = baseViewHolder.getView(R.id.scv);
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);
        // There are exactly three image slots: a review with two images hides the third slot, and
        // images past the third are never shown.
        ImageView[] ivs = new ImageView[3];
        ImageView iv_1 = baseViewHolder.getView(R.id.iv_1);
        ImageView iv_2 = baseViewHolder.getView(R.id.iv_2);
        ImageView iv_3 = baseViewHolder.getView(R.id.iv_3);
        ivs[0] = iv_1;
        ivs[1] = iv_2;
        ivs[2] = iv_3;
        RelativeLayout rl_ivs = baseViewHolder.getView(R.id.rl_ivs);
        TextView tv_appeal = baseViewHolder.getView(R.id.tv_appeal);
        TextView tv_contact = baseViewHolder.getView(R.id.tv_contact);
        TextView tv_apply = baseViewHolder.getView(R.id.tv_apply);
        RelativeLayout rl_btn = baseViewHolder.getView(R.id.rl_btn);
        ImageView iv_del = baseViewHolder.getView(R.id.iv_del);
        TextView tv_reply_content = baseViewHolder.getView(R.id.tv_reply_content);
        RelativeLayout rl_my_reply = baseViewHolder.getView(R.id.rl_my_reply);

        for (int i = 0; i < ivs.length; i++) {
            // The test is true once i reaches the image count, so an empty image list hides all
            // three slots.
            if (i > item.getImages().size() - 1) {
                ivs[i].setVisibility(View.GONE);
            } else {
                ivs[i].setVisibility(View.VISIBLE);
                GlideUtils.setCornersImage(ivs[i], item.getImages().get(i), (int) BannerUtils.dp2px(5), R.mipmap.ic_img_big_cor);
                // A copy of the loop index is needed because the click handler can only capture a
                // variable that never changes.
                int finalI = i;
                ivs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoDialog(getContext()).show(item.getImages().get(finalI));
                    }
                });
            }
        }

        // A review that already has a store reply shows the reply and hides the buttons, since
        // there is nothing left to answer; without a reply the buttons show instead.
        if (!StringUtils.isEmpt(item.getStoreReview())) {
            rl_my_reply.setVisibility(View.VISIBLE);
            rl_btn.setVisibility(View.GONE);
        } else {
            rl_btn.setVisibility(View.VISIBLE);
            rl_my_reply.setVisibility(View.GONE);
        }
        // An empty storeAppeal means no appeal is open, so the button offers "申诉"; otherwise it
        // offers "取消申诉". The text and listener are set again on every bind, so a reused row
        // follows the current item.
        if (StringUtils.isEmpt(item.getStoreAppeal())) {
            tv_appeal.setText("申诉");
            tv_appeal.setOnClickListener(v -> onItemListener.onAppeal(item));
        } else {
            tv_appeal.setText("取消申诉");
            tv_appeal.setOnClickListener(v -> onItemListener.onCancelAppeal(item));
        }
        // The contact button is shown only when Constent.getLiveEnable() is true, though its click
        // listener is attached either way.
        if (Constent.getLiveEnable()) {
            tv_contact.setVisibility(View.VISIBLE);
        } else {
            tv_contact.setVisibility(View.GONE);
        }
        tv_contact.setOnClickListener(v -> onItemListener.onContact(item));
        tv_apply.setOnClickListener(v -> onItemListener.onApply(item));
        iv_del.setOnClickListener(v -> onItemListener.onDel(item));
        baseViewHolder.itemView.setOnClickListener(v -> onItemListener.onDetail(item));
        // Every "T" in createTime is replaced with a space, which turns an ISO-style date-time
        // into a date and time separated by a space.
        tv_time.setText(item.getCreateTime().replace("T", " "));
        starComment.setScore(item.getTotal());
        tv_content.setText(item.getContent());
        tv_reply_content.setText(item.getStoreReview());
        // Only isAnonymous 0 shows the user's image and nickname; any other value shows the fixed
        // anonymous label and the default image.
        if (item.getIsAnonymous() == 0) {
            //非匿名
            GlideUtils.setCornersImage(iv_store, item.getUserImage(), (int) BannerUtils.dp2px(5), R.mipmap.ic_sj);
            tv_user_name.setText(item.getUserNickname());
        } else {
            tv_user_name.setText("匿名用户");
            iv_store.setImageResource(R.mipmap.ic_sj);
        }
    }
}
