/*
 * Wires OrderStatisticsDetailAty to its layout. The constructor finds each view by id and stores
 * it in the activity's field, and gives the back arrow a debouncing listener that calls the
 * activity's no-argument onClick. The totals texts, app bar, list and swipe-refresh view are bound
 * without listeners. unbind clears every field and the back arrow's listener, and throws if it is
 * called a second time.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welterix.R;

/**
 * Binds OrderStatisticsDetailAty's views and routes the back arrow to its onClick().
 */
public class OrderStatisticsDetailAty_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a repeated unbind is detected.
   */
  private OrderStatisticsDetailAty target;

  /**
   * Held only so that unbind can remove the back arrow's listener.
   */
  private View ivBackView;

  public OrderStatisticsDetailAty_ViewBinding(OrderStatisticsDetailAty target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderStatisticsDetailAty_ViewBinding(final OrderStatisticsDetailAty target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no argument, since the back arrow is the only view routed to
        // it.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTodayPrice = Utils.findRequiredViewAsType(source, R.id.tv_today_price, "field 'tvTodayPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tvSendPrice'", TextView.class);
    target.tvPlatformPrice = Utils.findRequiredViewAsType(source, R.id.tv_platform_price, "field 'tvPlatformPrice'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderStatisticsDetailAty target = this.target;
    // A second unbind throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTodayPrice = null;
    target.tvTime = null;
    target.tvAllPrice = null;
    target.tvSendPrice = null;
    target.tvPlatformPrice = null;
    target.appbar = null;
    target.recycler = null;
    target.swipe = null;

    // Detaching the listener drops its reference to the activity along with the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
