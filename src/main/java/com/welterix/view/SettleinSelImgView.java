/*
 * Acts as a single image slot with two states: an add placeholder (rlAdd) and a result panel
 * (rlResult) holding the image iv and the delete control rlDel. Every constructor runs initView,
 * which inflates the layout, routes both controls to one shared click listener and starts in the
 * add state. A tap on add is passed to the host through OnViewListener.onAdd. showResult switches
 * to the result state and stores the path that getImgPath returns. A tap on delete, while
 * delEnable is true, goes back to the add state and clears that path.
 */
package com.welterix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welterix.R;
import com.welterix.utils.GlideUtils;
import com.youth.banner.util.BannerUtils;

public class SettleinSelImgView extends RelativeLayout {

    RelativeLayout rlAdd, rlDel, rlResult;
    ImageView iv;
    /**
     * 是否可删
     */
    public boolean delEnable = true;
    String imgurl;

    /**
     * Only stores the path; unlike showResult it leaves visibility and the shown image unchanged.
     */
    public void setImgurl(String url) {
        imgurl = url;
    }

    public SettleinSelImgView(Context context) {
        super(context);
        initView();
    }

    public SettleinSelImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public SettleinSelImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    OnViewListener onViewListener;

    public void setDelEnable(boolean delEnable) {
        this.delEnable = delEnable;
    }

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    public interface OnViewListener {
        void onAdd();
    }

    /**
     * Dispatches by view id; onAdd is called without a null check, so a listener must be set
     * through setOnViewListener before the add control is tapped.
     */
    public View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_add:
                    onViewListener.onAdd();
                    break;
                case R.id.rl_del:
                    if (delEnable)
                        showAdd();
                    break;
            }
        }
    };

    private void initView() {
        inflate(getContext(), R.layout.view_settlein_sel_img, this);
        rlAdd = findViewById(R.id.rl_add);
        iv = findViewById(R.id.iv);
        rlDel = findViewById(R.id.rl_del);
        rlResult = findViewById(R.id.rl_result);

        rlAdd.setOnClickListener(onClickListener);
        rlDel.setOnClickListener(onClickListener);
        showAdd();
    }

    public String getImgPath() {
        return imgurl;
    }

    public void showResult(String path) {
        imgurl = path;
        rlResult.setVisibility(VISIBLE);
        rlAdd.setVisibility(GONE);
        // Corner radius is 5dp converted to pixels.
        GlideUtils.setCornersImage(iv, path, (int) BannerUtils.dp2px(5));
    }

    public void showAdd() {
        imgurl = "";
        rlAdd.setVisibility(VISIBLE);
        rlResult.setVisibility(GONE);
        GlideUtils.setCornersImage(iv, imgurl, (int) BannerUtils.dp2px(5));
    }
}
