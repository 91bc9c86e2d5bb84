/*
 * Connects EvaluateAdminAty's view fields to views of a source hierarchy by id, and routes clicks
 * on the back and calendar views to the activity's onClick. Every lookup is required, so
 * construction must come after the activity's layout is set. unbind undoes the work by nulling
 * every bound field and removing both click listeners, and it may run only once per instance.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

/**
 * Holds the activity in target until unbind, which also uses its null value as the already-unbound
 * flag.
 */
public class EvaluateAdminAty_ViewBinding implements Unbinder {
  private EvaluateAdminAty target;

  /**
   * Kept so unbind can remove the click listener from the back view after the activity's field is
   * cleared.
   */
  private View ivBackView;

  /**
   * Kept for the same reason as ivBackView, for the calendar view.
   */
  private View ivCalendarView;

  /**
   * Looks views up from the activity's window decor view, so the layout must already be set when
   * this runs.
   */
  public EvaluateAdminAty_ViewBinding(EvaluateAdminAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateAdminAty_ViewBinding(final EvaluateAdminAty target, View source) {
    this.target = target;

    View view;
    // The same found view serves as the field value and as the click source; the description
    // string names both the field and onClick for error reporting.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener drops rapid repeated clicks, so a fast double tap on back or calendar
    // does not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onClick'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvTaste = Utils.findRequiredViewAsType(source, R.id.tv_taste, "field 'tvTaste'", TextView.class);
    target.tvPacking = Utils.findRequiredViewAsType(source, R.id.tv_packing, "field 'tvPacking'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.tvAllEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_all_evaluate, "field 'tvAllEvaluate'", TextView.class);
    target.ivAllEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_all_evaluate, "field 'ivAllEvaluate'", ImageView.class);
    target.llAllEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_all_evaluate, "field 'llAllEvaluate'", LinearLayout.class);
    target.tvAllStar = Utils.findRequiredViewAsType(source, R.id.tv_all_star, "field 'tvAllStar'", TextView.class);
    target.ivAllStar = Utils.findRequiredViewAsType(source, R.id.iv_all_star, "field 'ivAllStar'", ImageView.class);
    target.llAllStar = Utils.findRequiredViewAsType(source, R.id.ll_all_star, "field 'llAllStar'", LinearLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    // Plain View fields use findRequiredView with no type cast, unlike the typed lookups around
    // them.
    target.viewManuLine = Utils.findRequiredView(source, R.id.view_manu_line, "field 'viewManuLine'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivMenuAllEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_menu_all_evaluate, "field 'ivMenuAllEvaluate'", ImageView.class);
    target.tvMenuAllEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_menu_all_evaluate, "field 'tvMenuAllEvaluate'", TextView.class);
    target.ivNoReply = Utils.findRequiredViewAsType(source, R.id.iv_no_reply, "field 'ivNoReply'", ImageView.class);
    target.tvNoReply = Utils.findRequiredViewAsType(source, R.id.tv_no_reply, "field 'tvNoReply'", TextView.class);
    target.llNoReply = Utils.findRequiredViewAsType(source, R.id.ll_no_reply, "field 'llNoReply'", LinearLayout.class);
    target.ivReplied = Utils.findRequiredViewAsType(source, R.id.iv_replied, "field 'ivReplied'", ImageView.class);
    target.tvReplied = Utils.findRequiredViewAsType(source, R.id.tv_replied, "field 'tvReplied'", TextView.class);
    target.llReplied = Utils.findRequiredViewAsType(source, R.id.ll_replied, "field 'llReplied'", LinearLayout.class);
    target.llAllEvalute = Utils.findRequiredViewAsType(source, R.id.ll_all_evalute, "field 'llAllEvalute'", LinearLayout.class);
    target.rvStar = Utils.findRequiredViewAsType(source, R.id.rv_star, "field 'rvStar'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.viewMenuMask = Utils.findRequiredView(source, R.id.view_menu_mask, "field 'viewMenuMask'");
    target.llMenuAllEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_menu_all_evaluate, "field 'llMenuAllEvaluate'", LinearLayout.class);
    target.rlMenuBg = Utils.findRequiredViewAsType(source, R.id.rl_menu_bg, "field 'rlMenuBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateAdminAty target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCalendar = null;
    target.tvAll = null;
    target.tvTaste = null;
    target.tvPacking = null;
    target.tvSend = null;
    target.llEvaluate = null;
    target.tvAllEvaluate = null;
    target.ivAllEvaluate = null;
    target.llAllEvaluate = null;
    target.tvAllStar = null;
    target.ivAllStar = null;
    target.llAllStar = null;
    target.llMenu = null;
    target.viewManuLine = null;
    target.recycler = null;
    target.ivMenuAllEvaluate = null;
    target.tvMenuAllEvaluate = null;
    target.ivNoReply = null;
    target.tvNoReply = null;
    target.llNoReply = null;
    target.ivReplied = null;
    target.tvReplied = null;
    target.llReplied = null;
    target.llAllEvalute = null;
    target.rvStar = null;
    target.swipe = null;
    target.viewMenuMask = null;
    target.llMenuAllEvaluate = null;
    target.rlMenuBg = null;

    // Listeners are removed through the kept view references, since the matching fields in target
    // are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
  }
}
