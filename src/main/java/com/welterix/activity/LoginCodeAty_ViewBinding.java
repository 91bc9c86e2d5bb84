/*
 * Binds LoginCodeAty's four annotated fields to views found under a root view. The back button and
 * the resend link each get a debounced listener forwarding to LoginCodeAty.onClick. Those two
 * views are kept here so unbind can detach their listeners after it has nulled the activity's
 * fields. A second unbind throws.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;
import com.welterix.view.CustomerCodeView;

public class LoginCodeAty_ViewBinding implements Unbinder {
  private LoginCodeAty target;

  private View ivBackView;
  private View tvReadingView;

  public LoginCodeAty_ViewBinding(LoginCodeAty target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeAty_ViewBinding(final LoginCodeAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a quick second tap, so one press cannot finish the activity twice or start
    // two resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Binding fails here if the ccv id is missing or is not a CustomerCodeView.
    target.ccv = Utils.findRequiredViewAsType(source, R.id.ccv, "field 'ccv'", CustomerCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_reading, "field 'tvReading' and method 'onClick'");
    target.tvReading = Utils.castView(view, R.id.tv_reading, "field 'tvReading'", TextView.class);
    tvReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeAty target = this.target;
    // target doubles as the bound flag; it is nulled next, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ccv = null;
    target.tvReading = null;

    // Detaching the listeners releases their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReadingView.setOnClickListener(null);
    tvReadingView = null;
  }
}
