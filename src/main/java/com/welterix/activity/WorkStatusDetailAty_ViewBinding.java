/*
 * Connects WorkStatusDetailAty to its layout. The constructor finds each view by id under a root
 * view, casts it to the field's type and stores it in the activity's field. For the seven
 * clickable ids it also installs a debouncing listener that calls the activity's onClick. The
 * clickable views are kept in their own fields so unbind can detach those listeners later, and
 * unbind may run only once per binding.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class WorkStatusDetailAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private WorkStatusDetailAty target;

  /**
   * Kept only so unbind can remove the click listeners, since the activity's own fields are nulled
   * first.
   */
  private View clickableIvBack;
  private View clickableLlStatusOperation;
  private View clickableTvEditWorkTime;
  private View clickableIvMaxOrderProblem;
  private View clickableTvEditMaxOrder;
  private View clickableBtnCommit;
  private View clickableRlWorkTime;

  public WorkStatusDetailAty_ViewBinding(WorkStatusDetailAty target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set; this
    // is the constructor used when an activity is bound.
    this(target, target.getWindow().getDecorView());
  }

  public WorkStatusDetailAty_ViewBinding(final WorkStatusDetailAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method, if the id is missing
    // from the layout. A layout change that drops a clickable view therefore fails at bind time,
    // not later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickableIvBack = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. It passes on the clicked view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling only need one lookup-and-cast call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivStoreName = Utils.findRequiredViewAsType(source, R.id.iv_store_name, "field 'ivStoreName'", ImageView.class);
    target.tvStoreNmae = Utils.findRequiredViewAsType(source, R.id.tv_storeNmae, "field 'tvStoreNmae'", TextView.class);
    target.ivStatusOperation = Utils.findRequiredViewAsType(source, R.id.iv_status_operation, "field 'ivStatusOperation'", ImageView.class);
    target.tvStatusOperation = Utils.findRequiredViewAsType(source, R.id.tv_status_operation, "field 'tvStatusOperation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_status_operation, "field 'llStatusOperation' and method 'onClick'");
    target.llStatusOperation = Utils.castView(view, R.id.ll_status_operation, "field 'llStatusOperation'", LinearLayout.class);
    clickableLlStatusOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tvStatusTips'", TextView.class);
    target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rlTopBg'", RelativeLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_work_time, "field 'tvEditWorkTime' and method 'onClick'");
    target.tvEditWorkTime = Utils.castView(view, R.id.tv_edit_work_time, "field 'tvEditWorkTime'", TextView.class);
    clickableTvEditWorkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_max_order_problem, "field 'ivMaxOrderProblem' and method 'onClick'");
    target.ivMaxOrderProblem = Utils.castView(view, R.id.iv_max_order_problem, "field 'ivMaxOrderProblem'", ImageView.class);
    clickableIvMaxOrderProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMaxOrder = Utils.findRequiredViewAsType(source, R.id.tv_max_order, "field 'tvMaxOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_max_order, "field 'tvEditMaxOrder' and method 'onClick'");
    target.tvEditMaxOrder = Utils.castView(view, R.id.tv_edit_max_order, "field 'tvEditMaxOrder'", TextView.class);
    clickableTvEditMaxOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    clickableBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_time, "field 'rlWorkTime' and method 'onClick'");
    target.rlWorkTime = Utils.castView(view, R.id.rl_work_time, "field 'rlWorkTime'", RelativeLayout.class);
    clickableRlWorkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The max-order row is bound only for visibility changes; its edit action hangs on
    // tv_edit_max_order.
    target.rlMaxOrder = Utils.findRequiredViewAsType(source, R.id.rl_max_order, "field 'rlMaxOrder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkStatusDetailAty target = this.target;
    // A second call throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so any later code touching them
    // would hit null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivStoreName = null;
    target.tvStoreNmae = null;
    target.ivStatusOperation = null;
    target.tvStatusOperation = null;
    target.llStatusOperation = null;
    target.tvStatusTips = null;
    target.rlTopBg = null;
    target.tvWorkTime = null;
    target.tvEditWorkTime = null;
    target.ivMaxOrderProblem = null;
    target.tvMaxOrder = null;
    target.tvEditMaxOrder = null;
    target.tvTips = null;
    target.btnCommit = null;
    target.rlWorkTime = null;
    target.rlMaxOrder = null;

    // Each kept view has its listener removed, so clicks after unbind no longer reach the
    // activity.
    clickableIvBack.setOnClickListener(null);
    clickableIvBack = null;
    clickableLlStatusOperation.setOnClickListener(null);
    clickableLlStatusOperation = null;
    clickableTvEditWorkTime.setOnClickListener(null);
    clickableTvEditWorkTime = null;
    clickableIvMaxOrderProblem.setOnClickListener(null);
    clickableIvMaxOrderProblem = null;
    clickableTvEditMaxOrder.setOnClickListener(null);
    clickableTvEditMaxOrder = null;
    clickableBtnCommit.setOnClickListener(null);
    clickableBtnCommit = null;
    clickableRlWorkTime.setOnClickListener(null);
    clickableRlWorkTime = null;
  }
}
