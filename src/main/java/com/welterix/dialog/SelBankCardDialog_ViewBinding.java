/*
 * Butter Knife binding that finds the close, add-account and commit views and routes their clicks
 * to the dialog's onClick. Each listener is a DebouncingOnClickListener, so rapid repeated taps
 * are filtered. unbind removes the listeners and releases the dialog.
 */
package com.welterix.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class SelBankCardDialog_ViewBinding implements Unbinder {
  private SelBankCardDialog target;

  private View ivXView;
  private View rlAddBankView;
  private View btnCommitView;

  public SelBankCardDialog_ViewBinding(SelBankCardDialog target) {
    // Uses the dialog window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SelBankCardDialog_ViewBinding(final SelBankCardDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_x, "method 'onClick'");
    ivXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_bank, "method 'onClick'");
    rlAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelBankCardDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the views from holding references back to the dialog.
    ivXView.setOnClickListener(null);
    ivXView = null;
    rlAddBankView.setOnClickListener(null);
    rlAddBankView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
