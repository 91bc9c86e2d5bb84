/*
 * Wires a MealSetEditTimeAty instance to its layout. The constructor finds the back icon, title,
 * RecyclerView and commit button by id under the source view and stores them on the activity. It
 * makes the back icon and commit button forward debounced clicks to the activity's onClick. unbind
 * clears the fields and detaches both listeners, and it may run only once.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class MealSetEditTimeAty_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; a second unbind sees null and throws.
   */
  private MealSetEditTimeAty target;

  private View ivBackView;

  private View btnCommitView;

  public MealSetEditTimeAty_ViewBinding(MealSetEditTimeAty target) {
    // Lookups search the activity window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public MealSetEditTimeAty_ViewBinding(final MealSetEditTimeAty target, View source) {
    this.target = target;

    View view;
    // Kept in ivBackView as well as on the activity so unbind can remove the listener after
    // nulling the field.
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
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // A missing btn_commit id throws here, and the message names both the field and onClick.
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
    MealSetEditTimeAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.btnCommit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
