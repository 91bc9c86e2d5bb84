/*
 * Connects SearchOrderAty to its layout. The constructor finds each view by id under the source
 * view, casts it and stores it in the activity's field. It also points the back and search buttons
 * at the activity's onClick. unbind reverses this by nulling those fields and removing both click
 * listeners, and it can run only once.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;
import com.welterix.view.SearchView;

public class SearchOrderAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchOrderAty target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View ivBackClickView;

  private View btnSearchClickView;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content view must
   * already be set when this runs.
   */
  public SearchOrderAty_ViewBinding(SearchOrderAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchOrderAty_ViewBinding(final SearchOrderAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Sends taps to the activity's onClick, with the debouncing listener filtering out close
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchOrderAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.searchView = null;
    target.tvRight = null;
    target.btnSearch = null;
    target.rvOrder = null;
    target.swipe = null;

    // Removing the listeners drops the views' references, through the anonymous listeners, to the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
