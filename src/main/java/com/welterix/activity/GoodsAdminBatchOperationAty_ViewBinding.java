/*
 * Connects the batch screen's fields and taps to its layout. The constructor looks up each
 * required view under the given root, casts it into the matching field, and gives the back, shelf,
 * group, delete and select-all views a debouncing click listener that forwards to the screen's
 * onClick. The one-argument constructor uses the window's decor view as the root. unbind reverses
 * all of this once: it nulls the fields, removes the listeners, and refuses a second call.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class GoodsAdminBatchOperationAty_ViewBinding implements Unbinder {
  /**
   * The screen that receives the views. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private GoodsAdminBatchOperationAty target;

  /**
   * Views that were given click listeners, kept so unbind can remove those listeners later.
   */
  private View backView;
  private View onShelvesView;
  private View offShelvesView;
  private View editGroupView;
  private View delGoodsView;
  private View selView;

  public GoodsAdminBatchOperationAty_ViewBinding(GoodsAdminBatchOperationAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAdminBatchOperationAty_ViewBinding(final GoodsAdminBatchOperationAty target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and its message names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.tvDishesTitle = Utils.findRequiredViewAsType(source, R.id.tv_dishes_title, "field 'tvDishesTitle'", TextView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_on_shelves, "field 'llOnShelves' and method 'onClick'");
    target.llOnShelves = Utils.castView(view, R.id.ll_on_shelves, "field 'llOnShelves'", LinearLayout.class);
    onShelvesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_off_shelves, "field 'llOffShelves' and method 'onClick'");
    target.llOffShelves = Utils.castView(view, R.id.ll_off_shelves, "field 'llOffShelves'", LinearLayout.class);
    offShelvesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_group, "field 'llEditGroup' and method 'onClick'");
    target.llEditGroup = Utils.castView(view, R.id.ll_edit_group, "field 'llEditGroup'", LinearLayout.class);
    editGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_del_goods, "field 'llDelGoods' and method 'onClick'");
    target.llDelGoods = Utils.castView(view, R.id.ll_del_goods, "field 'llDelGoods'", LinearLayout.class);
    delGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
    // This view has no field in the screen. It is looked up only to forward its taps.
    view = Utils.findRequiredView(source, R.id.ll_sel, "method 'onClick'");
    selView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAdminBatchOperationAty target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvLeft = null;
    target.tvDishesTitle = null;
    target.rvRight = null;
    target.llBg = null;
    target.llOnShelves = null;
    target.llOffShelves = null;
    target.llEditGroup = null;
    target.llDelGoods = null;
    target.ivSel = null;

    // The anonymous listeners capture the screen, so removing them stops the views from holding
    // it.
    backView.setOnClickListener(null);
    backView = null;
    onShelvesView.setOnClickListener(null);
    onShelvesView = null;
    offShelvesView.setOnClickListener(null);
    offShelvesView = null;
    editGroupView.setOnClickListener(null);
    editGroupView = null;
    delGoodsView.setOnClickListener(null);
    delGoodsView = null;
    selView.setOnClickListener(null);
    selView = null;
  }
}
