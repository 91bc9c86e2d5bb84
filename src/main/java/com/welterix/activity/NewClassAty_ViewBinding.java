/*
 * Looks up each required view in the given root and assigns it to the matching NewClassAty field.
 * Back, delete and commit each get a click listener that forwards to target.onClick. The views
 * that got listeners are kept in fields so that unbind() can detach them. unbind() clears the
 * target's fields and those listeners, and may run only once.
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

/**
 * Binds NewClassAty's views and routes back, commit and delete to its onClick().
 */
public class NewClassAty_ViewBinding implements Unbinder {
  private NewClassAty target;

  private View ivBackView;

  private View btnCommitView;

  private View ivDelView;

  /**
   * Uses the activity's decor view as the root, so it must run after setContentView has put the
   * layout in place.
   */
  public NewClassAty_ViewBinding(NewClassAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewClassAty_ViewBinding(final NewClassAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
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
    NewClassAty target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivDel = null;
    target.etTitle = null;
    target.etContent = null;
    target.btnCommit = null;

    // The listeners are taken off the views themselves so the views no longer reach the activity
    // through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
