/*
 * Binds the views of a StoreFragment's inflated layout to the fragment's fields, wires click
 * handling, and later tears both down. The constructor looks up each view by resource id in the
 * source view, casts it to the field's widget type and stores it on the target. Eight of those
 * views also get a debouncing click listener that forwards to target.onClick, and the binding
 * keeps its own reference to each so unbind can detach it. unbind may run only once per binding:
 * it nulls every target field, removes the eight listeners and clears the stored target, so a
 * second call throws.
 */
package com.welterix.fragment;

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

public class StoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null here means the bindings were already
   * cleared.
   */
  private StoreFragment target;

  /**
   * This field and the seven below hold the clickable views separately from the target's fields,
   * so unbind can still reach them to remove listeners after it has nulled those fields.
   */
  private View ivNoticView;

  private View llWorkStatusView;

  private View rlStoreInfoView;

  private View llCommodityRuleView;

  private View llMoneyRuleView;

  private View llEvaluateRuleView;

  private View llSendOutView;

  private View llWorkDataView;

  /**
   * Each lookup is "required": when an id is missing from source, or a view has the wrong type,
   * Butterknife raises an error whose message includes the quoted field description. Construction
   * then stops partway, with earlier fields already set.
   */
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the uncast result of the lookup until it is cast,
    // stored and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once as a plain View and then cast for the field, so the field and the
    // listener share the same object. The cast happens before the listener is attached, so a type
    // mismatch fails before any click handling is wired.
    view = Utils.findRequiredView(source, R.id.iv_notic, "field 'ivNotic' and method 'onClick'");
    target.ivNotic = Utils.castView(view, R.id.iv_notic, "field 'ivNotic'", ImageView.class);
    ivNoticView = view;
    // Butterknife's debouncing listener ignores further clicks from any such listener until a
    // reset posted to the main thread has run, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views call the same onClick, so the fragment must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_status, "field 'llWorkStatus' and method 'onClick'");
    target.llWorkStatus = Utils.castView(view, R.id.ll_work_status, "field 'llWorkStatus'", LinearLayout.class);
    llWorkStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_info, "field 'rlStoreInfo' and method 'onClick'");
    target.rlStoreInfo = Utils.castView(view, R.id.rl_store_info, "field 'rlStoreInfo'", RelativeLayout.class);
    rlStoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commodity_rule, "field 'llCommodityRule' and method 'onClick'");
    target.llCommodityRule = Utils.castView(view, R.id.ll_commodity_rule, "field 'llCommodityRule'", LinearLayout.class);
    llCommodityRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_rule, "field 'llMoneyRule' and method 'onClick'");
    target.llMoneyRule = Utils.castView(view, R.id.ll_money_rule, "field 'llMoneyRule'", LinearLayout.class);
    llMoneyRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate_rule, "field 'llEvaluateRule' and method 'onClick'");
    target.llEvaluateRule = Utils.castView(view, R.id.ll_evaluate_rule, "field 'llEvaluateRule'", LinearLayout.class);
    llEvaluateRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_out, "field 'llSendOut' and method 'onClick'");
    target.llSendOut = Utils.castView(view, R.id.ll_send_out, "field 'llSendOut'", LinearLayout.class);
    llSendOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_data, "field 'llWorkData' and method 'onClick'");
    target.llWorkData = Utils.castView(view, R.id.ll_work_data, "field 'llWorkData'", LinearLayout.class);
    llWorkDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are display-only: they are bound to fields without a listener, so
    // unbind only nulls them.
    target.tvTodayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_today_order_count, "field 'tvTodayOrderCount'", TextView.class);
    target.tvTodayPrice = Utils.findRequiredViewAsType(source, R.id.tv_today_price, "field 'tvTodayPrice'", TextView.class);
    target.tvTodayPeople = Utils.findRequiredViewAsType(source, R.id.tv_today_people, "field 'tvTodayPeople'", TextView.class);
    target.tvYesterdayOrder = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_order, "field 'tvYesterdayOrder'", TextView.class);
    target.tvYesterdayPrice = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_price, "field 'tvYesterdayPrice'", TextView.class);
    target.tvYesterdayPeople = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_people, "field 'tvYesterdayPeople'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.rvActive = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'rvActive'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first because this.target is cleared just below, while the fragment's
    // fields still have to be nulled through it.
    StoreFragment target = this.target;
    // Guards against a second unbind. Without it, the fields below would be dereferenced a second
    // time, and the listener views are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivNotic = null;
    target.ivStore = null;
    target.tvName = null;
    target.llWorkStatus = null;
    target.rlStoreInfo = null;
    target.llCommodityRule = null;
    target.llMoneyRule = null;
    target.llEvaluateRule = null;
    target.llSendOut = null;
    target.llWorkData = null;
    target.tvTodayOrderCount = null;
    target.tvTodayPrice = null;
    target.tvTodayPeople = null;
    target.tvYesterdayOrder = null;
    target.tvYesterdayPrice = null;
    target.tvYesterdayPeople = null;
    target.tvStatus = null;
    target.swipe = null;
    target.tvUnread = null;
    target.rvActive = null;

    // Removing the listener stops later clicks from reaching the fragment, because the anonymous
    // listeners capture target. The binding's own view reference is then dropped.
    ivNoticView.setOnClickListener(null);
    ivNoticView = null;
    llWorkStatusView.setOnClickListener(null);
    llWorkStatusView = null;
    rlStoreInfoView.setOnClickListener(null);
    rlStoreInfoView = null;
    llCommodityRuleView.setOnClickListener(null);
    llCommodityRuleView = null;
    llMoneyRuleView.setOnClickListener(null);
    llMoneyRuleView = null;
    llEvaluateRuleView.setOnClickListener(null);
    llEvaluateRuleView = null;
    llSendOutView.setOnClickListener(null);
    llSendOutView = null;
    llWorkDataView.setOnClickListener(null);
    llWorkDataView = null;
  }
}
