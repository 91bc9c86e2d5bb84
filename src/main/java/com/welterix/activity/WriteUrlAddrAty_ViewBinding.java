/*
 * Binds WriteUrlAddrAty's back, reset and commit views with debouncing listeners that call its
 * onClick, and binds the title and URL field by lookup only. unbind clears all five activity
 * fields, detaches the three listeners, and throws if called a second time.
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

public class WriteUrlAddrAty_ViewBinding implements Unbinder {
  private WriteUrlAddrAty target;

  /**
   * These hold the clickable views so unbind can still reach them after the activity's fields are
   * nulled.
   */
  private View clickableIvBack;
  private View clickableBtnReset;
  private View clickableBtnCommit;

  public WriteUrlAddrAty_ViewBinding(WriteUrlAddrAty target) {
    // Roots the lookup at the decor view, so the layout must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public WriteUrlAddrAty_ViewBinding(final WriteUrlAddrAty target, View source) {
    this.target = target;

    View view;
    // A missing id throws with a message naming the field and its click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickableIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    clickableBtnReset = view;
    // Clicks are passed on with the view, so onClick can tell reset from commit by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    clickableBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteUrlAddrAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail straight away.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etUrl = null;
    target.btnReset = null;
    target.btnCommit = null;

    clickableIvBack.setOnClickListener(null);
    clickableIvBack = null;
    clickableBtnReset.setOnClickListener(null);
    clickableBtnReset = null;
    clickableBtnCommit.setOnClickListener(null);
    clickableBtnCommit = null;
  }
}
