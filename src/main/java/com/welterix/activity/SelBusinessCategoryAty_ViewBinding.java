/*
 * Connects SelBusinessCategoryAty's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks up each view by id under the root view, stores it on the
 * target, and wires the back and commit views to target.onClick. unbind reverses this and may run
 * only once.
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

public class SelBusinessCategoryAty_ViewBinding implements Unbinder {
  private SelBusinessCategoryAty target;

  private View ivBackView;

  private View btnCommitView;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding, as
   * onCreate does.
   */
  public SelBusinessCategoryAty_ViewBinding(SelBusinessCategoryAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelBusinessCategoryAty_ViewBinding(final SelBusinessCategoryAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The clickable views are kept here so unbind can remove their listeners.
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before passing
    // one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCuisine = Utils.findRequiredViewAsType(source, R.id.tv_cuisine, "field 'tvCuisine'", TextView.class);
    target.rvCuisine = Utils.findRequiredViewAsType(source, R.id.rv_cuisine, "field 'rvCuisine'", RecyclerView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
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
    SelBusinessCategoryAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling everything twice.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCuisine = null;
    target.rvCuisine = null;
    target.tvCategory = null;
    target.rvCategory = null;
    target.btnCommit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
