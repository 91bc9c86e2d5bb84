/*
 * Connects SePsdFragment to its layout: the constructor finds each annotated view in source by id,
 * assigns it to the matching field on target, and gives six clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. Those six views are also kept in
 * fields here so that unbind can detach their listeners before it nulls every field on the
 * fragment. unbind may run only once.
 */
package com.welterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class SePsdFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which also uses it to detect a second call.
   */
  private SePsdFragment target;

  /**
   * The six view fields, names as they stand, hold the click-bound views so that unbind can remove
   * their listeners; the fragment itself keeps no field for the copy icon.
   */
  private View view7f0901b8;

  private View view7f0901b7;

  private View view7f0901ba;

  private View view7f0901b9;

  private View view7f090070;

  private View view7f090186;

  public SePsdFragment_ViewBinding(final SePsdFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so that one lookup both fills the fragment's field and
    // receives the listener.
    View view;
    // The findRequired calls fail if the id is missing from source, and castView also checks the
    // view's type, so the layout must contain every bound view.
    target.etPsd1 = Utils.findRequiredViewAsType(source, R.id.et_psd1, "field 'etPsd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psd1_x, "field 'ivPsd1X' and method 'onClick'");
    target.ivPsd1X = Utils.castView(view, R.id.iv_psd1_x, "field 'ivPsd1X'", ImageView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onClick, which then switches on its
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_psd1_watch, "field 'ivPsd1Watch' and method 'onClick'");
    target.ivPsd1Watch = Utils.castView(view, R.id.iv_psd1_watch, "field 'ivPsd1Watch'", ImageView.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPsd2 = Utils.findRequiredViewAsType(source, R.id.et_psd2, "field 'etPsd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psd2_x, "field 'ivPsd2X' and method 'onClick'");
    target.ivPsd2X = Utils.castView(view, R.id.iv_psd2_x, "field 'ivPsd2X'", ImageView.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_psd2_watch, "field 'ivPsd2Watch' and method 'onClick'");
    target.ivPsd2Watch = Utils.castView(view, R.id.iv_psd2_watch, "field 'ivPsd2Watch'", ImageView.class);
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tvStatusTips'", TextView.class);
    target.llSuc = Utils.findRequiredViewAsType(source, R.id.ll_suc, "field 'llSuc'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The copy icon is bound only for its click: it gets a listener but no field on target.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SePsdFragment target = this.target;
    // A second call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the check above catches any repeated unbind.
    this.target = null;

    target.etPsd1 = null;
    target.ivPsd1X = null;
    target.ivPsd1Watch = null;
    target.etPsd2 = null;
    target.ivPsd2X = null;
    target.ivPsd2Watch = null;
    target.llState = null;
    target.btnCommit = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusTips = null;
    target.llSuc = null;
    target.tvAccount = null;

    // Detaching each listener drops the views' references to the fragment through target.onClick,
    // and the stored view is then released too.
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
  }
}
