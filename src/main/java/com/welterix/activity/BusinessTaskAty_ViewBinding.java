/*
 * Attaches BusinessTaskAty's annotated fields to the views found under a root view and sends
 * clicks on the back, right-title and share views to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind clears every field and detaches
 * the three listeners. It can run only once, because a second call finds target null and throws.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class BusinessTaskAty_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; it is nulled on unbind, and that null
   * marks the binding as cleared.
   */
  private BusinessTaskAty target;

  /**
   * The three view fields hold the views that received click listeners, so unbind can still remove
   * those listeners after the activity's own fields are nulled.
   */
  private View view2131296638;

  private View view2131297299;

  private View view2131297368;

  public BusinessTaskAty_ViewBinding(BusinessTaskAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with a message naming the field when the id is absent or the view
   * has the wrong type, so the layout must contain every listed id.
   */
  public BusinessTaskAty_ViewBinding(final BusinessTaskAty target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are found once, cast into the activity field, remembered here,
    // and then given a listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296638 = view;
    // Debouncing suppresses rapid repeated clicks, so a quick double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatusSettle = Utils.findRequiredViewAsType(source, R.id.tv_status_settle, "field 'tvStatusSettle'", TextView.class);
    target.tvSettlePersionNum = Utils.findRequiredViewAsType(source, R.id.tv_settle_persion_num, "field 'tvSettlePersionNum'", TextView.class);
    target.tvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tvSettleTime'", TextView.class);
    target.tvSettlePrice = Utils.findRequiredViewAsType(source, R.id.tv_settle_price, "field 'tvSettlePrice'", TextView.class);
    target.tvSettleProgress = Utils.findRequiredViewAsType(source, R.id.tv_settle_progress, "field 'tvSettleProgress'", TextView.class);
    target.tvReceiveOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_status, "field 'tvReceiveOrderStatus'", TextView.class);
    target.tvReceiveOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_time, "field 'tvReceiveOrderTime'", TextView.class);
    target.tvReceiveOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_price, "field 'tvReceiveOrderPrice'", TextView.class);
    target.tvReceiveOrderProgress = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_progress, "field 'tvReceiveOrderProgress'", TextView.class);
    target.tvSharePerson = Utils.findRequiredViewAsType(source, R.id.tv_share_person, "field 'tvSharePerson'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tvSharePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_share, "field 'tvToShare' and method 'onClick'");
    target.tvToShare = Utils.castView(view, R.id.tv_to_share, "field 'tvToShare'", TextView.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.tvFinishNumber = Utils.findRequiredViewAsType(source, R.id.tv_finish_number, "field 'tvFinishNumber'", TextView.class);
    target.tvNoFinishNumber = Utils.findRequiredViewAsType(source, R.id.tv_no_finish_number, "field 'tvNoFinishNumber'", TextView.class);
    target.rlSettle = Utils.findRequiredViewAsType(source, R.id.rl_settle, "field 'rlSettle'", RelativeLayout.class);
    target.rlReceiveOrder = Utils.findRequiredViewAsType(source, R.id.rl_receive_order, "field 'rlReceiveOrder'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BusinessTaskAty target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From this point the activity's view fields are null, so the activity must not use them after
    // unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvStatusSettle = null;
    target.tvSettlePersionNum = null;
    target.tvSettleTime = null;
    target.tvSettlePrice = null;
    target.tvSettleProgress = null;
    target.tvReceiveOrderStatus = null;
    target.tvReceiveOrderTime = null;
    target.tvReceiveOrderPrice = null;
    target.tvReceiveOrderProgress = null;
    target.tvSharePerson = null;
    target.tvSharePrice = null;
    target.tvToShare = null;
    target.tvTotalNumber = null;
    target.tvFinishNumber = null;
    target.tvNoFinishNumber = null;
    target.rlSettle = null;
    target.rlReceiveOrder = null;
    target.rlShare = null;

    // Listeners are removed through the stored views rather than the activity fields, which were
    // already nulled above.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
  }
}
