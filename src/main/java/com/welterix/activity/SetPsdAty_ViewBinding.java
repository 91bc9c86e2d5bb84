/*
 * Connects SetPsdAty to its layout: the constructor finds each view by id, stores it in the
 * activity's field, and gives the back icon and both password rows listeners that all call the
 * same onClick(View). unbind later clears those fields and detaches the three listeners through
 * the view references kept in this class's fields.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class SetPsdAty_ViewBinding implements Unbinder {
  private SetPsdAty target;

  private View view2131296953;

  private View view2131296969;

  private View view2131296638;

  /**
   * Uses the window's decor view as the tree to search, which holds the activity's content once
   * setContentView has run.
   */
  @UiThread
  public SetPsdAty_ViewBinding(SetPsdAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPsdAty_ViewBinding(final SetPsdAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, since onClick picks its action by switching on the view's id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_psd, "field 'rlLoginPsd' and method 'onClick'");
    target.rlLoginPsd = Utils.castView(view, R.id.rl_login_psd, "field 'rlLoginPsd'", RelativeLayout.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain field with no listener; loadisSetPay writes its label.
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_psd, "field 'rlPayPsd' and method 'onClick'");
    target.rlPayPsd = Utils.castView(view, R.id.rl_pay_psd, "field 'rlPayPsd'", RelativeLayout.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPsdAty target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlLoginPsd = null;
    target.tvPayContent = null;
    target.rlPayPsd = null;

    // Each listener holds the activity, so detaching all three stops the views from referencing it
    // after unbind.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
  }
}
