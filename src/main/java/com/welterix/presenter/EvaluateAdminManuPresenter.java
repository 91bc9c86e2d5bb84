/*
 * Drives a filter bar above a review list, with one header that opens a reply-state menu (all,
 * unreplied, replied) and one that opens a grid of star options, both sharing one drop-down panel
 * and a dim mask behind it. The constructor looks up every view from the given activity, attaches
 * one shared click listener, collects the reply-state rows into matching icon and text lists, and
 * builds the star grid adapter, in that order. The public isManuShow flag records whether the
 * panel is open. Each click first updates this flag and then calls showhideEvaluate or
 * showhideStar, which read it to open, switch or close the panel and restyle the matching header.
 * Each completed choice closes the panel and reports the filter to the OnManuListener supplied by
 * the host.
 */
package com.welterix.presenter;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.constent.Constent;
import com.welterix.utils.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateAdminManuPresenter {
    /**
     * True while the drop-down panel is open. Click handlers set it before calling
     * showhideEvaluate or showhideStar, which only read it, so it must be set first for those
     * methods to open or close correctly.
     */
    public boolean isManuShow = false;
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivCalendar;
    TextView tvAll;
    TextView tvTaste;
    TextView tvPacking;
    TextView tvSend;
    LinearLayout llEvaluate;
    TextView tvAllEvaluate;
    ImageView ivAllEvaluate;
    LinearLayout llAllEvaluate;
    TextView tvAllStar;
    ImageView ivAllStar;
    LinearLayout llAllStar;
    LinearLayout llMenu;
    View viewManuLine;
    RecyclerView recycler;
    ImageView ivMenuAllEvaluate;
    TextView tvMenuAllEvaluate;
    LinearLayout llMenuAllEvaluate;
    ImageView ivNoReply;
    TextView tvNoReply;
    LinearLayout llNoReply;
    ImageView ivReplied;
    TextView tvReplied;
    LinearLayout llReplied;
    LinearLayout llAllEvalute;
    RecyclerView rvStar;
    RelativeLayout rlMenuBg;
    View viewMenuMask;
    /**
     * Holds one of the SEL_EVALUATE constants. A value outside 1 to 3 would leave row 0
     * highlighted in onSelAllMenu and the header untouched in hideTopEvaluate.
     */
    int selEvaluateType = SEL_EVALUATE_ALL;//1全部 2未回复 3已回复
    int selStar = 0;
    //下拉框图标
    List<ImageView> ivsAllEvaluate = new ArrayList<>();
    List<TextView> tvsAllEvaluate = new ArrayList<>();
    Activity activity;
    OnManuListener onManuListener;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_all_evaluate://全部评价
                    // If the panel is open on this reply menu, the tap closes it. If it is open on
                    // the star grid, the panel stays open and switches over, and hideTopStar first
                    // returns the star header to its resting style.
                    if (isManuShow) {  //菜单已显示
                        if (llAllEvalute.getVisibility() == View.VISIBLE) {  //所需操作的二级菜单已显示
                            isManuShow = false;
                        } else {  //所需显示操作的二级菜单未显示
                            isManuShow = true;
                            hideTopStar();
                        }
                    } else {                //菜单未显示
                        isManuShow = true;
                    }
                    showhideEvaluate();
                    break;

                case R.id.ll_all_star://全部星数
                    if (isManuShow) {  //菜单已显示
                        // The star grid is showing exactly when llAllEvalute is not visible, so a
                        // tap then closes the panel. A tap while the reply menu is open switches
                        // to stars and restores the reply header through hideTopEvaluate.
                        if (llAllEvalute.getVisibility() != View.VISIBLE) {  //所需操作的二级菜单已显示
                            isManuShow = false;
                        } else {  //所需显示操作的二级菜单未显示
                            isManuShow = true;
                            hideTopEvaluate();
                        }
                    } else {                //菜单未显示
                        isManuShow = true;
                    }
                    showhideStar();
                    break;
                case R.id.ll_menu_all_evaluate://全部评价
                    selEvaluateType = SEL_EVALUATE_ALL;
                    // onSelAllMenu runs before the callback because it closes the panel through
                    // hideTopEvaluate, which rewrites tvAllEvaluate, so the name passed is the
                    // newly chosen label. The state sent is -1 for all, 1 for no reply and 0 for
                    // replied.
                    onSelAllMenu();
                    onManuListener.onAllEvaluate(-1, tvAllEvaluate.getText().toString());
                    break;
                case R.id.ll_no_reply://未回复
                    selEvaluateType = SEL_EVALUATE_NO_REPLY;
                    onSelAllMenu();
                    onManuListener.onAllEvaluate(1, tvAllEvaluate.getText().toString());
                    break;
                case R.id.ll_replied://已回复
                    selEvaluateType = SEL_EVALUATE_REPLIED;
                    onSelAllMenu();
                    onManuListener.onAllEvaluate(0, tvAllEvaluate.getText().toString());
                    break;
                case R.id.view_menu_mask:
                    // Tapping the mask closes whichever sub-menu is visible, which restores only
                    // that sub-menu's header.
                    isManuShow = false;
                    if (llAllEvalute.getVisibility() == View.VISIBLE)
                        showhideEvaluate();
                    else
                        showhideStar();
                    break;
            }
        }
    };
    /**
     * Views are looked up at once, so the activity's content view must already hold every id used
     * in findViewById. An id that is not found leaves a null field that setOnclick then calls
     * into.
     */
    public EvaluateAdminManuPresenter(Activity activity, OnManuListener onManuListener) {
        this.activity = activity;
        this.onManuListener = onManuListener;
        initView();
    }

    private void initView() {
        // Order matters: each later step uses fields set by findViewById, and initList run earlier
        // would store null views in the row lists.
        findViewById();
        setOnclick();
        initList();
        initAdapter();
    }

    private void initAdapter() {
        // Four columns, so the star options wrap into rows of four.
        rvStar.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        starAdapter = new EvaluateAdminMenuStarAdapter(Arrays.asList(Constent.ALL_STAR_MENU));
        rvStar.setAdapter(starAdapter);
        starAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Re-tapping the selected cell does nothing and leaves the panel open. For a new
                // cell, the whole grid is redrawn to clear the old highlight, the header shows the
                // chosen label (grey for the first option, green for any other), and the panel
                // closes.
                if (position != starAdapter.getSelPosition()) {
                    starAdapter.setSelPosition(position);
                    starAdapter.notifyDataSetChanged();
                    tvAllStar.setText(starAdapter.getData().get(starAdapter.getSelPosition()));
                    if (position == 0) {
                        tvAllStar.setTextColor(0xFF474747);
                        ivAllStar.setImageResource(R.mipmap.ic_down_grey);
                    } else {
                        tvAllStar.setTextColor(0xFF37baa0);
                        ivAllStar.setImageResource(R.mipmap.ic_down_green);
                    }
                    isManuShow = false;
                    showhideStar();
                    if (position == 0) {
                        // The first option is reported as -1 instead of 0. For example, tapping
                        // index 3 sends onStar(3, label), while index 0 sends onStar(-1, label).
                        position = -1;
                    }
                    onManuListener.onStar(position, starAdapter.getData().get(starAdapter.getSelPosition()));
                }
            }
        });

    }

    private void initList() {
        // This order defines the row index that onSelAllMenu uses.
        ivsAllEvaluate.add(ivMenuAllEvaluate);
        ivsAllEvaluate.add(ivNoReply);
        ivsAllEvaluate.add(ivReplied);

        tvsAllEvaluate.add(tvMenuAllEvaluate);
        tvsAllEvaluate.add(tvNoReply);
        tvsAllEvaluate.add(tvReplied);
    }

    /**
     * All five rows and the mask share one listener, which tells them apart by view id.
     */
    private void setOnclick() {
        llAllEvaluate.setOnClickListener(onClickListener);
        llAllStar.setOnClickListener(onClickListener);
        llMenuAllEvaluate.setOnClickListener(onClickListener);
        llNoReply.setOnClickListener(onClickListener);
        llReplied.setOnClickListener(onClickListener);

        viewMenuMask.setOnClickListener(onClickListener);
    }

    private void findViewById() {
        ivBack = activity.findViewById(R.id.iv_back);
        tvTitle = activity.findViewById(R.id.tv_title);
        ivCalendar = activity.findViewById(R.id.iv_calendar);
        tvAll = activity.findViewById(R.id.tv_all);
        tvTaste = activity.findViewById(R.id.tv_taste);
        tvPacking = activity.findViewById(R.id.tv_packing);
        tvSend = activity.findViewById(R.id.tv_send);
        llEvaluate = activity.findViewById(R.id.ll_evaluate);
        tvAllEvaluate = activity.findViewById(R.id.tv_all_evaluate);
        ivAllEvaluate = activity.findViewById(R.id.iv_all_evaluate);
        llAllEvaluate = activity.findViewById(R.id.ll_all_evaluate);
        tvAllStar = activity.findViewById(R.id.tv_all_star);
        ivAllStar = activity.findViewById(R.id.iv_all_star);
        llAllStar = activity.findViewById(R.id.ll_all_star);
        llMenu = activity.findViewById(R.id.ll_menu);
        viewManuLine = activity.findViewById(R.id.view_manu_line);
        recycler = activity.findViewById(R.id.recycler);
        ivMenuAllEvaluate = activity.findViewById(R.id.iv_menu_all_evaluate);
        tvMenuAllEvaluate = activity.findViewById(R.id.tv_menu_all_evaluate);
        ivNoReply = activity.findViewById(R.id.iv_no_reply);
        tvNoReply = activity.findViewById(R.id.tv_no_reply);
        llNoReply = activity.findViewById(R.id.ll_no_reply);
        ivReplied = activity.findViewById(R.id.iv_replied);
        tvReplied = activity.findViewById(R.id.tv_replied);
        llReplied = activity.findViewById(R.id.ll_replied);
        llAllEvalute = activity.findViewById(R.id.ll_all_evalute);
        rvStar = activity.findViewById(R.id.rv_star);
        llMenuAllEvaluate = activity.findViewById(R.id.ll_menu_all_evaluate);

        rlMenuBg = activity.findViewById(R.id.rl_menu_bg);
        viewMenuMask = activity.findViewById(R.id.view_menu_mask);
    }

    /**
     * These are compile-time constants, so the field initializer above may use them before their
     * declaration.
     */
    private static final int SEL_EVALUATE_ALL = 1;
    private static final int SEL_EVALUATE_NO_REPLY = 2;
    private static final int SEL_EVALUATE_REPLIED = 3;

    private void onSelAllMenu() {
        // Turns the selected type into row index 0, 1 or 2 (SEL_EVALUATE_REPLIED becomes 2). It
        // gives that row a visible icon and green bold text, and gives the others INVISIBLE icons,
        // which keep their space, and plain dark text. Finally it closes the panel.
        int selIndex = 0;
        switch (selEvaluateType) {
            case SEL_EVALUATE_ALL:
                selIndex = 0;
                break;
            case SEL_EVALUATE_NO_REPLY:
                selIndex = 1;
                break;
            case SEL_EVALUATE_REPLIED:
                selIndex = 2;
                break;
        }
        for (int i = 0; i < ivsAllEvaluate.size(); i++) {
            if (i == selIndex) {
                ivsAllEvaluate.get(i).setVisibility(View.VISIBLE);
                tvsAllEvaluate.get(i).setTextColor(0xFF37baa0);
                TextUtils.setTextBlod(tvsAllEvaluate.get(i), true);
            } else {
                ivsAllEvaluate.get(i).setVisibility(View.INVISIBLE);
                tvsAllEvaluate.get(i).setTextColor(0xFF1f1f1f);
                TextUtils.setTextBlod(tvsAllEvaluate.get(i), false);
            }
        }
        isManuShow = false;
        showhideEvaluate();
    }

    /**
     * Resting style of the star header: grey with a down arrow while the first option is selected,
     * green with a down arrow otherwise.
     */
    public void hideTopStar() {
        if (starAdapter.getSelPosition() == 0) {
            tvAllStar.setTextColor(0xFF474747);
            ivAllStar.setImageResource(R.mipmap.ic_down_grey);
        } else {
            tvAllStar.setTextColor(0xFF37baa0);
            ivAllStar.setImageResource(R.mipmap.ic_down_green);
        }
    }

    /**
     * With the flag cleared, it closes the panel and restores the star header. With the flag set,
     * it shows the current star label, turns the header green with an up arrow and swaps the panel
     * to the grid. The opening animation plays only if the mask is not already showing, so
     * switching between menus does not replay it.
     */
    private void showhideStar() {
        if (!isManuShow) {
            hideMenuAnim();
            hideTopStar();
        } else {
            tvAllStar.setText(starAdapter.getData().get(starAdapter.getSelPosition()));
            tvAllStar.setTextColor(0xFF37baa0);
            ivAllStar.setImageResource(R.mipmap.ic_up_green);
            llAllEvalute.setVisibility(View.GONE);
            rvStar.setVisibility(View.VISIBLE);
            if (viewMenuMask.getVisibility() != View.VISIBLE)
                showMenuAnim();
        }
    }

    public void hideTopEvaluate() {
        // Only a changed selection (no reply or replied) keeps the header green.
        switch (selEvaluateType) {
            // Text is set here as well, so once the menu closes the header always shows the label
            // of the current type.
            case SEL_EVALUATE_ALL:
                tvAllEvaluate.setText("全部评价");
                tvAllEvaluate.setTextColor(0xFF474747);
                ivAllEvaluate.setImageResource(R.mipmap.ic_down_grey);
                break;
            case SEL_EVALUATE_NO_REPLY:
                tvAllEvaluate.setText("未回复");
                tvAllEvaluate.setTextColor(0xFF37baa0);
                ivAllEvaluate.setImageResource(R.mipmap.ic_down_green);
                break;
            case SEL_EVALUATE_REPLIED:
                tvAllEvaluate.setText("已回复");
                tvAllEvaluate.setTextColor(0xFF37baa0);
                ivAllEvaluate.setImageResource(R.mipmap.ic_down_green);
                break;
        }

    }

    /**
     * Same shape as showhideStar, for the reply menu. While the menu is open the header text is
     * left as it is, and it is only rewritten by hideTopEvaluate on close.
     */
    private void showhideEvaluate() {
        if (!isManuShow) { //所需操作的菜单已隐藏，则隐藏菜单
            hideMenuAnim();
            hideTopEvaluate();
        } else {

            llAllEvalute.setVisibility(View.VISIBLE);
            rvStar.setVisibility(View.GONE);
            tvAllEvaluate.setTextColor(0xFF37baa0);
            ivAllEvaluate.setImageResource(R.mipmap.ic_up_green);
            if (viewMenuMask.getVisibility() != View.VISIBLE) //菜单未显示
                showMenuAnim();
        }
    }

    private void showMenuAnim() {
        // The mask becomes visible with the panel, and its visibility is what the show methods
        // check to tell that the panel is already open.
        rlMenuBg.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_in_anim);
        rlMenuBg.startAnimation(anim);
        viewMenuMask.setVisibility(View.VISIBLE);
    }

    private void hideMenuAnim() {
        // Hides the panel and mask together, so the next open passes the mask check and plays the
        // opening animation again.
        rlMenuBg.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_out_anim);
        rlMenuBg.startAnimation(anim);
        viewMenuMask.setVisibility(View.GONE);
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Created in initAdapter during construction. hideTopStar and showhideStar read its selection,
     * so they rely on the constructor having finished.
     */
    EvaluateAdminMenuStarAdapter starAdapter;

    /**
     * Callbacks to the host. onAllEvaluate gets -1, 1 or 0 for all, no reply or replied. onStar
     * gets the grid index, with the first option as -1. Both also receive the visible label.
     */
    public interface OnManuListener {
        void onAllEvaluate(int state, String name);

        void onStar(int star, String name);
    }

    /**
     * 筛选选框
     */
    public class EvaluateAdminMenuStarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Starts at 0, so the first option is highlighted before any tap. setSelPosition does not
         * refresh the grid, so callers must notify the adapter themselves.
         */
        private int selPosition = 0;//选中位置

        public EvaluateAdminMenuStarAdapter(List<String> data) {
            super(R.layout.item_evaluate_admin_menu_star, data);
        }

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv = helper.getView(R.id.tv);
            tv.setText(item);
            // Compares against the holder's layout position, so a full notifyDataSetChanged is
            // enough to move the highlight. The selected cell gets white bold text on the green
            // drawable, and each other cell gets grey text on the light one.
            if (selPosition == helper.getLayoutPosition()) {
                tv.setTextColor(0xFFFFFFFF);
                tv.setBackgroundResource(R.drawable.s_c_37baa0_200);
                TextUtils.setTextBlod(tv, true);
            } else {
                tv.setTextColor(0xFF949494);
                tv.setBackgroundResource(R.drawable.s_c_f5f5f5_200);
                TextUtils.setTextBlod(tv, false);
            }
        }
    }

}
