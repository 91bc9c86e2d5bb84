/*
 * Binds ForgetPsdAty's back icon, title, phone field and commit button from the window's views,
 * and routes taps on the back icon and commit button through debouncing listeners to the
 * activity's onClick. unbind may run only once: it nulls the target, clears the four fields and
 * detaches both listeners, and a repeat call throws.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class ForgetPsdAty_ViewBinding implements Unbinder {
  private ForgetPsdAty target;

  private View ivBackClick;
  private View btnCommitClick;

  public ForgetPsdAty_ViewBinding(ForgetPsdAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPsdAty_ViewBinding(final ForgetPsdAty target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the field and method named in the message, so a
    // layout without these views fails at binding time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPsdAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.btnCommit = null;

    // Detaching here drops the references to the activity that the listeners have held since
    // binding.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnCommitClick.setOnClickListener(null);
    btnCommitClick = null;
  }
}
