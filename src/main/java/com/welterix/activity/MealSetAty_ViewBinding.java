/*
 * Wires a MealSetAty instance to its layout. The constructor finds each required view by id under
 * the source view, casts it to the field's type and stores it on the activity. It also gives the
 * back icon and the ll_editor row debounced click listeners that forward to the activity's
 * onClick. unbind clears those fields and listeners, and it may run only once.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class MealSetAty_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private MealSetAty target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View ivBackView;

  private View llEditorView;

  public MealSetAty_ViewBinding(MealSetAty target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MealSetAty_ViewBinding(final MealSetAty target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent, so a layout lacking any of these views fails
    // here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSendRange = Utils.findRequiredViewAsType(source, R.id.tv_send_range, "field 'tvSendRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editor, "field 'llEditor' and method 'onClick'");
    target.llEditor = Utils.castView(view, R.id.ll_editor, "field 'llEditor'", LinearLayout.class);
    llEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
  }

  @Override
  public void unbind() {
    MealSetAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSendRange = null;
    target.llEditor = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llEditorView.setOnClickListener(null);
    llEditorView = null;
  }
}
