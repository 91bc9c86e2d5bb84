/*
 * Connects SetMsgAty to its layout: the constructor finds each view by id, stores it in the
 * activity's matching field and routes back-icon clicks to the activity's onClick, and unbind
 * clears those fields and that listener. Lookups search the given view tree, so binding works only
 * once the layout has been set.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;
import com.suke.widget.SwitchButton;

public class SetMsgAty_ViewBinding implements Unbinder {
  private SetMsgAty target;

  /**
   * Kept so unbind can detach the back icon's click listener.
   */
  private View view2131296638;

  @UiThread
  public SetMsgAty_ViewBinding(SetMsgAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMsgAty_ViewBinding(final SetMsgAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296638 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.sbNewOrder = Utils.findRequiredViewAsType(source, R.id.sb_new_order, "field 'sbNewOrder'", SwitchButton.class);
    target.sbReply = Utils.findRequiredViewAsType(source, R.id.sb_reply, "field 'sbReply'", SwitchButton.class);
    target.sbLive = Utils.findRequiredViewAsType(source, R.id.sb_live, "field 'sbLive'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMsgAty target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.sbNewOrder = null;
    target.sbReply = null;
    target.sbLive = null;

    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
